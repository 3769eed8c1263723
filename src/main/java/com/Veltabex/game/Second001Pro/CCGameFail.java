/*
 * Plays the stage-end screen frame by frame: Initialize resets the static state and picks fail or
 * score mode, and each MainLoop call runs Logic and then OnDraw. A board slides left in 16.16
 * fixed point until it rests at x 160, then a figure slides in from the left, and each draw method
 * shows its part only once its mDispStatus bit is on. Every board-relative draw is offset by
 * (board x - 160), so the offset is zero at rest. Input is read only after the board settles and
 * acts only once the figure is on target; a choice sends RETRY or MENU and sets both control
 * values to 65535 or 65533.
 */
package com.Veltabex.game.Second001Pro;

import android.view.KeyEvent;

/**
 * Result screen for a finished stage. All state is static, so Initialize must run before MainLoop
 * each time the screen is shown.
 */
public class CCGameFail {

	/**
	 * Bits of mDispStatus, each checked by its own draw method. After Initialize, bits are only
	 * ever set.
	 */
	private static final int FIGURE_DISP = 0x20;
	private static final int BUTTON_DISP = 0x04;
	private static final int WORDTIP_DISP = 0x02;
	private static final int REQUIRESCORE_DISP = 0x01;

	/**
	 * Value of mGameCtrl once the board has settled; 0 means still sliding and 65535 means a
	 * choice was made.
	 */
	private static final int WAITUSERSEL=1;

	// Attribute
	private static boolean mFailMode;
	private static int mGameCtrl;
	
	private static int mDispStatus;

	// Figure
	private static int mFigureXVal;
	private static boolean mFigureOnTarget;
	/**
	 * Figure step per frame, 24 px in 16.16 fixed point.
	 */
	private static final int FIGUREMOVEINC=24*65536;

	// Tip Require board
	private static int mBoxXVal;
	/**
	 * Board step per frame, 51 px in 16.16; from the start at 400 it reaches 196 on the fourth
	 * call and passes 160 on the fifth.
	 */
	private static final int BOXFALLINC=51*65536;
	private static final int BOXTIPFALL=0;

	// Button
	private static final int TOUCHRANGE = 16;
	// 目前Button種類
	private static final int[] MenuBTN = { R.drawable.act_result_ui0004,R.drawable.act_result_ui0003 };
	/**
	 * Unshifted x,y of each MenuBTN entry; touch tests use them as they are, which matches the
	 * drawn buttons because the board rests at 160 and the draw offset is then zero.
	 */
	private static final int[][] MenuBTNVal= {{68,132},{68,209}};

	// Game Require
	private static boolean mRequireType;
	/**
	 * Set and shown only outside fail mode, since REQUIRESCORE_DISP is only set on that path.
	 */
	private static int mRequireScore;
	

	// Start Loop
	public static void Initialize(boolean FailMode) {
		mFailMode=FailMode;
		mGameCtrl=0;
		
		CCMedia.StopMusic();
		CCMedia.PlayBGM_Fail();
		// Fail mode shows the word tip from the first frame; otherwise nothing extra shows until
		// the board lands.
		if (!mFailMode) {
			mRequireScore=CCPub.GetStarScore(0);
			if(CCPub.ResultType[CCPub.GetCurLevel()]==0)mRequireType=false;
			else if(CCPub.ResultType[CCPub.GetCurLevel()]==1)mRequireType=true;
			mDispStatus=0x0;
		} else {
			mDispStatus=WORDTIP_DISP;
		}
		
		// Board starts at 400 px and the figure at -180 px, both in 16.16.
		mBoxXVal=BOXTIPFALL+400*65536;
		mFigureXVal=BOXTIPFALL+(-180)*65536;
		mFigureOnTarget=false;
		
		CCPub.mGameCtrl=65531;
	}
	// Main Loop
	public static void MainLoop() {
		
			Logic();
			OnDraw();
			
			// Both exits in CHKTouchBTN set 65535, so the PCM stop runs in the same call that made
			// the choice.
			if(mGameCtrl==65535){
				CCMedia.StopPCM();
			}
		
	}

	// Logic
	private static void Logic() {
		switch(mGameCtrl){
		case 0:
			BoxTipFall();
			break;
		default:
			CHKTouchBTN();
			break;
		}
		
		
		FigureCtrl();
	}
	private static void BoxTipFall(){
		mBoxXVal-=BOXFALLINC;
		// Shifting by 16 floors the fixed-point value to whole pixels.
		if((mBoxXVal>>16)<=200){
			
			mDispStatus|=FIGURE_DISP;
		}
		// Clamps to exactly 160 so every (x - 160) offset is zero at rest, then turns on the final
		// parts for the chosen mode.
		if((mBoxXVal>>16)<=160){
			mGameCtrl=WAITUSERSEL;
			mBoxXVal=160*65536;
			if(mFailMode)mDispStatus|=BUTTON_DISP|WORDTIP_DISP;
			else mDispStatus|=REQUIRESCORE_DISP|BUTTON_DISP;
		}
		
	}
	private static void FigureCtrl(){
		if((mDispStatus&FIGURE_DISP)!=0){
			// Checks before moving: from -180 the figure steps to -156 and on up to -12, and on
			// the eighth call after it appears -12 is at least -20, so it snaps back to -20 and is
			// marked on target.
			if((mFigureXVal/65536)>=(160-180)){
				
				mFigureXVal=BOXTIPFALL+(-20)*65536;
				mFigureOnTarget=true;
			}else{
				mFigureXVal+=FIGUREMOVEINC;
			}
		}
	}
	// On Draw
	private static void OnDraw() {

		CCPub.GameTitle();

		
		OnDrawBox();
		OnDrawStageInfo();
		OnDrawFigure();
		OnDrawMenuBTN();
		OnDrawRequireScore();
		OnDrawWord();
	}

	private static void OnDrawBox(){
		int X=mBoxXVal/65536;
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_ui0200, 160, 240,6);
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_result_ui0000, X, 240,6);
		// The second piece keeps a fixed 88 px gap from the first.
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_result_ui0100, X+248-160, 240,6);
	}
	private static void OnDrawFigure(){
		if((mDispStatus&FIGURE_DISP)!=0){
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_result_ui0104, mFigureXVal/65536, 407,6);
		}
		
	}
	private static void OnDrawStageInfo() {
		int PicWidth = 7;
		int PicHeight = 11;
		// Offset from the rest position so the text slides in with the board.
		int RX=(mBoxXVal>>16)-160;
		//繪出 "End"和"Tag"字
		RX+=278-(PicWidth + 4);
		int RY = 347;
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_result_ui002b,
				RX, RY,6);
		RX -= PicWidth;
		RY += (PicHeight);
		CCPub.CM_PaintNum(CCPub.mGameLevel + 1, RX, RY, PicWidth, PicHeight, 6, 0,
				CCGameWin.StageNum);
		
		// Levels 0 to 8 print a one-digit stage number; from level 9 the number has two digits, so
		// the next label moves one more digit width left and one more digit height down.
		if(CCPub.mGameLevel<9){
			RX -= (PicWidth + 4);
			RY += (PicHeight + 10);
		}else{
			RX -= ((PicWidth + 4)+PicWidth);
			RY += (PicHeight + 10);
			RY += PicHeight;
		}
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_result_ui002a,
				RX, RY,6);
		RX -= (PicWidth + 2);
		RY += (PicHeight + 4);
		// Prints the fixed value 30 after the second label.
		CCPub.CM_PaintNum(30, RX, RY, PicWidth, PicHeight, 6, 0,
				CCGameWin.StageNum);
	}

	private static void OnDrawRequireScore(){
		if((mDispStatus&REQUIRESCORE_DISP)!=0){
			int RX = (mBoxXVal>>16)-160;
			int RY = 157;
			int PicWidth=17;
	
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_result_ui0101, RX+214, 190, 6);
	
			
			
			if(CCPub.GetUnitType()!=2)
			{
				CCPub.CM_PaintNum(CCPub.mCurScore, RX+184, RY, PicWidth, 6, 0,
						CCGameWin.ScoreNum01);
				// Advances RY past the digits just drawn plus 2 px so the unit follows them; unit
				// type 2 uses the advance returned by TimeShow instead.
				RY+=(CCPub.CM_GetNumCount(CCPub.mCurScore)*PicWidth+2);
			}else{
				RY+=CCPub.TimeShow(CCPub.mCurScore, RX+184, RY, PicWidth, PicWidth-2, 1, 6,
						CCGameWin.ScoreNum01);
			}
			
			CCPub.OnDrawResultUnit(1, CCPub.GetUnitType(), RX+184, RY, 6);
	
			//目標值
	
			
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_result_ui0102, RX+146, 216, 6);
			RY = 157;
			// mRequireType picks which label sprite goes with the required score.
			if(mRequireType)C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_result_ui0105, RX+113+3, 143, 6);
			else C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_result_ui0103, RX+113+3, 143, 6);
			if(CCPub.GetUnitType()!=2){
				CCPub.CM_PaintNum(mRequireScore, RX+113, RY, PicWidth, 6, 0,
						CCGameWin.ScoreNum01);
				RY+=(CCPub.CM_GetNumCount(mRequireScore)*PicWidth+2);
			}else{
				RY+=CCPub.TimeShow(mRequireScore, RX+113, RY, PicWidth, PicWidth-2, 1, 6,
						CCGameWin.ScoreNum01);
			}
			CCPub.OnDrawResultUnit(1, CCPub.GetUnitType(), RX+113, RY, 6);
		}
	}
	private static void OnDrawMenuBTN(){
		if((mDispStatus&BUTTON_DISP)!=0){
			int X=(mBoxXVal>>16)-160;
			for(int i=0;i<2;i++){
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(MenuBTN[i], X+MenuBTNVal[i][0], MenuBTNVal[i][1], 6);
			}
		}
		
	}
	private static void CHKTouchBTN(){
		// Nothing reacts until the figure is on target. The back key acts like the second button.
		if (mFigureOnTarget) {
			if (C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)) {
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(CCMsg.MENU, 0, 0, 0, 0, 0);
				CCPub.mGameCtrl = 65535;
				CCMedia.PlaySFX_Click();
				mGameCtrl=65535;
			} else if (C_OPhoneApp.cLib.getInput().CHKTouchDown()) {
				// Returns after the first hit, so only one button acts per touch.
				for (int i = 0; i < 2; i++) {
					if (C_OPhoneApp.cLib.getGameCanvas().CHKACTTouch(
							C_OPhoneApp.cLib.getInput().GetTouchDownX(),
							C_OPhoneApp.cLib.getInput().GetTouchDownY(), TOUCHRANGE,
							TOUCHRANGE, TOUCHRANGE, TOUCHRANGE, MenuBTN[i],
							MenuBTNVal[i][0], MenuBTNVal[i][1])) {
	
						switch (i) {
						// Retry sends RETRY and switches to the in-stage music; the other button,
						// like the back key, goes to the menu and stops the music.
						case 0:// RUN
							C_OPhoneApp.cLib.getMessageMgr().SendMessage(CCMsg.RETRY, 0, 0, 0, 0, 0);
							CCPub.mGameCtrl = 65533;
							CCMedia.PlayBGM_Instage();
							break;
						default:
							C_OPhoneApp.cLib.getMessageMgr().SendMessage(CCMsg.MENU, 0, 0, 0, 0, 0);
							CCPub.mGameCtrl = 65535;
							CCMedia.StopMusic();
							break;
						}
						mGameCtrl=65535;
						CCMedia.PlaySFX_Click();
						return;
					}
				}
			}
		}
	}
	private static void OnDrawWord(){
		if((mDispStatus&WORDTIP_DISP)!=0){
			CCWordAPI.OnDraw((mBoxXVal>>16)-160,6);
		}
		
	}

	
}
