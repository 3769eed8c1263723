package com.Veltabex.game.Second001Pro;

public class CCGame018 {
	private static final int CGAMETIME_MAX = 30000;

	private final static int CCLOUDHIGH = 210;		// 雲層高度

	/**
	 * The 11 candidate rows for a new drop, picked with Random(11).
	 */
	private final static int[] CRAINDROPSHOOTPOSTBL = {
		40,80,120,160,200,240,280,320,360,400,440,
	};

	/**
	 * Per-frame x step for each difficulty level, so CCPub.mGameDifficult must be 0..2.
	 */
	private final static int[] DROPFALLINC = {		// 雨滴下落速度
		-8, -9, -10,
	};
	
	private final static int CRAINDROP_X1 = 190;	// 雨滴初始X
	/**
	 * Also serves as the "no active drop" marker: Control moves the drop only while x differs from
	 * it.
	 */
	private final static int CRAINDROP_X2 = -50;	// 雨滴觸底X
	
	
	private int mRaindrop_x;		// 雨滴X
	private int mRaindrop_y;		// 雨滴Y
	private int mRaindrop_xInc;		// 雨滴下落速度
	private int mUmbrella_x;		// 雨傘X
	private int mUmbrella_y;		// 雨傘Y
	/**
	 * Frames left in the hold after a catch. While it is non-zero the umbrella ignores touch, and
	 * the caught drop is parked when the count reaches 1.
	 */
	private int mUmbrella_Keep;		// 雨傘閃亮
	private int mCaughtCount;		// 擋住雨滴個數
	/**
	 * Number of GameShow calls for which the shout sprite is still drawn.
	 */
	private int mShoutDly;			// 驚叫延時
	private int mShout_Y;			// 驚叫位置
	private boolean misCountTime;
	private int mRunTime;
	
	
	private long mleaveTime;
	
	private boolean mRun;
	private void Initialize(){
		CCPub.InitPub();
		
		mRun = true;
		misCountTime = false;
		mRunTime = 0;
		mRaindrop_x = CRAINDROP_X2;
		mRaindrop_xInc = 0;
		mRaindrop_y = 0;
		mCaughtCount = 0;
		mUmbrella_Keep = 0;
		mUmbrella_x = 40;
		mUmbrella_y = 240;
		
		CCPub.InitTime();
		mleaveTime = 0;
		
		CCWordAPI.InitString("[270,390,250,320]^Please stop the rain drops by the umbrella,^before it touch the people.",
				1, 1);
	}
	
	public void MainLoop(){
		Initialize();
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_game_bg,0,0);
		C_OPhoneApp.cLib.ClearACT();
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
					InitRaindrop();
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
	
	/**
	 * Because of the post-increment, the check passes when mRunTime is already 40, so a drop
	 * spawns every 41 frames once timing starts. Any drop still falling is replaced.
	 */
	private void InitRaindrop(){
		if(misCountTime == true){
			if(mRunTime++ >= 40){
				mRunTime = 0;
				mRaindrop_x = CRAINDROP_X1;
				mRaindrop_xInc = DROPFALLINC[CCPub.mGameDifficult];
				mRaindrop_y = CRAINDROPSHOOTPOSTBL[CCPub.Random(11)];
			}
		}
	}
	
	private void Control(){
		if(misCountTime == true){
			
			// The catch window is under 40 pixels vertically and closer than one step
			// horizontally. For example, with xInc=-9, a drop at x=46 against an umbrella at x=40
			// gives 6 < 9, so it is caught. With xInc=0, after a catch or before the first spawn,
			// the test is never true, so one drop is never counted twice.
			if(Math.abs(mRaindrop_y - mUmbrella_y) < 40 &&
					Math.abs(mRaindrop_x - mUmbrella_x) < Math.abs(mRaindrop_xInc)){
				mRaindrop_xInc = 0;
				// Snaps the drop onto the umbrella so it stays drawn there during the 15-frame
				// hold.
				mRaindrop_x = mUmbrella_x;
				mCaughtCount++;
				mUmbrella_Keep = 15;
			}else if(mRaindrop_x != CRAINDROP_X2){
				mRaindrop_x += mRaindrop_xInc;

				// The drop got past the umbrella. It is clamped to the parked x, and the shout is
				// shown for 5 frames on the drop's row.
				if(mRaindrop_x <= CRAINDROP_X2){
					mRaindrop_x = CRAINDROP_X2;
					mShoutDly = 5;
					mShout_Y = mRaindrop_y;
				}
			}
			
			if(mUmbrella_Keep == 0){
				if(C_OPhoneApp.cLib.getInput().CHKTouchMove() == true && 
						CCPub.mTouch_Y != 0){
					mUmbrella_y = CCPub.mTouch_Y;
				}
			}else{
				if(mUmbrella_Keep == 1)
					mRaindrop_x = CRAINDROP_X2;
				mUmbrella_Keep--;
			}
		}
		
		if(misCountTime == true)
			CCPub.TimeRun();
		else{
			// The first bit-4 touch resets the clock and starts the round, so time counts from
			// that tap.
			if((CCPub.mTouchFlag & 4) == 4){
				CCPub.InitTime();
				misCountTime = true;
			}
		}
				
		// Clamped at zero. For example, mCountTime 31000 gives -1000, which is stored as 0 and
		// ends the round in CHKResult.
		mleaveTime = CGAMETIME_MAX - CCPub.mCountTime;
		if(mleaveTime < 0)
			mleaveTime = 0;		
	}
	
	private void CHKResult(){
		if(mleaveTime <= 0){
			// The score is the number of drops caught, not the time.
			CCPub.mCurScore = mCaughtCount;
			if(mCaughtCount >= CCPub.GetStarScore(0))
				CCPub.mGameCtrl = 65525;
			else
				CCPub.mGameCtrl = 65527;
		}
	}
	
	private void GameShow(){
		// 遊戲開始
		if(misCountTime == false)
			CCPub.TapGameStart(220);
		else{
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
					R.drawable.act_018_a04, 
					mRaindrop_x, 
					mRaindrop_y, 
					1);
			
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
					R.drawable.act_018_a01, 
					CCLOUDHIGH, 
					10, 
					1);
			
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
					R.drawable.act_018_a02, 
					mUmbrella_x, 
					mUmbrella_y, 
					1);
			
			CCPub.CM_PaintNum(mCaughtCount, 160,350, 
					17, 
					0, 1, CCPub.NUMB3ACTTBL);
			
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
					R.drawable.act_018_a06, 
					157,
					412, 
					0);
			
			// The shout countdown runs in GameShow, so it decrements on every loop pass whatever
			// the state.
			if(mShoutDly != 0){
				mShoutDly--;
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
						R.drawable.act_018_a05, 
						30, 
						mShout_Y, 
						1);
			}
		}
		// Drawn in both the waiting and playing states, ahead of the remaining-time display.
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
				R.drawable.act_018_a00, 
				0,
				0, 
				0);
		
		// 目前遊戲時間顯示
		CCPub.CurTimeShow((int) mleaveTime);
	}
}
