/*
 * Runs the whole game as a state machine. MainLoop loads shared state and the save record once,
 * then keeps running the screen for mGameCtrl and afterwards drains the engine message queue,
 * where messages from the screen choose the next state. A screen method either sets a default next
 * state or leaves the current one. MsgLoop runs after it, so any message it handles overrides that
 * default. Stage play goes through GameRun, which loads the high score and picks one of thirty
 * stage classes by CCPub's current level. cRecord and mCHKCopyright are static fields, shared by
 * every instance.
 */
package com.Veltabex.game.Second001Pro;

import oms.GameEngine.C_MSG;

public class CCSecond {
	  /**
	   * Same value as CCMsg.GAMEEXIT, but this one is a state while that one is a message handle.
	   */
	  public   static final int GAME_EXIT  =65535;
	  public   static final int GAME_LOGO  = 0;
	  public   static final int GAME_WIN   = 3;
	  public   static final int GAME_FAIL  = 4;
	  public   static final int GAME_RUN   = 5;
	  public   static final int BUY_FULL   = 6;
	  public   static final int SELECT_DIFFICULT=1;
	  public   static final int SELECT_LEVEL   = 2;
	  

	
	  /**
	   * Values for mCHKCopyright; 0 means no answer has arrived yet.
	   */
	  public static final int HAVEDCOPYRIGHT=1;
	  public static final int NOHAVEDCOPYRIGHT=2;
	
	
	//Game Ctrl
	public int mGameCtrl;
	//CopyRight Status
	public    static volatile int mCHKCopyright;
	//GameRecord
	public    static CCRecord cRecord;
	//GAMEFAIL
	public boolean mGameFailMode;
	
	
	public CCSecond(){
		mCHKCopyright=0;
	}
	
	private void Initialize(){
		CCPub.Initialize();
		mGameCtrl=GAME_LOGO;
		cRecord=new CCRecord();       //LoadRecord
		cRecord.LoadRecord();
		mCHKCopyright=0;
	}
	
	
	//CtrlPannel
	public void MainLoop(){
		Initialize();
		
		// Each pass runs one screen and then MsgLoop. A state nobody changes runs again; for
		// example, after GameRun with no message, the same stage starts over.
		while(mGameCtrl!=GAME_EXIT){
			switch(mGameCtrl){
			    case GAME_LOGO:
				    GameLogo();
				    break;
			    case SELECT_DIFFICULT:
				    SelectDifficult();
				    break;
			    case SELECT_LEVEL:
				    SelectLevel();
				    // GAME_EXIT is only the default here: if the level menu posted a handled
				    // message, MsgLoop replaces it, so the game ends only when the menu returns
				    // without one.
				    mGameCtrl=GAME_EXIT;
				    break;
			    case GAME_WIN:
				    GameWin();
				    // After a win or a fail, play returns to level selection unless a message sets
				    // another state.
				    mGameCtrl=SELECT_LEVEL;
				    break;
			    case GAME_FAIL:
			    	GameFail();
			    	mGameCtrl=SELECT_LEVEL;
				    break;
			    case GAME_RUN:
			    	GameRun();
				    break;
			    case BUY_FULL:
			    	BuyFullVersion();
			    	break;
			}
			MsgLoop();
		}
	}
	
	//Game LOGO
	private void GameLogo(){
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_veltabex,0, 0);
		C_OPhoneApp.cLib.ViewOpen(75);
		CCMedia.Initialize();
		C_OPhoneApp.cLib.getGameCanvas().InitACT(0, R.raw.opeapp);
	
		//Wait for the copyright check unless licensing is already confirmed
		if(!Second001Pro.bLicensing){
			// Waits a frame at a time until the licence answer sets mCHKCopyright.
			while(mCHKCopyright==0)C_OPhoneApp.cLib.WaitBLK();
		}else
			mGameCtrl=SELECT_DIFFICULT;
			
		// When bLicensing skipped the wait, mCHKCopyright is still 0 here, so neither branch below
		// changes the SELECT_DIFFICULT already chosen.
		C_OPhoneApp.cLib.ViewDark(75);
		if(HAVEDCOPYRIGHT==mCHKCopyright)
		    mGameCtrl=SELECT_DIFFICULT;
		else if(NOHAVEDCOPYRIGHT==mCHKCopyright)
			mGameCtrl=GAME_EXIT;
	}
	
	//Select Difficult
	private void SelectDifficult(){
		// InitACT(64) is released only after CCDifficultSel's loop returns; SELECT_LEVEL is the
		// default next state, which MsgLoop may still override.
		C_OPhoneApp.cLib.getGameCanvas().InitACT(64, R.raw.opeapp);
		CCDifficultSel cSel=new CCDifficultSel();
		cSel.MainLoop();	
		mGameCtrl=SELECT_LEVEL;
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(64);       //FreeACT
	}
	
	//Select Level
	private void SelectLevel(){
		// Sets no state itself; MainLoop's SELECT_LEVEL case supplies the default.
		CCGameSelMenu cMenu=new CCGameSelMenu();
		cMenu.MainLoop();
	}
	
	//Buy Full Version
	public void BuyFullVersion(){
		// After the full-version screen returns, difficulty selection is the default next state.
		CCGetFullVersion cVersion=new CCGetFullVersion();
		cVersion.MainLoop();
		mGameCtrl=SELECT_DIFFICULT;
	}
	
	public void LoadHighScore(){
		// The stored score for the current difficulty and level becomes the stage's high score,
		// which is -1 while the record still holds its defaults; pause is cleared and CCPub's
		// control value is reset before the stage starts.
		CCPub.mCurHighScore=cRecord.GetStageScore(CCPub.mGameDifficult,CCPub.GetCurLevel());
		CCPub.mGamePause=false;
		CCPub.mGameCtrl=0;
	}
	
	
	
	//GameRun
	private void GameRun(){
		// Music starts before the chosen stage and stops after it returns.
		CCMedia.PlayBGM_Instage();
		LoadHighScore();
		
		// Levels 0..29 map to Game001..Game030; any other level runs nothing and control goes
		// straight back to MsgLoop.
		switch(CCPub.GetCurLevel()){
		  case 0:
		      Game001();
		      break;
		  case 1:
			  Game002();
			  break;
		  case 2:
			  Game003();
			  break;
		  case 3:
			  Game004();
			  break;
		  case 4:
			  Game005();
			  break;
		  case 5:
			  Game006();
			  break;
		  case 6:
			  Game007();
			  break;
		  case 7:
			  Game008();
			  break;
		  case 8:
			  Game009();
			  break;
		  case 9:
			  Game010();
			  break;
		  case 10:
			  Game011();
			  break;
		  case 11:
			  Game012();
			  break;
		  case 12:
			  Game013();
			  break;
		  case 13:
			  Game014();
			  break;	  
		  case 14:
			  Game015();
		      break;
		  case 15:
			  Game016();
			  break;
		  case 16:
			  Game017();
			  break;
		  case 17:
			  Game018();
			  break;
		  case 18:
			  Game019();
			  break;
		  case 19:
			  Game020();
			  break;
		  case 20:
			  Game021();
			  break;
		  case 21:
			  Game022();
			  break;
		  case 22:
			  Game023();
			  break;
		  case 23:
			  Game024();
			  break;
		  case 24:
			  Game025();
			  break;
		  case 25:
			  Game026();
			  break;
		  case 26:
			  Game027();
			  break;
		  case 27:
			  Game028();
			  break;
		  case 28:
			  Game029();
			  break;
		  case 29:
			  Game030();
			  break;		      
		}
		CCMedia.StopMusic();
	}
	
	/**
	 * Returns at once; MainLoop then sets SELECT_LEVEL.
	 */
	private void GameWin(){
	}
	
	private void GameFail(){
		
	}

	//Game001
	private void Game001(){
		// Each stage method passes the same number to InitACT before the stage's MainLoop and to
		// FreeACT after it; from Game010 onward these numbers no longer equal the stage number.
		C_OPhoneApp.cLib.getGameCanvas().InitACT(1, R.raw.opeapp);
		CCGame001 cGame=new CCGame001();
		cGame.MainLoop();
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(1);
				
	}
	//Game002
	private void Game002(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(2, R.raw.opeapp);
		CCGame002 cGame=new CCGame002();
		cGame.MainLoop();
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(2);
	}
	//Game003
	private void Game003(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(3, R.raw.opeapp);
		CCGame003 cGame=new CCGame003();
		cGame.MainLoop();
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(3);
	}
	//Game004
	private void Game004(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(4, R.raw.opeapp);
		CCGame004 cGame=new CCGame004();
		cGame.MainLoop();
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(4);
	}
	//Game005
	private void Game005(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(5, R.raw.opeapp);
		CCGame005 cGame=new CCGame005();
		cGame.MainLoop();
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(5);
	}
	//Game006
	private void Game006(){
		// Unlike most stages, Game006 runs with no InitACT/FreeACT pair around it.
		CCGame006 cGame=new CCGame006();
		cGame.MainLoop();
	}
	//Game007
	private void Game007(){
	//Initialize
		C_OPhoneApp.cLib.getGameCanvas().InitACT(7,R.raw.opeapp);
		CCGame007 cGame=new CCGame007();
		cGame.MainLoop();
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(7);
	}	
	//Game008
	private void Game008(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(8, R.raw.opeapp);
		CCGame008 cGame=new CCGame008();
		cGame.MainLoop();
	    C_OPhoneApp.cLib.getGameCanvas().FreeACT(8);
	}	
	//Game009
	private void Game009(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(9, R.raw.opeapp);
		CCGame009 cGame=new CCGame009();
		cGame.MainLoop();
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(9);
	}	
	//Game010
	private void Game010(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(16,R.raw.opeapp);
		CCGame010 cGame=new CCGame010();
		cGame.MainLoop();
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(16);
	}
	//Game011
	private void Game011(){
		// Game011 also runs with no InitACT/FreeACT pair.
		CCGame011 cGame=new CCGame011();
		cGame.MainLoop();
	}
	//Game012
	private void Game012(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(18,R.raw.opeapp);
		CCGame012 cGame=new CCGame012();
		cGame.MainLoop();
        C_OPhoneApp.cLib.getGameCanvas().FreeACT(18);
	}
	//Game013
	private void Game013(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(19, R.raw.opeapp);
		CCGame013 cGame=new CCGame013();
		cGame.MainLoop(); 
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(19);
	}
	//Game014
	private void Game014(){
	    // Game014 also runs with no InitACT/FreeACT pair.
	    CCGame014 cGame=new CCGame014();
		cGame.MainLoop();
	}
	//Game015
	private void Game015(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(21, R.raw.opeapp);
		CCGame015 cGame=new CCGame015();
		cGame.MainLoop(); 
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(21);
	}
	//Game016
	private void Game016(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(22, R.raw.opeapp);
		CCGame016 cGame=new CCGame016();
		cGame.MainLoop(); 
	    C_OPhoneApp.cLib.getGameCanvas().FreeACT(22);
	}
		//Game017
	private void Game017(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(23, R.raw.opeapp);
		CCGame017 cGame=new CCGame017();
		cGame.MainLoop(); 
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(23);
	}
	//Game018
	private void Game018(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(24, R.raw.opeapp);
		CCGame018 cGame=new CCGame018();
		cGame.MainLoop(); 
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(24);
	}
		//Game019
	private void Game019(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(25, R.raw.opeapp);
		CCGame019 cGame=new CCGame019();
		cGame.MainLoop(); 
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(25);
	}
	//Game020
	private void Game020(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(32, R.raw.opeapp);
		CCGame020 cGame=new CCGame020();
		cGame.MainLoop(); 
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(32);
	}
		//Game021
	private void Game021(){
		// Uses 9, the same number as Game009, rather than a number of its own.
		C_OPhoneApp.cLib.getGameCanvas().InitACT(9, R.raw.opeapp);
		CCGame021 cGame=new CCGame021();
		cGame.MainLoop(); 
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(9);
	}
	//Game022
	private void Game022(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(34, R.raw.opeapp);
		CCGame022 cGame=new CCGame022();
		cGame.MainLoop(); 
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(34);
	}
		//Game023
	private void Game023(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(35, R.raw.opeapp);
		CCGame023 cGame=new CCGame023();
		cGame.MainLoop(); 
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(35);
	}
	//Game024
	private void Game024(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(36, R.raw.opeapp);
		CCGame024 cGame=new CCGame024();
		cGame.MainLoop(); 
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(36);
	}
		//Game025
	private void Game025(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(37, R.raw.opeapp);
		CCGame025 cGame=new CCGame025();
		cGame.MainLoop(); 
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(37);
	}
		//Game026
	private void Game026(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(38, R.raw.opeapp);
		CCGame026 cGame=new CCGame026();
		cGame.MainLoop(); 
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(38);
	}
		//Game027
	private void Game027(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(39, R.raw.opeapp);
		CCGame027 cGame=new CCGame027();
		cGame.MainLoop(); 
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(39);
	}
		//Game028
	private void Game028(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(40, R.raw.opeapp);
		CCGame028 cGame=new CCGame028();
		cGame.MainLoop(); 
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(40);
	}
		//Game029
	private void Game029(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(41, R.raw.opeapp);
		CCGame029 cGame=new CCGame029();
		cGame.MainLoop(); 
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(41);
	}
		//Game030
	private void Game030(){
		C_OPhoneApp.cLib.getGameCanvas().InitACT(48, R.raw.opeapp);
		CCGame030 cGame=new CCGame030();
		cGame.MainLoop(); 
		C_OPhoneApp.cLib.getGameCanvas().FreeACT(48);
	}
	
	
	
	
	
	
		//MsgLoop
		private void MsgLoop(){
			// The queue length is read once and the messages are handled in order, so a later
			// message's state change replaces an earlier one's.
			int MSGCount=C_OPhoneApp.cLib.getMessageMgr().GetMessageQueueLength();
			for(int i=0; i<MSGCount; i++)
			{
				C_MSG Msg=C_OPhoneApp.cLib.getMessageMgr().GetMessageQueue(i);
				switch(Msg.GetMsgHWnd())
				{
					case CCMsg.GAMEWIN:
						mGameCtrl=GAME_WIN;
						// A win carries the final score in the message field.
						CCPub.mCurScore = Msg.GetMsgMessage();
						break;
					case CCMsg.GAMEFAIL:
						mGameCtrl=GAME_FAIL;
						// A time-out carries the score in wParam and clears mGameFailMode; any
						// other failure code sets it and leaves mCurScore unchanged.
						if(Msg.GetMsgMessage()==CCMsg.GF_TIMEOVER){
							mGameFailMode=false;
							CCPub.mCurScore=Msg.GetwParam();
						}else{
							mGameFailMode=true;
						}
						break;
					case CCMsg.NEXT:
						// Passing the last stage wraps around: level 29 becomes 30, is reset to 0,
						// and play returns to level selection instead of starting a stage.
						CCPub.mGameLevel++;
						if(CCPub.mGameLevel>=30){
							CCPub.mGameLevel=0;
							mGameCtrl=SELECT_LEVEL;
						}else{
							mGameCtrl=GAME_RUN;
						}
						break;
					case CCMsg.MENU:
						mGameCtrl=SELECT_LEVEL;
						break;
					case CCMsg.RETRY:
						mGameCtrl=GAME_RUN;
						break;
					case CCMsg.DIFFICULTSEL:
						mGameCtrl=SELECT_DIFFICULT;
						break;
					case CCMsg.GAMERUN:
						mGameCtrl=GAME_RUN;
						break;
					case CCMsg.GAMEEXIT:
						mGameCtrl=GAME_EXIT;
						break;
					
				}//switch_END_
			}//for_END_
			// The whole queue is cleared after the pass, so RESUME and any handle without a case
			// here are dropped.
			C_OPhoneApp.cLib.getMessageMgr().RemoveAllMsgQueue();
		}
}
