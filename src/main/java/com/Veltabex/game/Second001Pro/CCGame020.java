package com.Veltabex.game.Second001Pro;

public class CCGame020 {

	private static final int CNUMBUFF_MAX = 6;
	
	// 程式內部變數
	private int[] mNumBuff = new int[CNUMBUFF_MAX];			// 號碼緩衝
	/**
	 * Position of the next digit to match, 0..6; 6 means the number is complete.
	 */
	private int mAnswerIdx;		//  已經輸入個數
	/**
	 * Net correct digits across all numbers entered in the round.
	 */
	private int mPrizeCount;	//  獲取分數
	private boolean misCountTime;
	
	private boolean mRun;
	private void Initialize(){
		CCPub.InitPub();
		
		mRun = true;
		misCountTime = false;
		mPrizeCount = 0;
		
		InitNumBuff();
		CCPub.InitTime();
		CCWordAPI.InitString("[240,380]^Dial the phone numbers as fast as possible.",
				1, 1);
	}
	
	public void MainLoop(){
		Initialize();
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_game_bg,0,0);
		C_OPhoneApp.cLib.ClearACT();
		
		CCPub.ShowNumKeyBoard();
		
		GameShow();
		CCPub.GameTitle();
		C_OPhoneApp.cLib.ViewOpen(75);
		CCPub.InitTime();
		while(mRun){
			C_OPhoneApp.cLib.ClearACT();
			// 讀取觸碰螢幕
			C_OPhoneApp.cLib.ReadTouch();
			// 讀取鍵盤輸入
			C_OPhoneApp.cLib.getInput().ReadKeyBoard();
			if(CCPub.mGameCtrl != 65530 && CCPub.mGameCtrl != 65531)
				CCPub.Pause();
			switch(CCPub.mGameCtrl){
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
					// 檢查數字鍵
					CCPub.ReadNumKeyBoard();
					
					// Redrawing here, before Control, keeps mNumBuff[mAnswerIdx] within 0..5.
					if(mAnswerIdx>=CNUMBUFF_MAX)
						// 初始化答案緩衝
						InitNumBuff();
					
					// 遊戲控制
					Control();
					// 檢查終了結果
					CHKResult();
					break;
			}
			if(CCPub.mGameCtrl == 65535) mRun = false;
			
			CCPub.ShowNumKeyBoard();
			// 遊戲顯示
			GameShow();
			C_OPhoneApp.cLib.WaitBLK();
		}
		C_OPhoneApp.cLib.ViewDark(75);
	}	
	
	private void InitNumBuff(){
		// 初始化
		for(int i = 0; i < CNUMBUFF_MAX; i++)
			mNumBuff[i] = CCPub.Random(10);
		
		mAnswerIdx = 0;
	}
	
	private void Control(){
		if((CCPub.mTouchFlag & 4) == 4){
			// 檢查玩家輸入
			if(CCPub.mSelKey != -1){
				// The selected key is translated through C_NUMIDXTBL before being compared with
				// the stored digit.
				if(mNumBuff[mAnswerIdx] != CCPub.C_NUMIDXTBL[CCPub.mSelKey]){
					// 答錯從頭來
					mPrizeCount = mPrizeCount - mAnswerIdx;
					mAnswerIdx = 0;
				}else{	
					mPrizeCount++;
					mAnswerIdx++;
				}
			}
			// Any bit-4 touch starts the clock, even one that selects no key.
			misCountTime = true;
		}
		
		if(misCountTime)
			CCPub.TimeRun();
	}
	
	private void CHKResult(){
		if(misCountTime){
			if(CCPub.mCountTime > CCPub.GetStarScore(5)){
				// Set before the score copy below, so a timed-out round records 40000.
				CCPub.mCountTime = 40000;
				CCWordAPI.InitString("[210,270,180,350,150,304]^Times Up!^You took too long to complete.^Let's try again?",
						0, 1);
				CCPub.mGameCtrl = 65526;
			}
			
			// Checked after the timeout, so reaching 30 points on that same frame replaces 65526.
			if(mPrizeCount>= 6 * 5){
				if(CCPub.mCountTime > CCPub.GetStarScore(0)){
					CCPub.mGameCtrl = 65527;
				}else{
					CCPub.mGameCtrl = 65525;
				}
			}
			CCPub.mCurScore = (int) CCPub.mCountTime;
		}
	}
	
	private void GameShow(){
		// 遊戲開始
		if(misCountTime == false)
			CCPub.TapGameStart(220);
		else{
			// 顯示號碼
			for(int i = 0; i < CNUMBUFF_MAX; i++){
				// Digits already entered are drawn from NUMB2ACTTBL and the rest from NUMB1ACTTBL,
				// one row per digit 32 pixels apart; row i=5 sits at y=300.
				if(mAnswerIdx > i)
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
						CCPub.NUMB2ACTTBL[mNumBuff[i]], 
						180, 
						i * 32 + 140, 
						0);
				else
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
							CCPub.NUMB1ACTTBL[mNumBuff[i]], 
							180, 
							i * 32 + 140, 
							0);
			}
		}
		// 目前遊戲時間顯示
		CCPub.CurTimeShow((int) CCPub.mCountTime);
	}
}
