package com.Veltabex.game.Second001Pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import oms.GameEngine.C_GameCanvas.C_Item;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stage menu: scrolling, picking a stage, locks, the way back and the star total.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private static final String MENU = "act_stagesel_ui0200";

	private Play Menu(byte[] Record) throws Exception {
		if (Record != null)
			Play.Save(Record);
		Play Game = new Play(true);
		Game.Menu();
		return Game;
	}

	// The scroll in pixels, from any open stage's icon: stage i+1 stands at 272 - (i / 3) * 104 + scroll
	private static int Scroll(Play Game) {
		for (C_Item Item : C_OPhoneApp.cLib.getGameCanvas().mShown)
			if (Item.mName.matches("act_stagesel_ui00[01].") && Item.mName.compareTo("act_stagesel_ui001e") < 0)
				return Item.mX - 272 + Integer.parseInt(Item.mName.substring(15), 16) / 3 * 104;
		return Integer.MIN_VALUE;
	}

	@Test
	public void dragScrollsWithInertiaAndComesBackInsideBothEnds() throws Exception {
		Play Game = Menu(Play.Record());
		Game.Drag(250, 100);
		assertTrue(Scroll(Game) < -80);
		Game.Frames(60);
		assertTrue(Scroll(Game) >= 0 && Scroll(Game) < 5);
		// a flick goes on after the finger lifts, then settles back inside the far end
		Game.Down(60, 240);
		Game.Move(100, 240);
		Game.Up(140, 240);
		int Lifted = Scroll(Game);
		Game.Frames(5);
		assertTrue(Scroll(Game) > Lifted + 80);
		Game.Down(60, 240);
		Game.Move(100, 240);
		Game.Up(140, 240);
		Game.Frames(250);
		assertTrue(Game.Screen(), Scroll(Game) > 700 && Scroll(Game) <= 756);
	}

	@Test
	public void tapRunsAnOpenStageAndADragNever() throws Exception {
		Play Game = Menu(Play.Record());
		// stage 2 stands in: the menu's music stops, the stage runs and goes straight back to the menu
		Game.Tap(Game.At("act_stagesel_ui0001"));
		assertEquals(0, Game.Music());
		Game.Frames(5);
		assertEquals(R.raw.bgm_menu, Game.Music());
		assertNotNull(Game.At(MENU));
		assertEquals(1, CCPub.mGameLevel);
		Game.Down(272, 152);
		Game.Move(282, 152);
		Game.Up(292, 152);
		Game.Frames(5);
		assertNotNull(Game.At(MENU));
		assertEquals(1, CCPub.mGameLevel);
	}

	@Test
	public void lockedStageShowsTheLockAndDoesNothing() throws Exception {
		Play Game = Menu(null);
		assertEquals("act_stagesel_ui0119", Game.Name(168, 152));
		Game.Tap(168, 152);
		Game.Frames(5);
		assertNotNull(Game.At(MENU));
		assertEquals(0, CCPub.mGameLevel);
	}

	@Test
	public void backButtonAndBackKeyGoToTheDifficultyMenuAndTheScrollIsKept() throws Exception {
		Play Game = Menu(Play.Record());
		Game.Drag(60, 260);
		int Scrolled = Scroll(Game);
		Game.Tap(38, 32);
		Game.Tap(Game.Until("act_difficult_ui0000", 10));
		Game.Until(MENU, 10);
		assertEquals(Scrolled, Scroll(Game));
		Game.Back();
		Game.Until("act_difficult_ui0000", 10);
	}

	@Test
	public void starTotalShows() throws Exception {
		byte[] Record = Play.Record();
		Record[7] = Record[13] = 5;
		Record[19] = 2;
		Play Game = Menu(Record);
		// 12, ending at the point
		assertEquals("act_stagesel_ui010b", Game.Name(83, 16));
		assertEquals("act_stagesel_ui010c", Game.Name(83, 26));
		assertEquals(12, Game.Count("act_stagesel_ui011a"));
	}
}
