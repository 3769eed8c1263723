/*
 * Runs a timing game: random letter sprites scroll from y 500 toward 0, and the player must tap
 * once a five-letter marker word appears. MakeLetter adds a letter every fourth frame into a
 * 30-slot ring and gives the marker values 26 to 30 to spawns mCorrectIdx to mCorrectIdx + 4.
 * Control moves every live letter and starts the clock once a marker has moved far enough.
 * CHKResult judges a tap as a win, a tap that comes too early, or a marker left untapped too long.
 * MainLoop calls these in that order each frame, then waits mDelayVar after a result is set.
 */
package com.Veltabex.game.Second001Pro;

public class CCGame016 {

	private static final int CLETTER_MAX = 26;
	private static final int CLETTERSIDE_L = 500;
	private static final int CLETTERMOVE = 10;
	private static final int CLETTERBUFF_MAX = 30;

	private static final int CPRESSDLYSHOW = 30;

	/**
	 * Entries 0 to 25 are the random letters and 26 to 30 the marker letters; 31 to 35 are the
	 * sprites GameShow uses by adding 5 to a marker value.
	 */
	private static final int[] LetterACTTBL = {
			R.drawable.act_016_a00, R.drawable.act_016_a01, R.drawable.act_016_a02, R.drawable.act_016_a03, R.drawable.act_016_a04, R.drawable.act_016_a05, R.drawable.act_016_a06, R.drawable.act_016_a07, R.drawable.act_016_a08, R.drawable.act_016_a09, R.drawable.act_016_a0a, R.drawable.act_016_a0b, R.drawable.act_016_a0c, R.drawable.act_016_a0d, R.drawable.act_016_a0e, R.drawable.act_016_a0f, R.drawable.act_016_a10, R.drawable.act_016_a11, R.drawable.act_016_a12, R.drawable.act_016_a13, R.drawable.act_016_a14, R.drawable.act_016_a15, R.drawable.act_016_a16, R.drawable.act_016_a17, R.drawable.act_016_a18, R.drawable.act_016_a19, R.drawable.act_016_a0f, R.drawable.act_016_a11, R.drawable.act_016_a04, R.drawable.act_016_a12, R.drawable.act_016_a12, R.drawable.act_016_a1a, R.drawable.act_016_a1b, R.drawable.act_016_a1c, R.drawable.act_016_a1d, R.drawable.act_016_a1e
	};

	private boolean mRun;

	private int mMakeLetterIdx;

	private int mCorrectIdx;

	private int mRunTime;

	/**
	 * Each slot holds a sprite index, or -1 when empty, and a y position.
	 */
	private int[][] LetterBuff = new int[CLETTERBUFF_MAX][2];

	private int mDelayVar;

	private boolean misCountTime;

	private void Initialize() {
		CCPub.InitPub();
		mRun = true;
		mMakeLetterIdx = 0;
		mDelayVar = 0;
		misCountTime = false;
		// The first marker spawn falls between numbers 50 and 79, so at least 50 ordinary letters
		// come before it.
		mCorrectIdx = 50 + CCPub.Random(CLETTERBUFF_MAX);

		for (int i = 0; i < CLETTERBUFF_MAX; i++) {
			LetterBuff[i][0] = -1;
			LetterBuff[i][1] = CLETTERSIDE_L;
		}

		CCWordAPI.InitString("[240,380]^Tap screen when the word 'press' appears.", 1, 1);
	}

	public void MainLoop() {
		Initialize();
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_game_bg, 0, 0);
		C_OPhoneApp.cLib.ClearACT();
		GameShow();
		CCPub.GameTitle();
		C_OPhoneApp.cLib.ViewOpen(75);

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
					MakeLetter();
					Control();
					CHKResult();
				}
				break;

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

			if (CCPub.mGameCtrl == 65535)
				mRun = false;

			GameShow();
			C_OPhoneApp.cLib.WaitBLK();
			// The wait happens only after a frame in which CHKResult set a result, because the
			// value is cleared right after.
			CCPub.DelayPro(mDelayVar);
			mDelayVar = 0;
		}
		C_OPhoneApp.cLib.ViewDark(75);
	}

	private void MakeLetter() {
		// Slots are reused in ring order. At one spawn per four frames and 10 pixels per frame, a
		// letter travels 1200 pixels before its slot is overwritten.
		int Idx = mMakeLetterIdx % CLETTERBUFF_MAX;
		mRunTime++;

		if ((mRunTime % 4) == 0) {
			LetterBuff[Idx][0] = CCPub.Random(CLETTER_MAX);
			LetterBuff[Idx][1] = CLETTERSIDE_L;

			// Five consecutive spawns replace the random letter with values 26 to 30; with
			// mCorrectIdx 60, spawns 60 to 64 carry the marker.
			if (mMakeLetterIdx == mCorrectIdx + 0)
				LetterBuff[Idx][0] = CLETTER_MAX;
			if (mMakeLetterIdx == mCorrectIdx + 1)
				LetterBuff[Idx][0] = CLETTER_MAX + 1;
			if (mMakeLetterIdx == mCorrectIdx + 2)
				LetterBuff[Idx][0] = CLETTER_MAX + 2;
			if (mMakeLetterIdx == mCorrectIdx + 3)
				LetterBuff[Idx][0] = CLETTER_MAX + 3;

			if (mMakeLetterIdx == mCorrectIdx + 4)
				LetterBuff[Idx][0] = CLETTER_MAX + 4;

			mMakeLetterIdx++;
		}
	}

	private void Control() {
		for (int i = 0; i < CLETTERBUFF_MAX; i++) {
			if (LetterBuff[i][0] != -1) {
				LetterBuff[i][1] -= CLETTERMOVE;

				// The clock starts on the third frame after a marker spawns: it moves from 500 to
				// 490, then 480, then 470, the first value below 480.
				if (!misCountTime && chkLetter(i))
					if (LetterBuff[i][1] < CLETTERSIDE_L - 20) {
						misCountTime = true;
						CCPub.InitTime();
					}
			}
		}

		if (misCountTime)
			CCPub.TimeRun();
	}

	private void CHKResult() {
		// win
		if (misCountTime)
			if ((CCPub.mTouchFlag & 4) == 4) {
			    if (CCPub.mCountTime >= CCPub.GetStarScore(0)) {
                    CCPub.mGameCtrl = 65527;
                } else {
                    CCPub.mGameCtrl = 65525;
                }

				CCPub.mCurScore = (int) CCPub.mCountTime;
				mDelayVar = CPRESSDLYSHOW;
			}

		// Fail
		for (int i = 0; i < CLETTERBUFF_MAX; i++) {
			if (chkLetter(i) && LetterBuff[i][1] < 20) {
				CCWordAPI.InitString("[210,280,180,338,150,304]^Too slow!^You took too long to tap.^Let's try again?", 0, 1);
				CCPub.mGameCtrl = 65526;
				mDelayVar = CPRESSDLYSHOW;
			}
		}

		// A tap while no marker is in the buffer fails as too early. A tap while a marker is
		// present but before the clock starts returns here with no result.
		if ((CCPub.mTouchFlag & 4) == 4) {
			for (int i = 0; i < CLETTERBUFF_MAX; i++) {
				if (chkLetter(i))
					return;
			}
			CCWordAPI.InitString("[210,328,180,340,150,300]^Nah, tapped too early!^'Press' has not appear yet.^Let's try again?", 0, 1);
			CCPub.mGameCtrl = 65526;
		}
	}

	private void GameShow() {
		for (int i = 0; i < CLETTERBUFF_MAX; i++) {
			if (LetterBuff[i][0] != -1) {
				// Markers switch to their alternate sprite, at the value plus 5, whenever
				// mGameCtrl is not 0.
				if (chkLetter(i) && CCPub.mGameCtrl != 0)
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(LetterACTTBL[LetterBuff[i][0] + 5], 140, LetterBuff[i][1], 1);
				else
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(LetterACTTBL[LetterBuff[i][0]], 140, LetterBuff[i][1], 1);
			}
		}
	}

	/**
	 * True only for the five marker values, CLETTER_MAX to CLETTER_MAX + 4.
	 */
	private boolean chkLetter(int i) {
		return LetterBuff[i][0] == CLETTER_MAX || LetterBuff[i][0] == CLETTER_MAX + 1 || LetterBuff[i][0] == CLETTER_MAX + 2 || LetterBuff[i][0] == CLETTER_MAX + 3 || LetterBuff[i][0] == CLETTER_MAX + 4;
	}

}
