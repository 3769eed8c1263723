/*
 * Runs a 30-second mosquito-swatting game: one mosquito crosses the screen in one of four lanes,
 * and each tap that overlaps it counts as a catch. MainLoop uses the same per-frame dispatch on
 * CCPub.mGameCtrl as the other games, calling Control then CHKResult during play and GameShow
 * every frame. Control starts the clock, moves or respawns the mosquito, scores taps and updates
 * the remaining time, and CHKResult ends the round when that time reaches zero.
 * CCPub.mGameDifficult indexes the three-entry side and offset tables, so it must stay between 0
 * and 2.
 */
package com.Veltabex.game.Second001Pro;

public class CCGame015 {

	private static final int CGAMETIME_MAX = 30000;

	private static final int CCAUGHTDLY = 20;

	private static final int MOSQUITOFLY_L = R.drawable.act_015_a00;
	private static final int MOSQUITOFLY_R = R.drawable.act_015_a02;
	private static final int MOSQUITOHIT_L = R.drawable.act_015_a01;
	private static final int MOSQUITOHIT_R = R.drawable.act_015_a03;

	/**
	 * Lane positions for mmosquito_x, one picked on each respawn; Random(4) must return below 4 to
	 * index it.
	 */
	private static final int[] mosquitoPosTBL = { 210, 160, 110, 60 };
	private static final int CMOSQUITOSIDE_D = -100;
	/**
	 * These are the start and end edges of the flight along y for each difficulty. At difficulty
	 * 0, a left spawn starts at -100 and moves +18 per frame until y passes 580, and a right spawn
	 * runs the other way.
	 */
	private static final int[] CMOSQUITOSIDE_LTBL = { CMOSQUITOSIDE_D, -60, -30 };
	private static final int[] CMOSQUITOSIDE_RTBL = { 580, 540, 510 };
	/**
	 * Sideways jitter added each frame while the mosquito flies. At difficulty 2 it is between 6
	 * and 8 in size, in either direction.
	 */
	private static final int[][] mosquitoOffsetTBL = { { -4, -3, -2, 2, 3, 4 }, { -6, -5, -4, 4, 5, 6 }, { -8, -7, -6, 6, 7, 8 } };
	/**
	 * This animation is indexed by the mCaughtDly countdown, which is between 1 and 19 whenever it
	 * is drawn. Counts 16–17 show act_015_a05, counts 14–15 show act_015_a04, and all other counts
	 * show act_015_a06.
	 */
	private static final int[] BEATACTTBL = {
			R.drawable.act_015_a06, R.drawable.act_015_a06, R.drawable.act_015_a06, R.drawable.act_015_a06, R.drawable.act_015_a06, R.drawable.act_015_a06, R.drawable.act_015_a06, R.drawable.act_015_a06, R.drawable.act_015_a06,
			R.drawable.act_015_a06, R.drawable.act_015_a06, R.drawable.act_015_a06, R.drawable.act_015_a06, R.drawable.act_015_a06, R.drawable.act_015_a04, R.drawable.act_015_a04, R.drawable.act_015_a05, R.drawable.act_015_a05,
			R.drawable.act_015_a06, R.drawable.act_015_a06, R.drawable.act_015_a06, R.drawable.act_015_a06
	};

	private boolean mRun;
	private int mCaughtCount;
	private long mleaveTime;
	private int mmosquito_x;
	private int mmosquito_y;
	private int mmosquito_act;
	private boolean misCountTime;
	private int mBeat_x;
	private int mBeat_y;
	private boolean mIsCaught;
	private int mCaughtDly;

	private void Initialize() {
		CCPub.InitPub();
		mRun = true;
		misCountTime = false;
		mIsCaught = false;
		mBeat_x = 0;
		mBeat_y = 0;
		mCaughtCount = 0;
		mmosquito_act = MOSQUITOFLY_L;
		mmosquito_x = 0;
		mmosquito_y = 0;
		mleaveTime = 0;
		CCPub.InitTime();
		CCWordAPI.InitString("[240,400]^Catch as many mosquitoes as possible in 30s.", 1, 1);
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
		}
		C_OPhoneApp.cLib.ViewDark(75);
	}

	/**
	 * Resets both the position and the sprite, so the motion that Control applies before the clock
	 * starts does not carry into play.
	 */
	private void Initmosquito() {
		mmosquito_x = mosquitoPosTBL[CCPub.Random(4)];
		if (CCPub.Random(2) == 0) {
			mmosquito_act = MOSQUITOFLY_L;
			mmosquito_y = CMOSQUITOSIDE_LTBL[CCPub.mGameDifficult];
		} else {
			mmosquito_act = MOSQUITOFLY_R;
			mmosquito_y = CMOSQUITOSIDE_RTBL[CCPub.mGameDifficult];
		}

		mCaughtDly = 0;
	}

	private void Control() {
		// A hit mosquito drifts toward lower x instead of moving along y, so it is respawned once
		// x falls below -100.
		if (misCountTime)
			if (mmosquito_y < CMOSQUITOSIDE_LTBL[CCPub.mGameDifficult] || mmosquito_y > CMOSQUITOSIDE_RTBL[CCPub.mGameDifficult]
				|| mmosquito_x < CMOSQUITOSIDE_D) {
				Initmosquito();
			}

		if ((CCPub.mTouchFlag & 4) == 4) {
			mBeat_x = CCPub.mTouch_X;
			mBeat_y = CCPub.mTouch_Y;
			// Every tap restarts the 20-frame swat countdown, hit or miss; only mIsCaught records
			// whether it landed.
			mCaughtDly = CCAUGHTDLY;

			if (C_OPhoneApp.cLib.getGameCanvas().CHKACTTouch(R.drawable.act_015_a06, mBeat_x, mBeat_y, mmosquito_act, mmosquito_x, mmosquito_y)) {
				// Only flying sprites score, so tapping a mosquito that has already been hit adds
				// nothing.
				switch (mmosquito_act) {
				case MOSQUITOFLY_L:
					mmosquito_act = MOSQUITOHIT_L;
					mCaughtCount++;
					mIsCaught = true;
					break;
				case MOSQUITOFLY_R:
					mmosquito_act = MOSQUITOHIT_R;
					mCaughtCount++;
					mIsCaught = true;
					break;
				}
			}
		}
		// The countdown also drops in the tap's own frame, so a hit starts showing from 19; at 0
		// the caught flag clears.
		if (mCaughtDly == 0)
			mIsCaught = false;
		else
			mCaughtDly--;

		// A hit mosquito stays in place until its countdown ends, then moves 14 per frame toward
		// lower x until the respawn test fires.
		if (mCaughtDly == 0 || !mIsCaught) {
			switch (mmosquito_act) {
			case MOSQUITOFLY_L:
				mmosquito_y += 18;
				mmosquito_x += mosquitoOffsetTBL[CCPub.mGameDifficult][CCPub.Random(6)];
				break;

			case MOSQUITOHIT_L:
			case MOSQUITOHIT_R:
				mmosquito_x -= 14;
				break;

			case MOSQUITOFLY_R:
				mmosquito_y -= 18;
				mmosquito_x += mosquitoOffsetTBL[CCPub.mGameDifficult][CCPub.Random(6)];
				break;
			}
		}

		if (misCountTime)
			CCPub.TimeRun();
		else if ((CCPub.mTouchFlag & 2) == 2) {
			misCountTime = true;
			CCPub.InitTime();
			Initmosquito();
		}

		// Clamped so that CHKResult can test for exactly 0; for example, a count of 30016 gives
		// -16, which is stored as 0.
		mleaveTime = CGAMETIME_MAX - CCPub.mCountTime;
		if (mleaveTime < 0)
			mleaveTime = 0;
	}

	private void CHKResult() {
		// A catch count at or above the first star score takes the 65525 path, fewer catches take
		// 65527, and the count becomes the score.
		if (misCountTime && mleaveTime == 0) {
		    if (mCaughtCount >= CCPub.GetStarScore(0)) {
                CCPub.mGameCtrl = 65525;
            } else {
                CCPub.mGameCtrl = 65527;
            }

			CCPub.mCurScore = mCaughtCount;
		}
	}

	private void GameShow() {
		if (!misCountTime) {
			CCPub.TapGameStart(220);
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(mmosquito_act, 100, 240, 1);
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_015_a06, 160, 240, 1);
		} else {
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(mmosquito_act, mmosquito_x, mmosquito_y, 1);
			// mBeat_x stays 0 until the first tap after Initialize, so no swatter is drawn before
			// then; a missed tap shows the plain swatter.
			if (mCaughtDly != 0 && mBeat_x != 0) {
				if (mIsCaught)
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(BEATACTTBL[mCaughtDly], mBeat_x, mBeat_y, 1);
				else
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_015_a06, mBeat_x, mBeat_y, 1);
			}
		}

		CCPub.CurTimeShow((int) mleaveTime);

		CCPub.CM_PaintNum(mCaughtCount, 30, 190, 17, 0, 1, CCPub.NUMB3ACTTBL);

		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_015_a07, 27, 250, 0);
	}
}
