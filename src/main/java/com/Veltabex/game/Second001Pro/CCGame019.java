package com.Veltabex.game.Second001Pro;

public class CCGame019 {
	private static final int CBTNSTOP_X = 70;
	private static final int CBTNSTOP_Y = 240;
	
	/**
	 * Offsets for false results. Zero is excluded, so a false equation never sums correctly by
	 * chance.
	 */
	private static final int[] RanResultTBL = {-4, -3, -2, -1, 1, 2, 3, 4};
	
	private int mNum1;
	private int mNum2;
	private int mNumResult;
	private boolean misAdd;
	private int mRunTime;
	private int mAnswerIdx;		// 目前算式序號
	private int mCorrectIdx;	// 在那一個位置出現
	private int mReversevideo;	// 按鈕反白
	
	private boolean mRun;
	private void Initialize(){
		CCPub.InitPub();
		
		mRun = true;
		misAdd = true;
		mNum1 = 0;
		mNum2 = 0;
		mNumResult = 0;
		mRunTime = 0;
		mAnswerIdx = 0;
		mReversevideo = 0;
		// For example, Random(3) returning 2 makes the 6th equation the true one.
		mCorrectIdx = CCPub.Random(3) + 4;				// Ran 4~6
		
		InitExpression();
		CCWordAPI.InitString("[240,360]^Press 'tick' when equation is correct.",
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
	
	private void InitExpression(){
		misAdd = true;
		mNum1 = CCPub.Random(20) +1;
		mNum2 = CCPub.Random(20) +4;
		// Incremented before the check, so the first equation built by Initialize has index 1.
		mAnswerIdx++;
		
		// 隨機錯誤結果
		if(mCorrectIdx != mAnswerIdx)
			mNumResult = mNum1 + mNum2 + RanResultTBL[CCPub.Random(8)];
		else
			mNumResult = mNum1 + mNum2;
		
		// 隨機正負號
		if(CCPub.Random(2) == 1){
			misAdd = false;
			int Temp = mNum1;
			mNum1 = mNumResult;
			mNumResult = Temp;
		}
	}
	
	private void Control(){
		if(mCorrectIdx != mAnswerIdx){
			mRunTime++;
			// The first change comes at mRunTime 29 and later ones every 30 frames. InitTime on
			// each change means the clock starts from zero when the true equation appears.
			if(mRunTime % 30 == 29){
				CCPub.InitTime();
				InitExpression();
			}
		}else
			CCPub.TimeRun();
	}
	
	private void CHKResult(){
		// Copied every frame, so the score is the time at whatever frame the result is set.
		CCPub.mCurScore = (int)CCPub.mCountTime;
		if((CCPub.mTouchFlag & 4) == 4){
			if(C_OPhoneApp.cLib.getGameCanvas().CHKACTTouch(
					CCPub.mTouch_X, CCPub.mTouch_Y,
					16, 16,
					16, 16,
					R.drawable.act_btn02, CBTNSTOP_X, CBTNSTOP_Y)){
				// Lights the pressed overlay for one GameShow frame.
				mReversevideo = 1;
				if(mCorrectIdx != mAnswerIdx){
					// Wrong
					CCWordAPI.InitString("[195,358,165,304]^Nah, the equation is incorrect!^Let's try again?",
							0, 1);
					CCPub.mGameCtrl = 65526;
				}else if(CCPub.mCountTime > CCPub.GetStarScore(0)){
					CCPub.mGameCtrl = 65527;
				}else{
					CCPub.mGameCtrl = 65525;
				}
			}
		}
		
		if(mCorrectIdx == mAnswerIdx){
			// Checked after the tap, so on the same frame a timeout replaces a win or a 65527
			// result with 65526.
			if(CCPub.mCountTime > CCPub.GetStarScore(5)){
				CCWordAPI.InitString("[210,280,180,338,150,304]^Too slow!^You took too long to tap.^Let's try again?",
								0, 1);
				CCPub.mGameCtrl = 65526;
			}
		}
	}
	
	private void GameShow(){
		// The equation is laid out vertically at x=170: first number at y=100, operator at 170,
		// second number at 240, equals sign at 310 and result at 380.
		CCPub.CM_PaintNum(mNum1, 170, 100,
				32, 
				0, 2, CCPub.NUMB1ACTTBL);
		
		if(misAdd){
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_numb17, 170, 170, 0);
		}else{
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_numb18, 170, 170, 0);
		}
		
		CCPub.CM_PaintNum(mNum2, 170, 240, 
				32, 
				0, 2, CCPub.NUMB1ACTTBL);
		
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_numb19, 170, 310, 0);
		
		CCPub.CM_PaintNum(mNumResult, 170, 380, 
				32, 
				0, 2, CCPub.NUMB1ACTTBL);
		
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_btn02, CBTNSTOP_X, CBTNSTOP_Y, 0);
		
		// The counter is consumed here, so the overlay shows for as many frames as mReversevideo
		// was set to.
		if(mReversevideo != 0){
			mReversevideo--;
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_btn07, CBTNSTOP_X, CBTNSTOP_Y, 0);
		}
	}
}
