package com.Veltabex.game.Second001Pro;

import android.os.SystemClock;
import android.view.KeyEvent;
import java.util.Random;
import oms.GameEngine.C_Input;

/**
 * Shared stage library, all static: the stage state, time, touch, the pause panel, the drawing of numbers
 * and times, and the stage data.
 */
public class CCPub {

	// Digits 0 to 9
	public static final int[] NUMB1ACTTBL = { R.drawable.act_numb00, R.drawable.act_numb01, R.drawable.act_numb02, R.drawable.act_numb03, R.drawable.act_numb04, R.drawable.act_numb05, R.drawable.act_numb06, R.drawable.act_numb07, R.drawable.act_numb08, R.drawable.act_numb09 };
	public static final int[] NUMB2ACTTBL = { R.drawable.act_numb0a, R.drawable.act_numb0b, R.drawable.act_numb0c, R.drawable.act_numb0d, R.drawable.act_numb0e, R.drawable.act_numb0f, R.drawable.act_numb10, R.drawable.act_numb11, R.drawable.act_numb12, R.drawable.act_numb13 };
	public static final int[] NUMB3ACTTBL = { R.drawable.act_numb1a, R.drawable.act_numb1b, R.drawable.act_numb1c, R.drawable.act_numb1d, R.drawable.act_numb1e, R.drawable.act_numb1f, R.drawable.act_numb20, R.drawable.act_numb21, R.drawable.act_numb22, R.drawable.act_numb23 };

	/**
	 * Keypad of stage 20: keys 1 to 9 in rows of three, then 0. C_NUMIDXTBL is each key's digit.
	 */
	public static final int[] C_NUMIDXTBL = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 0 };
	private static final int[] NUMKEYACTTBL = { R.drawable.act_btn10, R.drawable.act_btn11, R.drawable.act_btn12, R.drawable.act_btn13, R.drawable.act_btn14, R.drawable.act_btn15, R.drawable.act_btn16, R.drawable.act_btn17, R.drawable.act_btn18, R.drawable.act_btn19 };
	private static final int[][] NUMKEYPOSTBL = {
		{ 130, 190 }, { 130, 240 }, { 130, 290 },
		{ 94, 190 }, { 94, 240 }, { 94, 290 },
		{ 58, 190 }, { 58, 240 }, { 58, 290 },
		{ 22, 240 }
	};

	// Pause panel: resume, retry, menu
	private static final int[] PAUSEBTN = { R.drawable.act_pause_ui0000, R.drawable.act_pause_ui0001, R.drawable.act_pause_ui0002 };
	private static final int[] PAUSEBTN_Y = { 140, 240, 340 };
	private static final int[] PAUSEMSG = { CCMsg.RESUME, CCMsg.RETRY, CCMsg.MENU };

	// Unit sprites by size and unit type (2: a time)
	private static final int[][] UNITACTTBL = {
		{ R.drawable.act_result_ui0110, R.drawable.act_result_ui0111, R.drawable.act_result_ui0112 },
		{ R.drawable.act_result_ui0120, R.drawable.act_result_ui0121, R.drawable.act_result_ui0122 }
	};

	/**
	 * The stage shown at each menu position.
	 */
	public static final int[] StageIndex = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29 };
	/**
	 * By stage: 0 the score is a count, more is better; 1 it is a time, less is better.
	 */
	public static final int[] ResultType = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * More stars than this in difficulty 0, or 1, open the next difficulty.
	 */
	public static final int[] UnlockDifficultStarNum = { 20, 20 };

	/**
	 * By stage, then difficulty: the scores for 1 to 5 stars (the first is the pass mark), then the time
	 * limit. The stages that are not in this source have none.
	 */
	private static final int[][] NOMARKS = { { 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0 } };
	private static final int[][][] StarScore = {
		NOMARKS, NOMARKS, NOMARKS, NOMARKS, NOMARKS, NOMARKS, NOMARKS, NOMARKS, NOMARKS, NOMARKS, NOMARKS, NOMARKS, NOMARKS,	// stages 1 to 13
		{ { 40000, 35000, 30000, 25000, 20000, 60000 }, { 35000, 30000, 25000, 20000, 16000, 60000 }, { 30000, 25000, 20000, 16000, 13000, 60000 } },	// stage 14
		{ { 6, 9, 12, 15, 18, 0 }, { 8, 11, 14, 17, 19, 0 }, { 10, 13, 15, 17, 19, 0 } },	// stage 15
		{ { 1000, 800, 600, 450, 300, 0 }, { 800, 650, 500, 400, 300, 0 }, { 650, 550, 450, 350, 250, 0 } },	// stage 16
		{ { 10000, 8000, 6500, 5000, 4000, 15000 }, { 8000, 6500, 5000, 4000, 3200, 12000 }, { 6500, 5200, 4200, 3400, 2800, 10000 } },	// stage 17
		{ { 8, 11, 14, 17, 20, 0 }, { 9, 12, 15, 18, 20, 0 }, { 10, 13, 16, 18, 20, 0 } },	// stage 18
		{ { 3000, 2400, 1800, 1300, 900, 5000 }, { 2500, 2000, 1500, 1100, 800, 4000 }, { 2000, 1600, 1200, 900, 700, 3000 } },	// stage 19
		{ { 40000, 34000, 28000, 23000, 18000, 60000 }, { 35000, 30000, 25000, 20000, 16000, 55000 }, { 30000, 26000, 22000, 18000, 14000, 50000 } },	// stage 20
		NOMARKS, NOMARKS, NOMARKS, NOMARKS, NOMARKS, NOMARKS, NOMARKS, NOMARKS, NOMARKS, NOMARKS,	// stages 21 to 30
	};

	// Attribute
	public static int mGameDifficult;
	public static int mGameLevel;			// menu position 0..29
	public static int mCurHighScore;		// -1 when none
	public static boolean mGamePause;
	/**
	 * In a stage: 0 while the intro text shows, then 1; 65525 won, 65530 the win screen; 65526 and 65527
	 * failed, 65531 the fail screen; 65533 retry; 65534 a text on screen; 65535 leave the stage.
	 */
	public static int mGameCtrl;
	public static int mCurScore;
	public static int mStageMenuIcoXVal;	//*65536
	public static long mCountTime;			// ms
	public static int mTouchFlag;			// 4 down, 2 up, 1 move
	public static int mTouch_X;
	public static int mTouch_Y;
	public static int mSelKey;

	private static long mLastTime;
	private static boolean mResume;
	private static final Random mRandom = new Random();

	// Program start
	public static void Initialize() {
		mGameDifficult = 0;
		mGameLevel = 0;
		mStageMenuIcoXVal = 0;
		InitPub();
	}

	// Stage start, also on retry
	public static void InitPub() {
		mGameCtrl = 0;
		mGamePause = false;
		mResume = false;
		mTouchFlag = 0;
		mSelKey = -1;
	}

	////////////////////////////////////////////////////////////////////////////////////Stage data
	public static int GetLevel(int Index) {
		return StageIndex[Index];
	}

	public static int GetCurLevel() {
		return GetLevel(mGameLevel);
	}

	public static int GetUnitType() {
		return ResultType[GetCurLevel()] == 1 ? 2 : 0;
	}

	public static int GetStarScore(int Index) {
		return StarScore[GetCurLevel()][mGameDifficult][Index];
	}

	public static int GetTotalStar(int Difficult) {
		int Total = 0;
		for (int i = 0; i < 30; i++)
			Total += CCSecond.cRecord.GetStageStarNum(Difficult, i);
		return Total;
	}

	////////////////////////////////////////////////////////////////////////////////////Time
	public static void InitTime() {
		mCountTime = 0;
		mLastTime = SystemClock.uptimeMillis();
	}

	public static void TimeRun() {
		long Now = SystemClock.uptimeMillis();
		mCountTime += Now - mLastTime;
		mLastTime = Now;
	}

	public static int Random(int Range) {
		return mRandom.nextInt(Range);
	}

	// Holds the shown frame that many frames
	public static void DelayPro(int Frames) {
		for (int i = 0; i < Frames; i++)
			C_OPhoneApp.cLib.WaitBLK();
	}

	////////////////////////////////////////////////////////////////////////////////////Touch
	public static void input_CHKTouchDown() {
		C_Input Input = C_OPhoneApp.cLib.getInput();
		mTouchFlag = 0;
		if (Input.CHKTouchMove()) {
			mTouchFlag |= 1;
			mTouch_X = Input.GetTouchMoveX();
			mTouch_Y = Input.GetTouchMoveY();
		}
		if (Input.CHKTouchUp()) {
			mTouchFlag |= 2;
			mTouch_X = Input.GetTouchUpX();
			mTouch_Y = Input.GetTouchUpY();
		}
		if (Input.CHKTouchDown()) {
			mTouchFlag |= 4;
			mTouch_X = Input.GetTouchDownX();
			mTouch_Y = Input.GetTouchDownY();
		}
		// A touch-down closes the intro text and goes no further
		if (mGameCtrl == 0 && (mTouchFlag & 4) == 4) {
			mGameCtrl = 1;
			mTouchFlag &= ~4;
		}
	}

	public static boolean chkTouchAct(int ACT, int X, int Y) {
		return (mTouchFlag & 4) == 4 && C_OPhoneApp.cLib.getGameCanvas().CHKACTTouch(mTouch_X, mTouch_Y, 0, 0, 0, 0, ACT, X, Y);
	}

	////////////////////////////////////////////////////////////////////////////////////Pause
	/**
	 * The back key pauses and resumes. While paused the panel offers resume, retry and menu, and the time
	 * does not count. A resume takes effect in the next frame, so that its tap goes no further.
	 */
	public static void Pause() {
		C_Input Input = C_OPhoneApp.cLib.getInput();
		if (mResume)
			mGamePause = mResume = false;
		if (Input.CHKUpKey(KeyEvent.KEYCODE_BACK)) {
			mGamePause = !mGamePause;
			CCMedia.PlaySFX_Click();
		}
		if (!mGamePause)
			return;
		mLastTime = SystemClock.uptimeMillis();
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_ui0200, 160, 240, 6);
		for (int i = 0; i < 3; i++) {
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(PAUSEBTN[i], 160, PAUSEBTN_Y[i], 7);
			if (!mResume && Input.CHKTouchDown() && C_OPhoneApp.cLib.getGameCanvas().CHKACTTouch(Input.GetTouchDownX(),
					Input.GetTouchDownY(), 16, 16, 16, 16, PAUSEBTN[i], 160, PAUSEBTN_Y[i])) {
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(PAUSEMSG[i], 0, 0, 0, 0, 0);
				CCMedia.PlaySFX_Click();
				if (i == 0)
					mResume = true;
				else
					mGameCtrl = (i == 1) ? 65533 : 65535;
			}
		}
	}

	public static boolean GetPauseStatus() {
		return mGamePause;
	}

	////////////////////////////////////////////////////////////////////////////////////Draw
	/**
	 * Writes the sprites one after another, each W to the left of and H below the one before (the screen
	 * is drawn turned); Align 0 starts at the point, 1 ends at it, 2 centres on it.
	 */
	private static void PaintRow(int[] ACT, int X, int Y, int W, int H, int Layer, int Align) {
		int Half = (Align == 0) ? 0 : (Align == 1) ? 2 * (ACT.length - 1) : ACT.length - 1;
		for (int i = 0; i < ACT.length; i++)
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ACT[i], X + Half * W / 2 - i * W, Y - Half * H / 2 + i * H, Layer);
	}

	public static void CM_PaintNum(long Num, int X, int Y, int Step, int Layer, int Align, int[] Table) {
		CM_PaintNum(Num, X, Y, 0, Step, Layer, Align, Table);
	}

	public static void CM_PaintNum(long Num, int X, int Y, int W, int H, int Layer, int Align, int[] Table) {
		String Digit = String.valueOf(Math.abs(Num));
		int[] ACT = new int[Digit.length()];
		for (int i = 0; i < ACT.length; i++)
			ACT[i] = Table[Digit.charAt(i) - '0'];
		PaintRow(ACT, X, Y, W, H, Layer, Align);
	}

	public static int CM_GetNumCount(long Num) {
		return String.valueOf(Math.abs(Num)).length();
	}

	/**
	 * Seconds, the point (Table[10]) and Decimals digits; returns the length drawn plus 2.
	 */
	public static int TimeShow(long MS, int X, int Y, int Step, int PointStep, int Decimals, int Layer, int[] Table) {
		CM_PaintNum(MS / 1000, X, Y, Step, Layer, 0, Table);
		int Len = CM_GetNumCount(MS / 1000) * Step;
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(Table[10], X, Y + Len, Layer);
		Len += PointStep;
		for (int i = 0, Div = 100; i < Decimals; i++, Div /= 10, Len += Step)
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(Table[(int) (MS / Div % 10)], X, Y + Len, Layer);
		return Len + 2;
	}

	// Title bar: stage number and best score
	public static void GameTitle() {
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_ui0100, 300, 240, 5);
		CM_PaintNum(mGameLevel + 1, 300, 40, 10, 5, 0, NUMB2ACTTBL);
		if (mCurHighScore >= 0) {
			if (GetUnitType() == 2)
				TimeShow(mCurHighScore, 300, 380, 10, 8, 2, 5, CCGameWin.ScoreNum01);
			else
				CM_PaintNum(mCurHighScore, 300, 380, 10, 5, 0, NUMB2ACTTBL);
		}
	}

	public static void TapGameStart(int X) {
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_ui0101, X, 240, 2);
	}

	public static void CurTimeShow(int MS) {
		TimeShow(MS, 270, 200, 17, 15, 2, 5, CCGameWin.ScoreNum01);
	}

	public static void OnDrawResultUnit(int Size, int UnitType, int X, int Y, int Layer) {
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(UNITACTTBL[Size][UnitType], X, Y, Layer);
	}

	public static void OnDrawStar(int ACT, int Num, int X, int Y, int Step, int Align, int Layer) {
		int[] Star = new int[Num];
		java.util.Arrays.fill(Star, ACT);
		PaintRow(Star, X, Y, 0, Step, Layer, Align);
	}

	////////////////////////////////////////////////////////////////////////////////////Keypad
	public static void ShowNumKeyBoard() {
		for (int i = 0; i < NUMKEYACTTBL.length; i++)
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(NUMKEYACTTBL[i], NUMKEYPOSTBL[i][0], NUMKEYPOSTBL[i][1], 0);
	}

	// The key touched down in this frame, or -1
	public static void ReadNumKeyBoard() {
		mSelKey = -1;
		for (int i = 0; i < NUMKEYACTTBL.length; i++)
			if (chkTouchAct(NUMKEYACTTBL[i], NUMKEYPOSTBL[i][0], NUMKEYPOSTBL[i][1]))
				mSelKey = i;
	}
}
