/*
 * Runs the difficulty menu as a blocking loop: each frame clears the sprites, reads touch and
 * keys, applies Logic, redraws and waits for the frame. Logic ends the loop on a back-key release,
 * after sending GAMEEXIT, or on a touch on an open difficulty, whose index it stores in
 * CCPub.mGameDifficult. OnDraw draws the three buttons and puts the lock sprite over each one that
 * is not open.
 */
package com.Veltabex.game.Second001Pro;

import android.view.KeyEvent;

/**
 * Difficulty menu: three difficulties, a locked one shown with a lock. MainLoop blocks until an open one
 * is picked, or the back key ends the game.
 */
public class CCDifficultSel {

	/**
	 * Passed as each of the four margins to CHKACTTouch around a button sprite.
	 */
	private static final int TOUCHRANGE = 16;
	private static final int[] DifficultBTN = { R.drawable.act_difficult_ui0000, R.drawable.act_difficult_ui0001, R.drawable.act_difficult_ui0002 };
	private static final int DIFFICULTBTN_X = 160;
	/**
	 * Indexed like DifficultBTN; all three buttons share DIFFICULTBTN_X.
	 */
	private static final int[] DIFFICULTBTN_Y = { 120, 240, 360 };

	private boolean mRun;

	public void MainLoop() {
		mRun = true;
		CCMedia.PlayBGM_MainMenu();
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_game_bg, 0, 0);
		// The first frame is drawn before ViewOpen, so the menu is already there as the view
		// opens.
		OnDraw();
		C_OPhoneApp.cLib.ViewOpen(75);
		while (mRun) {
			C_OPhoneApp.cLib.ClearACT();
			C_OPhoneApp.cLib.ReadTouch();
			C_OPhoneApp.cLib.getInput().ReadKeyBoard();
			Logic();
			OnDraw();
			C_OPhoneApp.cLib.WaitBLK();
		}
		// Reached only once Logic has cleared mRun.
		C_OPhoneApp.cLib.ViewDark(75);
	}

	private void Logic() {
		if (C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)) {
			C_OPhoneApp.cLib.getMessageMgr().SendMessage(CCMsg.GAMEEXIT, 0, 0, 0, 0, 0);
			mRun = false;
		} else if (C_OPhoneApp.cLib.getInput().CHKTouchDown()) {
			// GetDifficultLock true means open here; the loop has no break, so a touch on several
			// open buttons keeps the last index.
			for (int i = 0; i < 3; i++)
				if (CCSecond.cRecord.GetDifficultLock(i) && C_OPhoneApp.cLib.getGameCanvas().CHKACTTouch(
						C_OPhoneApp.cLib.getInput().GetTouchDownX(), C_OPhoneApp.cLib.getInput().GetTouchDownY(),
						TOUCHRANGE, TOUCHRANGE, TOUCHRANGE, TOUCHRANGE, DifficultBTN[i], DIFFICULTBTN_X, DIFFICULTBTN_Y[i])) {
					CCPub.mGameDifficult = i;
					CCMedia.PlaySFX_Click();
					mRun = false;
				}
		}
	}

	private void OnDraw() {
		for (int i = 0; i < 3; i++) {
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(DifficultBTN[i], DIFFICULTBTN_X, DIFFICULTBTN_Y[i], 0);
			if (!CCSecond.cRecord.GetDifficultLock(i))
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_difficult_ui0003, DIFFICULTBTN_X, DIFFICULTBTN_Y[i], 1);
		}
	}
}
