/*
 * Runs a mini game in which eight buttons show the values 0 to 7 in shuffled slots, and the player
 * must tap them from 7 down to 0. MainLoop calls Initialize, then on each frame reads touch and
 * keys and dispatches on the shared CCPub.mGameCtrl state. In the play state it calls Control and
 * then CHKResult, and every frame ends by redrawing through GameShow. The clock starts on the
 * first touch. Tapping all eight in order decides the result path by elapsed time, and reaching
 * GetStarScore(5) forces the 65526 path.
 */
package com.Veltabex.game.Second001Pro;

public class CCGame017 {
	private static final int CBTNMAX = 8;

	/**
	 * Indexed by button value: GameShow draws NumberTBL[BTNBuff[i]] in slot i.
	 */
	public final static int[] NumberTBL = {
	R.drawable.act_017_a00,
	R.drawable.act_017_a01,
	R.drawable.act_017_a02,
	R.drawable.act_017_a03,
	R.drawable.act_017_a04,
	R.drawable.act_017_a05,
	R.drawable.act_017_a06,
	R.drawable.act_017_a07,
	};
	
	/**
	 * The {x, y} of each slot, shared by drawing and hit-testing, so both must change together.
	 */
	public final static int[][] NumberPosTBL = {
		{160,75},
		{160,185},
		{160,295},
		{160,405},
		{60,75},
		{60,185},
		{60,295},
		{60,405},
	};
	
	// 程式內部變數
	private boolean mRun;							// 程式執行
	/**
	 * Maps slot to value; after Initialize it holds each of 0 to 7 exactly once.
	 */
	private int[] BTNBuff = new int[CBTNMAX];		// 按鈕緩衝
	/**
	 * Set once a slot has been tapped in the correct order; GameShow then draws act_017_a08 there
	 * instead of the numeral.
	 */
	private boolean[] BTNBuffFlag = new boolean[CBTNMAX];
	/**
	 * The value expected next. It counts down from 7, and -1 means all eight are done.
	 */
	private int mCorrectIdx;
	private boolean misCountTime;
	
	private void Initialize(){
		CCPub.InitPub();
		
		mRun = true;
		mCorrectIdx = CBTNMAX - 1;
		misCountTime = false;
		int i, Ran, Temp;
		
		for(i = 0; i < CBTNMAX; i++){
			BTNBuff[i] = i;
			BTNBuffFlag[i] = false;
		}
		
		// Swaps slot i with slot CBTNMAX-Ran-1, which stays within 0..7 while Random(8) returns
		// 0..7. For example, Ran=2 swaps slot i with slot 5.
		for( i = 0; i < CBTNMAX; i++){
			Ran = CCPub.Random(CBTNMAX);
			Temp = BTNBuff[i];
			BTNBuff[i] = BTNBuff[CBTNMAX - Ran - 1];
			BTNBuff[CBTNMAX - Ran - 1] = Temp;
		}
		
		CCWordAPI.InitString("[240,350]^Press the numbers in decending order.",
				1, 1);
	}
	
	public void MainLoop(){
		Initialize();
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_game_bg,0,0);
		C_OPhoneApp.cLib.ClearACT();
		GameShow();
		CCPub.GameTitle();
		C_OPhoneApp.cLib.ViewOpen(75);
		while(mRun){
			C_OPhoneApp.cLib.ClearACT();
			// 讀取觸碰螢幕
			C_OPhoneApp.cLib.ReadTouch();
			// 讀取鍵盤輸入
			C_OPhoneApp.cLib.getInput().ReadKeyBoard();
			// Pause handling is skipped while the 65530/65531 result loops run.
			if(CCPub.mGameCtrl != 65530 && CCPub.mGameCtrl != 65531)
				CCPub.Pause();
			switch(CCPub.mGameCtrl){
				// With no break here, the same frame runs CCGameWin.MainLoop right after
				// CCGameWin.Initialize; case 65526 falls through to CCGameFail.MainLoop the same
				// way.
				case 65525:
					CCGameWin.Initialize();
				case 65530:
					CCGameWin.MainLoop();
					break;
					
				case 65526:
					CCGameFail.Initialize(true);
				case 65531:
					CCGameFail.MainLoop();
					break;
					
				case 65527:
					CCGameFail.Initialize(false);
					break;
					
				case 65535:
					mRun = false;
					break;
				case 65534:
					CCWordAPI.OnDraw();
					if(CCPub.GetPauseStatus())
						CCPub.mGameCtrl = 65534;
					break;
					
				// 65533 restarts the round, reshuffling the slots and clearing the timer flag.
				case 65533:
					Initialize();
					break;
					
				default:
					if(CCPub.GetPauseStatus())
						break;
					
					if(CCPub.mGameCtrl == 0)
						CCWordAPI.OnDraw();
					
					// 檢查滑鼠按鈕
					CCPub.input_CHKTouchDown();
					// 遊戲控制
					Control();
					CHKResult();
					break;
			}
			if(CCPub.mGameCtrl == 65535) mRun = false;
			// 遊戲顯示
			GameShow();
			C_OPhoneApp.cLib.WaitBLK();
		}
		C_OPhoneApp.cLib.ViewDark(75);
	}
	private void Control(){
		// Only touches with bit 4 of mTouchFlag set count; the first one also starts the clock.
		if((CCPub.mTouchFlag & 4) == 4){
			if(misCountTime == false){
				misCountTime = true;
				CCPub.InitTime();
			}
			
			if(mCorrectIdx != -1){
				for(int i = 0; i < CBTNMAX; i++){
					if(C_OPhoneApp.cLib.getGameCanvas().CHKACTTouch(
							CCPub.mTouch_X,
							CCPub.mTouch_Y,
							16,
							16,
							16,
							16,
							NumberTBL[i],
							NumberPosTBL[i][0],
							NumberPosTBL[i][1]
							)){
						// A tap on any value other than the expected one is ignored, with no
						// penalty.
						if(mCorrectIdx == BTNBuff[i]){
							mCorrectIdx--;
							BTNBuffFlag[i] = true;
						}
					}
				}
			}
		}
		
		if(misCountTime == true)
			CCPub.TimeRun();
	}
	private void CHKResult(){
		if(mCorrectIdx == -1){
			// For example, finishing with mCountTime below GetStarScore(0) selects 65525, and
			// anything at or above it selects 65527.
			if(CCPub.mCountTime >= CCPub.GetStarScore(0))
				CCPub.mGameCtrl = 65527;
			else
				CCPub.mGameCtrl = 65525;
			
			// The score is the elapsed time.
			CCPub.mCurScore = (int) CCPub.mCountTime;
		}
		
		// Runs after the completion branch, so if both hold on the same frame, 65526 replaces the
		// value set above.
		if(misCountTime){
			if(CCPub.mCountTime >= CCPub.GetStarScore(5)){
				CCWordAPI.InitString("[210,280,180,338,150,304]^Too slow!^You took too long to tap.^Let's try again?",
								0, 1);
				CCPub.mGameCtrl = 65526;
			}
		}
	}
	private void GameShow(){
		// 遊戲開始
		if(misCountTime == false)
			CCPub.TapGameStart(220);
		
		// 顯示角色
		for(int i = 0; i < CBTNMAX; i++){
			if(BTNBuffFlag[i] == false){			
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(NumberTBL[BTNBuff[i]], 
						NumberPosTBL[i][0], NumberPosTBL[i][1], 0);
			}else{
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_017_a08, 
						NumberPosTBL[i][0], NumberPosTBL[i][1], 0);
			}
		}
	}
}
