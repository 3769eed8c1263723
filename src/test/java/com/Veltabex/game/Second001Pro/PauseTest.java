/*
 * Robolectric tests of CCPub.Pause through the Play driver. The first checks that mCountTime
 * stands still and the stage takes no tap while paused, then counts again after resume. The second
 * checks that the resume tap goes no further, that retry restarts at the intro text and that menu
 * returns to the stage menu.
 */
package com.Veltabex.game.Second001Pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The back key pauses a stage; the panel resumes, retries or leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	private static final String PANEL = "act_pause_ui0000";

	@Test
	public void timeStandsStillWhilePausedAndResumeGoesOn() throws Exception {
		Play Game = StageTest.Stage(14, Play.Record());
		Game.Tap(200, 200);
		Game.Frames(10);
		Game.Back();
		long Paused = CCPub.mCountTime;
		String Front = Game.Name(160, 20);
		// A tap while paused, away from the panel; the sprite at (160, 20) must stay the same.
		Game.Tap(50, "act_btn0e".equals(Front) ? 70 : 380);
		Game.Frames(30);
		assertEquals(Paused, CCPub.mCountTime);
		assertEquals(Front, Game.Name(160, 20));
		Game.Tap(Game.At(PANEL));
		Game.Frames(5);
		assertNull(Game.At(PANEL));
		// Five frames after resume the time has moved, but by under 300 ms, so the paused time was
		// not counted.
		assertTrue(CCPub.mCountTime > Paused && CCPub.mCountTime < Paused + 300);
	}

	@Test
	public void resumeTapGoesNoFurtherRetryStartsAgainAndMenuLeaves() throws Exception {
		Play Game = StageTest.Stage(16, Play.Record());
		Game.Back();
		Game.Tap(Game.Until(PANEL, 3));
		Game.Frames(5);
		// The resume tap must not reach the stage as an early tap.
		assertNull(Game.Text("Nah, tapped too early!"));
		Game.Back();
		Game.Tap(Game.At("act_pause_ui0001"));
		Game.Frames(1);
		assertNotNull(Game.Text("Tap screen when the word 'press' appears."));
		// Retry goes through InitPub, so mGameCtrl is back at 0, the intro state.
		assertEquals(0, CCPub.mGameCtrl);
		Game.Back();
		Game.Tap(Game.At("act_pause_ui0002"));
		Game.Until("act_stagesel_ui0200", 10);
	}
}
