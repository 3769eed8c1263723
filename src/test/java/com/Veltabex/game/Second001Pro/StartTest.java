package com.Veltabex.game.Second001Pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start as the phone makes it: the logo, then the licence check's answer; and the difficulty menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void refusedLicenceShowsTheLogoAndEnds() {
		Play Game = new Play(false);
		assertEquals("scr_veltabex", C_OPhoneApp.cLib.getGameCanvas().mShownText);
		Game.Frames(10);
		assertTrue(Game.mActivity.isFinishing());
	}

	@Test
	public void difficultyMenuLocksAndTheBackKeyEndsTheGame() {
		Play Game = new Play(true);
		// difficulty 1 is locked: its tap does nothing
		Game.Tap(Game.Until("act_difficult_ui0003", 10));
		Game.Frames(5);
		assertTrue(Game.Screen(), Game.At("act_difficult_ui0001") != null && Game.At("act_stagesel_ui0200") == null);
		Game.Back();
		Game.Frames(5);
		assertTrue(Game.mActivity.isFinishing());
	}

	@Test
	public void openDifficultyLeadsToItsStageMenu() throws Exception {
		byte[] Record = Play.Record();
		Record[4] = 1;
		Record[6 + 180 + 1] = 2;
		Play.Save(Record);
		Play Game = new Play(true);
		Game.Tap(Game.Until("act_difficult_ui0001", 10));
		Game.Until("act_stagesel_ui0117", 10);
		assertFalse(Game.mActivity.isFinishing());
		// its first three stages open, its stars counted
		assertEquals("act_stagesel_ui0002", Game.Name(272, 404));
		assertEquals("act_stagesel_ui0119", Game.Name(168, 152));
		assertEquals("act_stagesel_ui010c", Game.Name(83, 26));
	}
}
