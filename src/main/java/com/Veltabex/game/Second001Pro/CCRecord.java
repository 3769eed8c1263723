/*
 * Keeps progress for 3 difficulties of 30 stages each (unlock flag, stars, score), plus the music
 * and sound switches and the difficulty unlock flags, and stores it all in one fixed 546-byte
 * file. The constructor builds default state. LoadRecord then either decodes the file, choosing a
 * byte layout from its first byte, or writes defaults when the file can't be opened. UpdateRecord
 * and the media settings go back out through SaveRecord, which also unlocks further difficulties
 * by star total before writing. The getters read only the in-memory arrays, so they show saved
 * data only after LoadRecord.
 */
package com.Veltabex.game.Second001Pro;

import oms.GameEngine.DataAccess;

public class CCRecord {
	private static final String FILENAME="Second001Pro.ini";
	//Record Buff Len
	private static final int SAVEBUFFLEN=546;
	private static final int STAGEDATALEN=6;
	/**
	 * Header bytes 0..5 hold the version, music, sound and three difficulty flags, and the stage
	 * entries start right after them.
	 */
	private static final int SAVEINFOBEG=6;

	//App Version Code
		//Ver1.1
		public final static int VERSION1_1=0xFD;
		
	//Version Number
	private final static int APPVERSION=0;
	
	//Sound Status
	private static final int MUSICSTATUS=1;
	private static final int SOUNDSTATUS=2;
	
	//StageLock
	private static final int STAGELOCK      = 0;
	private static final int STAGESTARNUM  = 1;
	private static final int STAGESCORE     = 2;
	
	private static final int DIFFICULTLOCK  = 3;
	
	/**
	 * Stages 0..2 of every unlocked difficulty are forced open after loading.
	 */
	private static final int INITSTAGENUM   = 3;  
	
	/**
	 * mLock holds one flag per difficulty; mUnlockStageNum counts the open stages per difficulty
	 * and is the value UnlockStage passes to CCPub.GetLevel.
	 */
	public boolean []   mLock;
	public int    []    mUnlockStageNum;
	
	public CCRecordInfo [] cRecordInfo;
	
	public CCRecord(){
		MallocRecordBuff();
		
	}
	private void MallocRecordBuff(){
		cRecordInfo=new CCRecordInfo[3];
		mLock = new boolean[3];
		mUnlockStageNum=new int[3];
		for(int i=0;i<3;i++){
			cRecordInfo[i]=new CCRecordInfo();
			mLock[i]=false;
		}
        Initialize();  
	}
	/**
	 * Each CCRecordInfo reset opens stages 0..2, so every count ends at 3; mLock[0] is set open
	 * and the other difficulty flags keep their current values.
	 */
	public void Initialize(){
		for(int i=0;i<3;i++){
			mUnlockStageNum[i]=0;
			cRecordInfo[i].Initialize();
			for(int j=0;j<30;j++)
				if(cRecordInfo[i].mLock[j])
				    mUnlockStageNum[i]++;
		}
		mLock[0]=true;
	}
	
	public void LoadRecord(){
		DataAccess userData=new DataAccess();
		// On success the whole fixed-size buffer is read and decoded; otherwise defaults are built
		// and written at once, so the next launch finds a file.
		if(userData.OpenInputFile(C_OPhoneApp.cLib.getMContext(),FILENAME))
		{
			byte[] cLBuff=new byte[SAVEBUFFLEN];
			userData.read(cLBuff);
			// Byte 0 equal to VERSION1_1 selects the current layout; any other value is read as
			// the older layout, which has no version byte.
			switch(cLBuff[APPVERSION]){
				case (byte)VERSION1_1:
					LoadRecord_V1_1(cLBuff);
					break;
				default:
					LoadRecord_V1_0(cLBuff); 
					break;
			}
			// This runs after decoding, so stages 0..2 open even when the file stored them locked;
			// mUnlockStageNum is not recounted afterwards.
			for(int i=0;i<3;i++){
				if(mLock[i])
					for(int j=0;j<INITSTAGENUM;j++)
					    cRecordInfo[i].mLock[j]=true;
			}
			cLBuff=null;
			userData.CloseInputFile();
		}else{
			Initialize();
			SaveRecord();
		}
        
	}
	
	//Old layout: no version byte, everything shifted one byte down
	public void LoadRecord_V1_0(byte [] cLBuff){		
		//Sound Status
		if(cLBuff[MUSICSTATUS-1]==1)
			C_OPhoneApp.cLib.getMediaManager().SetMediaEnable(true);
		else
			C_OPhoneApp.cLib.getMediaManager().SetMediaEnable(false);
		if(cLBuff[SOUNDSTATUS-1]==1)
			C_OPhoneApp.cLib.getMediaManager().SetSoundEnable(true);
		else
			C_OPhoneApp.cLib.getMediaManager().SetSoundEnable(false);
		
		for(int i=0;i<3;i++){
			mLock[i]=(cLBuff[DIFFICULTLOCK-1+i]==1);
		}
		
		for(int i=0;i<3;i++){
			// In the older layout, difficulty i's 180 stage bytes start at 5 + i*180; for example,
			// difficulty 2 begins at byte 365.
			int Beg=SAVEINFOBEG-1+i*STAGEDATALEN*30;
			//Initial mUnlockStageNum
			mUnlockStageNum[i]=0;
			for(int j=0;j<30;j++){
				//mLock
				cRecordInfo[i].mLock[j]=(cLBuff[j*STAGEDATALEN+Beg+STAGELOCK]==1);
				if(cRecordInfo[i].mLock[j])
					mUnlockStageNum[i]++;
				//StarNum
				cRecordInfo[i].mStarNum[j]=cLBuff[j*STAGEDATALEN+Beg+STAGESTARNUM];
				//Score
				cRecordInfo[i].mScore[j]=GetBufferData(cLBuff,j*STAGEDATALEN+Beg+STAGESCORE);
			}
		}
	}
    /**
     * Decodes like the older layout but one byte later: the difficulty flags are at 3..5 and
     * difficulty i's stages at 6 + i*180. For example, stage 4 of difficulty 1 has its score at
     * 6+180+24+2 = 212. The open-stage counts are rebuilt from the loaded flags.
     */
    public void LoadRecord_V1_1(byte [] cLBuff){		
		//Sound Status
		if(cLBuff[MUSICSTATUS]==1)
			C_OPhoneApp.cLib.getMediaManager().SetMediaEnable(true);
		else
			C_OPhoneApp.cLib.getMediaManager().SetMediaEnable(false);
		if(cLBuff[SOUNDSTATUS]==1)
			C_OPhoneApp.cLib.getMediaManager().SetSoundEnable(true);
		else
			C_OPhoneApp.cLib.getMediaManager().SetSoundEnable(false);
		
		for(int i=0;i<3;i++){
			mLock[i]=(cLBuff[DIFFICULTLOCK+i]==1);
		}
		
		for(int i=0;i<3;i++){
			int Beg=SAVEINFOBEG+i*STAGEDATALEN*30;
			//Initial mUnlockStageNum
			mUnlockStageNum[i]=0;
			for(int j=0;j<30;j++){
				//mLock
				cRecordInfo[i].mLock[j]=(cLBuff[j*STAGEDATALEN+Beg+STAGELOCK]==1);
				if(cRecordInfo[i].mLock[j])
					mUnlockStageNum[i]++;
				//StarNum
				cRecordInfo[i].mStarNum[j]=cLBuff[j*STAGEDATALEN+Beg+STAGESTARNUM];
				//Score
				cRecordInfo[i].mScore[j]=GetBufferData(cLBuff,j*STAGEDATALEN+Beg+STAGESCORE);
			}
		}
	}
	
	/**
	 * Builds the whole buffer from memory on every call and always stamps it VERSION1_1, so this
	 * code never writes the older layout.
	 */
	public void SaveRecord(){
		byte[] cLBuff=new byte[SAVEBUFFLEN];
		cLBuff[APPVERSION]=(byte)VERSION1_1;
		//Sound Status
		cLBuff[MUSICSTATUS]=(byte)(C_OPhoneApp.cLib.getMediaManager().GetMediaStatus()?1:0);
		cLBuff[SOUNDSTATUS]=(byte)(C_OPhoneApp.cLib.getMediaManager().GetSoundStatus()?1:0);
		
		for(int i=0;i<3;i++){
			int Beg=SAVEINFOBEG+i*STAGEDATALEN*30;
			for(int j=0;j<30;j++){
				//mLock
				cLBuff[j*STAGEDATALEN+Beg+STAGELOCK]=(byte)(cRecordInfo[i].mLock[j]?1:0);
				//StarNum
				cLBuff[j*STAGEDATALEN+Beg+STAGESTARNUM]=cRecordInfo[i].mStarNum[j];
				//Score
				IntToByte(cLBuff,j*STAGEDATALEN+Beg+STAGESCORE,cRecordInfo[i].mScore[j]);
			}
		}
		//Unlock the next difficulty once enough stars are collected
		for(int i=0;i<2;i++)
			if(mLock[i]){
				// The total must exceed the threshold; equal is not enough. This check runs before
				// the flags are copied into the buffer, so a difficulty unlocked here is written
				// by this same save. Only difficulties 0 and 1 can unlock another.
				int TotalStar=CCPub.GetTotalStar(i);
				if(TotalStar>CCPub.UnlockDifficultStarNum[i]){
					UnlockDifficult(i+1);
				}
			}
		for(int i=0;i<3;i++)
			cLBuff[DIFFICULTLOCK+i]=(byte)(mLock[i]?1:0);
		
		// If the output file can't be opened, nothing is written and no error is raised.
		DataAccess userData=new DataAccess();
		if(userData.OpenOutFile(C_OPhoneApp.cLib.getMContext(),FILENAME))
		{
			userData.write(cLBuff);
			userData.CloseOutputFile();
		}
		cLBuff=null;
	}
	/**
	 * Overwrites the stage's score and stars whatever they were before, then saves at once.
	 */
	public void UpdateRecord(int Difficult,int Level,int Score,byte StarNum){
		cRecordInfo[Difficult].mScore[Level] = Score;
		cRecordInfo[Difficult].mStarNum[Level] = StarNum;
		SaveRecord();
	}
    public void UnlockDifficult(int Difficult){
    	mLock[Difficult] = true;
    	
    }
    public boolean GetDifficultLock(int Difficult){
    	return mLock[Difficult];
    }
    /**
     * Level 0 has no previous stage and changes nothing. Otherwise, when the previous stage has 0
     * stars and fewer than 30 stages are open, it unlocks the stage that CCPub.GetLevel returns
     * for the open count and raises the count. For example, with 3 open, GetLevel(3) is unlocked
     * and the count becomes 4.
     */
    public void UnlockStage(int Difficult,int Level){
    	if(Level-1>=0)
    	    if(cRecordInfo[Difficult].mStarNum[Level-1] == 0 && mUnlockStageNum[Difficult] < 30)
    	    	cRecordInfo[Difficult].mLock[CCPub.GetLevel(mUnlockStageNum[Difficult]++)] = true;   	    	    
    }
    public boolean GetStageLock(int Difficult,int Level){
    	return cRecordInfo[Difficult].mLock[Level];
    }
    public byte GetStageStarNum(int Difficult,int Level){
    	return cRecordInfo[Difficult].mStarNum[Level];
    }
    public int GetStageScore(int Difficult, int Level){
    	return cRecordInfo[Difficult].mScore[Level];
    }
	
	//CCRecordInfo
	private class CCRecordInfo{
		public boolean [] mLock;
		public byte    [] mStarNum;
		public int     [] mScore;
		public boolean [] mIsPlayed;
		public CCRecordInfo(){
			mLock=new boolean[30];
			mStarNum=new byte[30];
			mScore=new int[30];
			mIsPlayed=new boolean[30];
			Initialize();
		}
		/**
		 * Defaults: stages 0..2 open, no stars, score -1, not played.
		 */
		public void Initialize(){
			for(int i=0;i<30;i++){
				if(i<3)
			        mLock[i]=true;
				else
					mLock[i]=false;
				mStarNum[i]=0;
				mScore[i]=-1;
				mIsPlayed[i]=false;
			}
			mLock[0]=true;
		}
	}
	////////////////////////////////////////////////////////////////////////////////////Lib
	//ByteToInt
			private int GetBufferData(byte []lpBuff,int Beg){
				int Data=0;
				for(int i=0;i<4;i++){
					 Data+=(lpBuff[Beg+i]&0xff)<<(i*8);
				}
				return Data;
			}
	//IntToByte
			private void IntToByte(byte [] Arr,int Beg,int Data){
				long x=0xFF;
				 for(int i=0;i<4;i++){
					 Arr[Beg+i]=(byte)((Data&x) >> (i*8));
					 x=x<<8;
				 }
			}
}
