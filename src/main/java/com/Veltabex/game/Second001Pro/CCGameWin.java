package com.Veltabex.game.Second001Pro;

import android.view.KeyEvent;

/**
 * Result screen of a won stage: the stars the score reaches, the record kept when the score beats the
 * saved one, and a board with next, retry and menu. All state is static, so Initialize must run before
 * MainLoop each time the screen is shown.
 */
public class CCGameWin {

	// Digits: 7x11 for the stage; 17 px for the score, with the point that TimeShow draws
	public static final int[] StageNum = { R.drawable.act_result_ui0020, R.drawable.act_result_ui0021, R.drawable.act_result_ui0022, R.drawable.act_result_ui0023, R.drawable.act_result_ui0024, R.drawable.act_result_ui0025, R.drawable.act_result_ui0026, R.drawable.act_result_ui0027, R.drawable.act_result_ui0028, R.drawable.act_result_ui0029 };
	public static final int[] ScoreNum01 = { R.drawable.act_result_ui0010, R.drawable.act_result_ui0011, R.drawable.act_result_ui0012, R.drawable.act_result_ui0013, R.drawable.act_result_ui0014, R.drawable.act_result_ui0015, R.drawable.act_result_ui0016, R.drawable.act_result_ui0017, R.drawable.act_result_ui0018, R.drawable.act_result_ui0019, R.drawable.act_result_ui001a };

	private static final int WAITUSERSEL = 1;
	private static final int BOXFALLINC = 51;

	// Button: next, retry, menu
	private static final int TOUCHRANGE = 16;
	private static final int[] MenuBTN = { R.drawable.act_result_ui0005, R.drawable.act_result_ui0004, R.drawable.act_result_ui0003 };
	private static final int[][] MenuBTNVal = { { 68, 55 }, { 68, 132 }, { 68, 209 } };
	private static final int[] MenuMSG = { CCMsg.NEXT, CCMsg.RETRY, CCMsg.MENU };

	// Attribute
	private static int mGameCtrl;
	private static int mBoxX;
	private static int mStarNum;

	public static void Initialize() {
		int Score = CCPub.mCurScore;
		boolean Less = CCPub.ResultType[CCPub.GetCurLevel()] == 1;
		mStarNum = 0;
		for (int i = 0; i < 5; i++)
			if (Less ? Score <= CCPub.GetStarScore(i) : Score >= CCPub.GetStarScore(i))
				mStarNum++;

		// A better score than the saved one (-1 for none) is kept; a first clear opens the next stage
		if (CCPub.mCurHighScore == -1 || (Less ? Score < CCPub.mCurHighScore : Score > CCPub.mCurHighScore)) {
			CCSecond.cRecord.UnlockStage(CCPub.mGameDifficult, CCPub.GetCurLevel() + 1);
			CCSecond.cRecord.UpdateRecord(CCPub.mGameDifficult, CCPub.GetCurLevel(), Score, (byte) mStarNum);
			CCPub.mCurHighScore = Score;
		}
		C_OPhoneApp.cLib.getMessageMgr().SendMessage(CCMsg.GAMEWIN, Score, 0, 0, 0, 0);

		// The board falls from 400 to rest at 160 before it takes a touch
		mGameCtrl = 0;
		mBoxX = 400;
		CCPub.mGameCtrl = 65530;
	}

	// One frame of the board
	public static void MainLoop() {
		if (mGameCtrl == 0) {
			mBoxX -= BOXFALLINC;
			if (mBoxX <= 160) {
				mBoxX = 160;
				mGameCtrl = WAITUSERSEL;
			}
		} else
			CHKTouchBTN();
		OnDraw();
	}

	// The back key acts like the menu button
	private static void CHKTouchBTN() {
		int Sel = -1;
		if (C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK))
			Sel = 2;
		else if (C_OPhoneApp.cLib.getInput().CHKTouchDown()) {
			for (int i = 0; i < 3; i++)
				if (C_OPhoneApp.cLib.getGameCanvas().CHKACTTouch(C_OPhoneApp.cLib.getInput().GetTouchDownX(),
						C_OPhoneApp.cLib.getInput().GetTouchDownY(), TOUCHRANGE, TOUCHRANGE, TOUCHRANGE, TOUCHRANGE,
						MenuBTN[i], MenuBTNVal[i][0], MenuBTNVal[i][1]))
					Sel = i;
		}
		if (Sel == -1)
			return;
		C_OPhoneApp.cLib.getMessageMgr().SendMessage(MenuMSG[Sel], 0, 0, 0, 0, 0);
		CCPub.mGameCtrl = (Sel == 1) ? 65533 : 65535;
		if (Sel == 2)
			CCMedia.StopMusic();
		CCMedia.PlaySFX_Click();
	}

	private static void OnDraw() {
		int RX = mBoxX - 160;
		CCPub.GameTitle();
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_ui0200, 160, 240, 6);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_result_ui0000, mBoxX, 240, 6);
		CCPub.CM_PaintNum(CCPub.mGameLevel + 1, RX + 267, 347, 7, 11, 6, 0, StageNum);

		// The score, then its unit
		int Len;
		if (CCPub.GetUnitType() == 2)
			Len = CCPub.TimeShow(CCPub.mCurScore, RX + 184, 157, 17, 15, 1, 6, ScoreNum01);
		else {
			CCPub.CM_PaintNum(CCPub.mCurScore, RX + 184, 157, 17, 6, 0, ScoreNum01);
			Len = CCPub.CM_GetNumCount(CCPub.mCurScore) * 17 + 2;
		}
		CCPub.OnDrawResultUnit(1, CCPub.GetUnitType(), RX + 184, 157 + Len, 6);
		CCPub.OnDrawStar(R.drawable.act_result_ui0106, mStarNum, RX + 130, 240, 30, 2, 6);

		if (mGameCtrl == WAITUSERSEL)
			for (int i = 0; i < 3; i++)
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(MenuBTN[i], MenuBTNVal[i][0], MenuBTNVal[i][1], 6);
	}
}
