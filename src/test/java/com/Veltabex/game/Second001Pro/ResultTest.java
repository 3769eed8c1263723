/*
 * Plays stages 15 to 19 to their result screens and checks what a win or a fail leaves behind.
 * That covers the stars drawn, the score written to the save file, which stage or difficulty
 * opens, where each button and the back key lead, and the music. Time stages keep the lower saved
 * score and count stages the higher.
 */
package com.Veltabex.game.Second001Pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The win and fail screens as the stages reach them: stars, the record, the messages, the buttons and
 * the music.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
	private static final String NEXT = "act_result_ui0005", STAR = "act_result_ui0106", MENU = "act_stagesel_ui0200";

	// A save with the first N stages open in difficulty 0
	private static byte[] Open(int N) {
		// Stage i's lock byte sits at 6 + i × 6, so zeroing it for i from N to 29 leaves only the
		// first N stages of difficulty 0 open.
		byte[] Record = Play.Record();
		for (int i = N; i < 30; i++)
			Record[6 + i * 6] = 0;
		return Record;
	}

	@Test
	public void timeWinIsKeptWithItsStarsOpensTheNextStageAndAWorseRetryLeavesIt() throws Exception {
		Play Game = StageTest.Stage(17, Open(17));
		Game.Descend(0);
		Game.Until(NEXT, 20);
		int Best = CCPub.mCurScore;
		assertEquals(5, Game.Count(STAR));
		byte[] File = Play.File();
		// Index 16 is stage 17: its score and stars must match the screen, and index 17 must now
		// be open.
		assertEquals(Best, Play.Field(File, 0, 16, 2));
		assertEquals(5, Play.Field(File, 0, 16, 1));
		assertEquals(1, Play.Field(File, 0, 17, 0));
		CCRecord Read = new CCRecord();
		Read.LoadRecord();
		assertEquals(Best, Read.GetStageScore(0, 16));
		assertTrue(Read.GetStageLock(0, 17));
		// retry: the same stage again, won slower
		Game.Tap(Game.At("act_result_ui0004"));
		Game.Until("\"Press the numbers in decending order.\"", 10);
		Game.Intro();
		// Descend(40) plays slower than Descend(0), so this run earns one star and the score field
		// keeps the first run's value.
		Game.Descend(40);
		Game.Until(NEXT, 20);
		assertEquals(1, Game.Count(STAR));
		assertEquals(Best, Play.Field(Play.File(), 0, 16, 2));
	}

	@Test
	public void countWinBeatsTheSavedScoreAndNextRunsTheFollowingStage() throws Exception {
		byte[] Record = Play.Record();
		// A saved count of 1, in bytes 2 to 5 little-endian, is beaten by the swatting, so the win
		// replaces it.
		Record[6 + 14 * 6 + 2] = 1;
		Record[6 + 14 * 6 + 3] = Record[6 + 14 * 6 + 4] = Record[6 + 14 * 6 + 5] = 0;
		Play Game = StageTest.Stage(15, Record);
		Game.Swat();
		Game.Until(NEXT, 20);
		int Count = CCPub.mCurScore, Stars = 0;
		// One star for each mark the count reaches. For example, a count of 13 clears 6, 9 and 12
		// for three stars.
		for (int Mark : new int[] { 6, 9, 12, 15, 18 })
			Stars += Count >= Mark ? 1 : 0;
		assertEquals(Stars, Game.Count(STAR));
		assertEquals(Count, Play.Field(Play.File(), 0, 14, 2));
		Game.Tap(Game.At(NEXT));
		Game.Until("\"Tap screen when the word 'press' appears.\"", 10);
		// mGameLevel counts from 0, so 15 is stage 16, whose prompt just showed.
		assertEquals(15, CCPub.mGameLevel);
	}

	@Test
	public void betterSavedTimeStaysAndTheMenuButtonLeaves() throws Exception {
		byte[] Record = Play.Record();
		// Index 16 is saved with 5 stars and a time of 1, which the new win cannot beat, so the
		// file keeps 1.
		Record[6 + 16 * 6 + 1] = 5;
		Record[6 + 16 * 6 + 2] = 1;
		Record[6 + 16 * 6 + 3] = Record[6 + 16 * 6 + 4] = Record[6 + 16 * 6 + 5] = 0;
		Play Game = StageTest.Stage(17, Record);
		Game.Descend(0);
		Game.Until(NEXT, 20);
		assertEquals(1, Play.Field(Play.File(), 0, 16, 2));
		Game.Tap(Game.At("act_result_ui0003"));
		Game.Until(MENU, 10);
	}

	@Test
	public void starsPastTheMarkOpenTheNextDifficulty() throws Exception {
		byte[] Record = Play.Record();
		// Bytes 7, 13, 19 and 25 are the star bytes of indexes 0 to 3, so 20 stars are stored
		// before this 5-star win. Afterwards byte 4, the lock of difficulty 1, is set.
		Record[7] = Record[13] = Record[19] = Record[25] = 5;
		Play Game = StageTest.Stage(17, Record);
		Game.Descend(0);
		Game.Until(NEXT, 20);
		assertEquals(1, Play.File()[4]);
		// the back key on the board goes to the stage menu, its back button to the difficulty menu
		Game.Back();
		Game.Until(MENU, 10);
		Game.Frames(2);
		Game.Tap(38, 32);
		Game.Until("act_difficult_ui0001", 10);
		assertEquals(1, Game.Count("act_difficult_ui0003"));
		Game.Tap(Game.At("act_difficult_ui0001"));
		Game.Until("act_stagesel_ui0117", 10);
	}

	@Test
	public void timeOutModeShowsItsMessageWithTheBoardAndTheBackKeyAndMenuLeave() throws Exception {
		Play Game = StageTest.Stage(16, Play.Record());
		Game.Tap(200, 200);
		int[] Line = Game.Until("\"Nah, tapped too early!\"", 10);
		// The fail message is first found at an x beyond 210, and later, once the buttons show, it
		// sits at y 328.
		assertTrue(Line[0] > 210);
		assertEquals(R.raw.bgm_fail, Game.Music());
		Game.Until("act_result_ui0004", 10);
		assertEquals(328, Game.Text("Nah, tapped too early!")[1]);
		assertEquals(180, Game.Text("'Press' has not appear yet.")[0]);
		assertEquals(300, Game.Text("Let's try again?")[1]);
		Game.Frames(10);
		Game.Back();
		Game.Until(MENU, 10);
		Game.Frames(2);
		Game.Tap(Game.At("act_stagesel_ui000f"));
		Game.Until("\"Tap screen when the word 'press' appears.\"", 10);
		Game.Intro();
		Game.Tap(200, 200);
		Game.Until("act_result_ui0004", 20);
		Game.Frames(10);
		Game.Tap(Game.At("act_result_ui0003"));
		Game.Until(MENU, 10);
	}

	@Test
	public void shortOfTheMarkModeShowsScoreAndMarkAndRetryStartsAgain() throws Exception {
		Play Game = StageTest.Stage(19, Play.Record());
		// Waits up to 300 frames for a correct equation, then lets 95 more frames pass, so that
		// the tick lands after the 3.0 s mark the result screen shows.
		for (int i = 0; i < 300 && !Game.Correct(); i++)
			Game.Frames(1);
		Game.Frames(95);
		Game.Tap(70, 240);
		Game.Until("act_result_ui0101", 10);
		Game.Until("act_result_ui0004", 10);
		// the mark, 3.0 s, and the score past it
		assertEquals("act_result_ui0013", Game.Name(113, 157));
		assertEquals("act_result_ui0010", Game.Name(113, 189));
		assertEquals("act_result_ui0013", Game.Name(184, 157));
		Game.Frames(10);
		Game.Tap(Game.At("act_result_ui0004"));
		Game.Until("\"Press 'tick' when equation is correct.\"", 10);
		assertEquals(R.raw.bgm_stage, Game.Music());
	}
}
