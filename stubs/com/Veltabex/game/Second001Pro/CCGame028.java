package com.Veltabex.game.Second001Pro;

/**
 * Stand-in for stage 28, which is not in this source: it goes straight back to the stage menu.
 */
public class CCGame028 {
	public void MainLoop() {
		C_OPhoneApp.cLib.getMessageMgr().SendMessage(CCMsg.MENU, 0, 0, 0, 0, 0);
	}
}
