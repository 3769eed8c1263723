/*
 * Runs a game where a queue of 80 random signs, each 0 or 1, is cleared by tapping the matching
 * one of two buttons. Each frame MainLoop reads input, acts on the shared CCPub.mGameCtrl value,
 * runs Control then CHKResult during play, and redraws through GameShow. Control removes the front
 * sign on a matching tap and starts the clock on the first tap. CHKResult turns an empty queue or
 * a 60000 timeout into a new mGameCtrl value, which the next frame acts on.
 */
package com.Veltabex.game.Second001Pro;

public class CCGame014 {

	private static final int CLETTERBUFF_MAX = 80;

	private static final int CBTN_X = 50;
	private static final int CBTN00_Y = 70;

	private static final int CBTN01_Y = 380;

	/**
	 * Row 0 holds the buttons as normally drawn, row 1 the pressed buttons that are also used for
	 * hit-testing, and row 2 the two sign sprites, indexed by a queue value of 0 or 1.
	 */
	private static final int[][] LetterACTTBL = {
		{ R.drawable.act_btn0a, R.drawable.act_btn0b }, { R.drawable.act_btn0c, R.drawable.act_btn0d }, { R.drawable.act_btn0e, R.drawable.act_btn0f }
	};

	private boolean mRun;
	/**
	 * The front of the queue is index 0; consumed entries leave -1 behind, filling in from the
	 * back.
	 */
	private int[] LetterBuff = new int[CLETTERBUFF_MAX];
	private boolean misCountTime;

	private int mSelBtn;

	private void Initialize() {
		CCPub.InitPub();
		mRun = true;
		misCountTime = false;
		mSelBtn = -1;
		CCPub.InitTime();
		for (int i = 0; i < CLETTERBUFF_MAX; i++) {
			LetterBuff[i] = CCPub.Random(2);
		}

		CCWordAPI.InitString("[240,340]^Press the displayed sign.", 1, 1);
	}

	public void MainLoop() {
		Initialize();
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_game_bg, 0, 0);
		C_OPhoneApp.cLib.ClearACT();
		GameShow();
		CCPub.GameTitle();
		C_OPhoneApp.cLib.ViewOpen(75);

		CCPub.InitTime();
		while (mRun) {
			C_OPhoneApp.cLib.ClearACT();
			C_OPhoneApp.cLib.ReadTouch();
			C_OPhoneApp.cLib.getInput().ReadKeyBoard();

			// the win and fail screens handle their own input
			if (CCPub.mGameCtrl != 65530 && CCPub.mGameCtrl != 65531)
				CCPub.Pause();

			switch (CCPub.mGameCtrl) {
			default:
				if (!CCPub.GetPauseStatus()) {
					if (CCPub.mGameCtrl == 0)
						CCWordAPI.OnDraw();

					CCPub.input_CHKTouchDown();

					Control();
					CHKResult();
				}
				break;

			// Falls through, so the fail screen is set up and its loop runs in the same frame.
			case 65526:
				CCGameFail.Initialize(true);
			case 65531:
				CCGameFail.MainLoop();
				break;

			case 65527:
				CCGameFail.Initialize(false);
				break;

			case 65533:
				Initialize();
				break;

			case 65534:
				CCWordAPI.OnDraw();
				if (CCPub.GetPauseStatus()) {
					CCPub.mGameCtrl = 65534;
				}
				break;

			case 65535:
				mRun = false;
				break;

			case 65525:
				CCGameWin.Initialize();
			case 65530:
				CCGameWin.MainLoop();
				break;
			}

			// Catches a 65535 set during this frame by CHKResult or the win and fail loops, so the
			// loop does not run another pass.
			if (CCPub.mGameCtrl == 65535)
				mRun = false;

			GameShow();
			C_OPhoneApp.cLib.WaitBLK();
		}
		C_OPhoneApp.cLib.ViewDark(75);
	}

	private void Control() {
		mSelBtn = -1;

		if ((CCPub.mTouchFlag & 4) == 4) {
			if (CCPub.chkTouchAct(LetterACTTBL[1][0], CBTN_X, CBTN00_Y))
				mSelBtn = 0;

			// Both tests run, so a touch that hits both buttons selects button 1.
			if (CCPub.chkTouchAct(LetterACTTBL[1][1], CBTN_X, CBTN01_Y))
				mSelBtn = 1;

			if (mSelBtn != -1) {
				// A wrong button does nothing; a match shifts the queue left by one and writes -1
				// into the last slot, so after 80 correct taps index 0 holds -1.
				if (LetterBuff[0] == mSelBtn) {
					int i;
					for (i = 1; i < CLETTERBUFF_MAX; i++) {
						LetterBuff[i - 1] = LetterBuff[i];
					}
					LetterBuff[i - 1] = -1;
				}
			}

			// Any tap starts the clock, even one that misses both buttons, and the sign check
			// above has already counted it.
			if (!misCountTime) {
				CCPub.InitTime();
				misCountTime = true;
			}
		}

		if (misCountTime)
			CCPub.TimeRun();
	}

	private void CHKResult() {
		if (LetterBuff[0] == -1) {
		    // Lower time is better: a time at or above the first star score takes the 65527 path,
		    // and anything below it takes 65525.
		    if (CCPub.mCountTime >= CCPub.GetStarScore(0)) {
                CCPub.mGameCtrl = 65527;
            } else {
                CCPub.mGameCtrl = 65525;
            }

			CCPub.mCurScore = (int) CCPub.mCountTime;
		}

		// Checked after completion, so if both happen in one frame this 65526 replaces the earlier
		// value.
		if (CCPub.mCountTime > 60000) {
			CCPub.mCountTime = 60000;
			CCWordAPI.InitString("[210,280,180,350,150,304]^Times Up!^You took too long to finish.^Let's try again?", 0, 1);
			CCPub.mGameCtrl = 65526;
		}
	}

	private void GameShow() {
		if (!misCountTime) {
			CCPub.TapGameStart(220);
			CCPub.CurTimeShow(0);
		} else 
			CCPub.CurTimeShow((int) CCPub.mCountTime);

		// Only the first 15 signs are shown, 40 pixels apart, so the 15th is drawn at 20 + 14 × 40
		// = 580.
		for (int i = 0; i < 15; i++) {
			if (LetterBuff[i] != -1)
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(LetterACTTBL[2][LetterBuff[i]], 160, 20 + i * 40, 1);
		}

		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(LetterACTTBL[0][0], CBTN_X, CBTN00_Y, 1);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(LetterACTTBL[0][1], CBTN_X, CBTN01_Y, 1);

		if (mSelBtn != -1)
			if (LetterBuff[0] != -1) {
				if (mSelBtn == 0) {
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(LetterACTTBL[1][0], CBTN_X, CBTN00_Y, 1);
				} else 
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(LetterACTTBL[1][1], CBTN_X, CBTN01_Y, 1);
			}
	}
}
