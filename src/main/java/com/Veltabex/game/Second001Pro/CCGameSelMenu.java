/*
 * Runs the stage select screen as a blocking loop: MainLoop reads input and runs Logic and OnDraw
 * each frame, returning once mGameCtrl is 65535. The 30 stage icons sit three to a column, and one
 * horizontal scroll value in 16.16 fixed point decides which columns show and where. That value is
 * restored from CCPub.mStageMenuIcoXVal and saved back on exit, so the position survives between
 * visits. Dragging sets a velocity that decays after release, bounces off the scroll limits and is
 * pulled back into range. A tap on an open icon sends GAMERUN; the back button or key sends
 * DIFFICULTSEL.
 */
package com.Veltabex.game.Second001Pro;

import android.view.KeyEvent;

public class CCGameSelMenu 
{

	// Constant
	private static final int ICOMOVEADC=(3<<16)/8;	//手指離開螢幕(或放開D-pad)
	/**
	 * Velocity cap, 24 px per frame in 16.16.
	 */
	private static final int ICOINCMAX=24<<16;	//手指移動時所設定的最大慣性
	/**
	 * Margin below ICOMOVE_UPSIDE where the pull back starts, so the resting range is 0 to 756 px.
	 */
	private static final int ICOMOVERANGE=48;	//觸碰螢幕所允許的最大移動範圍
	
	/**
	 * Maximum x drift in px for a release to count as a tap, and the per-move threshold for
	 * counting a frame as still.
	 */
	private static final int TOUCHTINGLERANGE=4;	//觸碰螢幕所允許的最大移動範圍
	
	private static final int STAGEICO_BEGX=272;
	private static final int STAGEICO_BEGY=152;
	private static final int STAGEICO_WIDTH=104;
	private static final int STAGEICO_HEIGHT=126;
	private static final int STAGEICO_ROW=3;
	
	/**
	 * Scroll limits in px; passing one reverses and damps the velocity.
	 */
	private static final int ICOMOVE_UPSIDE=804;
	private static final int ICOMOVE_DOWNSIDE=-94; 
	/**
	 * Pull-back speed when out of range and not touching: 70<<12 is 70/16, about 4.4 px per frame
	 * in 16.16.
	 */
	private static final int REGULATEADC=70<<12;
	
	
	private static final int TOUCHRANGE = 4;
	
	private static final int BACKBTNXVAL=38;
	private static final int BACKBTNYVAL=32;
	
	
	private static final int MENUTITLE_LAYER=1;
	private static final int BACKBTN_LAYER=1;
	private static final int DIFFICULTTIP_LAYER=1;
	private static final int STAGEICO_LAYER=0;
	
	private static final int StageIcoList[] = {
		R.drawable.act_stagesel_ui0000, 
		R.drawable.act_stagesel_ui0001, 
		R.drawable.act_stagesel_ui0002, 
		R.drawable.act_stagesel_ui0003, 
		R.drawable.act_stagesel_ui0004, 
		R.drawable.act_stagesel_ui0005, 
		R.drawable.act_stagesel_ui0006, 
		R.drawable.act_stagesel_ui0007, 
		R.drawable.act_stagesel_ui0008, 
		R.drawable.act_stagesel_ui0009, 
		R.drawable.act_stagesel_ui000a, 
		R.drawable.act_stagesel_ui000b, 
		R.drawable.act_stagesel_ui000c, 
		R.drawable.act_stagesel_ui000d, 
		R.drawable.act_stagesel_ui000e, 
		R.drawable.act_stagesel_ui000f, 
		R.drawable.act_stagesel_ui0010, 
		R.drawable.act_stagesel_ui0011, 
		R.drawable.act_stagesel_ui0012, 
		R.drawable.act_stagesel_ui0013, 
		R.drawable.act_stagesel_ui0014, 
		R.drawable.act_stagesel_ui0015, 
		R.drawable.act_stagesel_ui0016, 
		R.drawable.act_stagesel_ui0017, 
		R.drawable.act_stagesel_ui0018, 
		R.drawable.act_stagesel_ui0019, 
		R.drawable.act_stagesel_ui001a, 
		R.drawable.act_stagesel_ui001b, 
		R.drawable.act_stagesel_ui001c, 
		R.drawable.act_stagesel_ui001d,
		R.drawable.act_stagesel_ui0119};
	private static final int DifficultTip[] = {
		R.drawable.act_stagesel_ui0116, 
		R.drawable.act_stagesel_ui0117, 
		R.drawable.act_stagesel_ui0118};
	private static final int StageNumList[] = {
		R.drawable.act_stagesel_ui0100, 
		R.drawable.act_stagesel_ui0101, 
		R.drawable.act_stagesel_ui0102, 
		R.drawable.act_stagesel_ui0103, 
		R.drawable.act_stagesel_ui0104, 
		R.drawable.act_stagesel_ui0105, 
		R.drawable.act_stagesel_ui0106, 
		R.drawable.act_stagesel_ui0107, 
		R.drawable.act_stagesel_ui0108, 
		R.drawable.act_stagesel_ui0109
		};
	
	private static final int StarNumList[] = {
		R.drawable.act_stagesel_ui010a, 
		R.drawable.act_stagesel_ui010b, 
		R.drawable.act_stagesel_ui010c, 
		R.drawable.act_stagesel_ui010d, 
		R.drawable.act_stagesel_ui010e, 
		R.drawable.act_stagesel_ui010f, 
		R.drawable.act_stagesel_ui0110, 
		R.drawable.act_stagesel_ui0111, 
		R.drawable.act_stagesel_ui0112, 
		R.drawable.act_stagesel_ui0113
		};
	
	//	Attribute
	private int mGameCtrl;
	
	//TouchScreen
	private boolean mIsTouch;
	private int mTouchX1;
	private int mTouchX2;
	private int mTouchMoveX;
	/**
	 * Frames in a row without movement over TOUCHTINGLERANGE, capped at 10; on release it decides
	 * whether the whole drag becomes the fling.
	 */
	private int mNoMove=0;
	
	// Ico point
	private int mIcoXVal;		//*65536
	private int mIcoXInc;		//手指移動時慣性量
	/**
	 * Pull-back speed added to the scroll each frame, set by RegulateIcoCoordinate.
	 */
	private int mRegulateAdc;
	
	//Star
	private int mCurTotalStar;
	
	
	private void Initialize()
	{
		// Attribute
		mGameCtrl = 0;
		mIcoXVal=CCPub.mStageMenuIcoXVal;					//initialize with "CCPub.mStageMenuIcoXVal"
		mIcoXInc=0;
		mIsTouch=false;
		mTouchX1=0;
		mTouchX2=0;
		mRegulateAdc=0;
		
		mCurTotalStar=0;
		// Sums the stars of all 30 stages for the current difficulty, shown by OnDrawStar.
		for(int i=0;i<30;i++){
			mCurTotalStar+=CCSecond.cRecord.GetStageStarNum(CCPub.mGameDifficult,i);
		}
		
		CCMedia.PlayBGM_MainMenu();
		
		
	}

	/**
	 * 進入遊戲.
	 */
	public void MainLoop()
	{
		Initialize();
		
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_game_bg, 0, 0);
		OnDraw();
		C_OPhoneApp.cLib.ViewOpen(75);
		while(mGameCtrl != 65535)
		{
			// Touch and keys are read before Logic, so both Logic and the back-key check below see
			// this frame's input.
			C_OPhoneApp.cLib.ClearACT();
			C_OPhoneApp.cLib.ReadTouch();
            C_OPhoneApp.cLib.getInput().ReadKeyBoard();
			Logic();
			OnDraw();

            C_OPhoneApp.cLib.WaitBLK();
            // The back key leaves with the same message as the back button.
            if (C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK))
            {
                mGameCtrl = 65535;
                C_OPhoneApp.cLib.getMessageMgr().SendMessage(CCMsg.DIFFICULTSEL, 0, 0, 0, 0, 0);
            }
		}
		// Saves the scroll so the next visit opens at the same spot.
		CCPub.mStageMenuIcoXVal=mIcoXVal;					//save back to "CCPub.mStageMenuIcoXVal"
		C_OPhoneApp.cLib.ViewDark(75);
		
		
		
	}
	
	/**
	 * 邏輯
	 */
	private void Logic() 
	{
		// A touch that leaves the screen skips the scroll update for that frame.
		if(CHKTouch())mGameCtrl=65535;
		else{
			GetIcoInc();
			IcoScrollCtrl();
			RegulateIcoCoordinate();
		}
	}

	private boolean CHKTouch(){
		if (C_OPhoneApp.cLib.getInput().CHKTouchDown()) 
		{
			
			int TouchX = C_OPhoneApp.cLib.getInput().GetTouchDownX();
			int TouchY = C_OPhoneApp.cLib.getInput().GetTouchDownY();		
			if (CHKTouchBack(TouchX, TouchY))
				return true;
		}
		// Only the x drift between down and up is checked, so a vertical swipe still counts as a
		// tap.
		if (C_OPhoneApp.cLib.getInput().CHKTouchUp()) 
		{
			if(Math.abs(C_OPhoneApp.cLib.getInput().GetTouchUpX()
					-C_OPhoneApp.cLib.getInput().GetTouchDownX())<TOUCHTINGLERANGE){
				int TouchX = C_OPhoneApp.cLib.getInput().GetTouchUpX();
				int TouchY = C_OPhoneApp.cLib.getInput().GetTouchUpY();		
				if (CHKTouchIco(TouchX, TouchY))
					return true;
			}
		}
		return false;
	}
	private boolean CHKTouchIco(int TouchX, int TouchY) {
		// Walks the same layout as OnDrawIco: at a 250 px scroll the first index is (250/104)*3 =
		// 6 and every icon moves right by 250%104 = 42 px, so the first column sits at x 314.
		int IcoIndex=GetBegIcoIndex();
		int IcoRemain=GetIcoXVal()%STAGEICO_WIDTH;
		int RowCount=0;
		int RX=STAGEICO_BEGX;
		int RY=STAGEICO_BEGY;
		while(IcoIndex<30){
			// A scroll of -104 px or less gives negative indices; their slots are skipped but
			// still advance the layout.
			if(IcoIndex>=0){
				if (CCSecond.cRecord.GetStageLock(CCPub.mGameDifficult,CCPub.StageIndex[IcoIndex])&&
					C_OPhoneApp.cLib.getGameCanvas().CHKACTTouch(TouchX,
					TouchY, TOUCHRANGE, TOUCHRANGE, TOUCHRANGE, TOUCHRANGE,
					StageIcoList[CCPub.StageIndex[IcoIndex]], RX+IcoRemain, RY))
				{
					// mGameLevel takes the slot index itself, not its StageIndex entry.
					CCPub.mGameLevel=IcoIndex;
					C_OPhoneApp.cLib.getMessageMgr().SendMessage(CCMsg.GAMERUN, 0, 0, 0, 0, 0);
					CCMedia.PlaySFX_Click();
					CCMedia.StopMusic();
					return true;
				}
			}
			
			// After three icons the next column starts 104 px to the left, back at the top.
			if(++RowCount>=STAGEICO_ROW){
				RowCount=0;
				RX-=STAGEICO_WIDTH;
				RY=STAGEICO_BEGY;
			}else RY+=STAGEICO_HEIGHT;
			++IcoIndex;
			
			// Stops once a column would start left of -52 px.
			if(RX<(-STAGEICO_WIDTH/2)){
				
				break;
			}
		}
		return false;
	}
	private boolean CHKTouchBack(int TouchX, int TouchY) {
		boolean IsValid=false;
		if (C_OPhoneApp.cLib.getGameCanvas().CHKACTTouch(TouchX,
				TouchY, TOUCHRANGE, TOUCHRANGE, TOUCHRANGE, TOUCHRANGE,
				R.drawable.act_stagesel_ui0115, BACKBTNXVAL, BACKBTNYVAL)) {
			C_OPhoneApp.cLib.getMessageMgr().SendMessage(CCMsg.DIFFICULTSEL, 0, 0, 0, 0, 0);
			CCMedia.PlaySFX_Click();
			IsValid=true;
		}
		return IsValid;
	}
	private void GetIcoInc(){
		if (C_OPhoneApp.cLib.getInput().CHKTouchDown()) 
		{
			// Touch down starts a drag with every sample at the down point, so the first delta is
			// zero.
			mIsTouch=true;
			mTouchX1=C_OPhoneApp.cLib.getInput().GetTouchDownX();
			mTouchX2=mTouchX1;
			mTouchMoveX=mTouchX1;
		}
		if(C_OPhoneApp.cLib.getInput().CHKTouchMove()){
			mTouchX1=C_OPhoneApp.cLib.getInput().GetTouchMoveX();
			// A move over 4 px resets the still count; smaller moves and frames without a move
			// event add to it.
			if(Math.abs(mTouchMoveX-mTouchX1)>TOUCHTINGLERANGE){
				mNoMove=0;
			}else if(mNoMove<10) ++mNoMove;
			mTouchMoveX=mTouchX1;
		}else{
			if(mNoMove<10) ++mNoMove;
		}
		
		if(C_OPhoneApp.cLib.getInput().CHKTouchUp()){
			mIsTouch=false;
			// If released within two frames of real movement, the whole drag from down to up
			// becomes the fling; e.g. a drag from 100 to 180 gives 80 px, capped to 24. Otherwise
			// the last frame's delta is kept.
			if(mNoMove<2){
				mTouchX2=C_OPhoneApp.cLib.getInput().GetTouchDownX();
				mTouchX1=C_OPhoneApp.cLib.getInput().GetTouchUpX();	
			}
			GetInc();
		}
		// While held, the velocity is the last frame's finger movement, replaced every frame, so
		// the decay only shows after release.
		if(mIsTouch)
		{
			GetInc();
		}
		// Keeps this frame's x as the base for the next frame's delta.
		mTouchX2=mTouchX1;
		
	}
	private void GetInc() {
		// Shifts to 16.16 before clamping to plus or minus ICOINCMAX.
		mIcoXInc=(mTouchX1-mTouchX2)<<16;
		if(mIcoXInc>ICOINCMAX)mIcoXInc=ICOINCMAX;
		else if(mIcoXInc<-ICOINCMAX)mIcoXInc=-ICOINCMAX;
	}

	private void IcoScrollCtrl() {
		// Decays toward zero without crossing it, so the scroll stops instead of reversing.
		if(mIcoXInc>0){
			mIcoXInc-=ICOMOVEADC;
			if(mIcoXInc<0)
				mIcoXInc=0;
		}else if(mIcoXInc<0){
			mIcoXInc+=ICOMOVEADC;
			if(mIcoXInc>0)
				mIcoXInc=0;
		}
		
		// The pull-back speed is added on top of the fling velocity.
		mIcoXVal+=(mIcoXInc+mRegulateAdc);
		
		
	}

	private void RegulateIcoCoordinate(){
		// Bounces only when moving toward the limit that was passed: the velocity is multiplied by
		// 0.45 as float and truncated to int (24 px becomes about 10.8 px), then reversed, and the
		// scroll is put 1 px inside.
		if(mIcoXInc<0){
			if(GetIcoXVal()<ICOMOVE_DOWNSIDE){
				mIcoXInc*=0.45f;
				mIcoXInc=-mIcoXInc;
				SetIcoXVal(ICOMOVE_DOWNSIDE+1);
			}
		}else if(mIcoXInc>0){
			if(GetIcoXVal()>ICOMOVE_UPSIDE){
				mIcoXInc*=0.45f;
				mIcoXInc=-mIcoXInc;
				SetIcoXVal(ICOMOVE_UPSIDE-1);
			}
		}
		
		// While held there is no pull back; after release, a scroll below 0 or above 756 px is
		// pushed back by REGULATEADC each frame it stays out of range.
		if(mIsTouch)mRegulateAdc=0;
		else{
			if(GetIcoXVal()<0)mRegulateAdc=REGULATEADC;
			else if(GetIcoXVal()>(ICOMOVE_UPSIDE-ICOMOVERANGE))mRegulateAdc=-REGULATEADC;
			else mRegulateAdc=0;
		}
	}
	
	
	/**
	 * 根據邏輯繪出圖形.
	 */
	
	private void OnDraw() 
	{
		OnDrawIco();
		OnDrawMenuTitle();
		OnDrawDifficultTip();
		OnDrawStar();
		OnDrawSetting();
		OnDrawReturnBTN();
	}

	
	private int GetIcoXVal(){
		// Division truncates toward zero, so -0.5 px reads as 0, where a shift would give -1.
		return mIcoXVal/65536;
	}
	private void SetIcoXVal(int Val){
		mIcoXVal=Val<<16;
	}
	private void OnDrawIco() {
		int IcoIndex=GetBegIcoIndex();
		// The remainder is the sub-column shift; it is negative for a negative scroll, which moves
		// the icons left.
		int IcoRemain=GetIcoXVal()%STAGEICO_WIDTH;
		int RowCount=0;
		int RX=STAGEICO_BEGX;
		int RY=STAGEICO_BEGY;
		while(IcoIndex<30){
			if(IcoIndex>=0){
				int Level=CCPub.GetLevel(IcoIndex);
				// The real icon and its stars are drawn only when GetStageLock is true, otherwise
				// the last list entry; the stage number is drawn either way.
				if (CCSecond.cRecord.GetStageLock(CCPub.mGameDifficult,CCPub.StageIndex[IcoIndex])) {
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(StageIcoList[Level], RX+IcoRemain, RY,STAGEICO_LAYER);
					OnDrawStageStar(Level,RX+IcoRemain-50,RY+8);
				}
				else C_OPhoneApp.cLib.getGameCanvas().WriteSprite(StageIcoList[30], RX+IcoRemain, RY,STAGEICO_LAYER);
					
				CCPub.CM_PaintNum(IcoIndex+1,RX+IcoRemain-37,RY+42,10,1,2,StarNumList);
			}
			if(++RowCount>=STAGEICO_ROW){
				RowCount=0;
				RX-=STAGEICO_WIDTH;
				RY=STAGEICO_BEGY;
			}else RY+=STAGEICO_HEIGHT;
			++IcoIndex;
			
			if(RX<(-STAGEICO_WIDTH/2)){
				break;
			}
		}
	}
	private int GetBegIcoIndex(){
		/* STAGEICO_ROW*(n) */
		return (GetIcoXVal()/STAGEICO_WIDTH)*STAGEICO_ROW;
	}
	private void OnDrawStageStar(int IcoStar,int X,int Y){
		
		CCPub.OnDrawStar(R.drawable.act_stagesel_ui011a,
				CCSecond.cRecord.GetStageStarNum(CCPub.mGameDifficult,IcoStar),
				X, Y, 16, 2, MENUTITLE_LAYER);
		
	}
	private void OnDrawMenuTitle(){
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_stagesel_ui0200, 0, 0,MENUTITLE_LAYER); 
	}
	private void OnDrawDifficultTip(){
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(DifficultTip[CCPub.mGameDifficult], 272, 34,DIFFICULTTIP_LAYER);
	}
	private void OnDrawStar(){
		// Draws the collected total, then a separator sprite, then the fixed value 150, at
		// increasing y.
		CCPub.CM_PaintNum(mCurTotalStar, 83, 26, 10, 1, 1, StarNumList); 
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_stagesel_ui0114, 83, 37,MENUTITLE_LAYER);	
		CCPub.CM_PaintNum(150L, 83, 47, 10, 1, 0, StarNumList); 
	}
	private void OnDrawSetting(){
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(StageNumList[0], 184, 23,MENUTITLE_LAYER);	
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(StageNumList[1], 184, 41,MENUTITLE_LAYER);	
	}
	private void OnDrawReturnBTN(){
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_stagesel_ui0115, BACKBTNXVAL, BACKBTNYVAL,BACKBTN_LAYER);	
	}
}
