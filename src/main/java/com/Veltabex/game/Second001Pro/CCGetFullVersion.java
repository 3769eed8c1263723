package com.Veltabex.game.Second001Pro;

import android.view.KeyEvent;

/**
 * The full version's screen: it shows until a tap or the back key.
 */
public class CCGetFullVersion {

	public void MainLoop() {
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_fullversion, 0, 0);
		C_OPhoneApp.cLib.ViewOpen(75);
		do {
			C_OPhoneApp.cLib.ReadTouch();
			C_OPhoneApp.cLib.getInput().ReadKeyBoard();
			C_OPhoneApp.cLib.WaitBLK();
		} while (!C_OPhoneApp.cLib.getInput().CHKTouchDown() && !C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK));
		C_OPhoneApp.cLib.ViewDark(75);
	}
}
