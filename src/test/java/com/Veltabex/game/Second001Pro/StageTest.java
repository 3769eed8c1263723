/*
 * Plays each of stages 14 to 20 once to the win screen's Next button and once to its own fail
 * message. Stage saves a record, starts a new Play so the start loads that record, opens stage N
 * from the menu and skips its intro. For stage 20, Dial reads the digit shown on screen and Key
 * taps the button for a digit.
 */
package com.Veltabex.game.Second001Pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stages 14 to 20, each played from the stage menu to a win and to a fail by its own rule.
 */
@RunWith(RobolectricTestRunner.class)
public class StageTest {
	private static final String NEXT = "act_result_ui0005", SHORT = "act_result_ui0101";

	static Play Stage(int N, byte[] Record) throws Exception {
		// Saving has to come before new Play, because the start reads the save file.
		Play.Save(Record);
		Play Game = new Play(true);
		Game.Stage(N);
		Game.Intro();
		return Game;
	}

	private static Play Stage(int N) throws Exception {
		return Stage(N, Play.Record());
	}

	@Test
	public void stage14PressesTheFrontSign80Times() throws Exception {
		Play Game = Stage(14);
		for (int i = 0; i < 80; i++)
			Game.Tap(50, "act_btn0e".equals(Game.Name(160, 20)) ? 70 : 380);
		Game.Until(NEXT, 20);
	}

	@Test
	public void stage14TooSlowFails() throws Exception {
		Play Game = Stage(14);
		Game.Tap(50, 70);
		// With no further taps, the stage reaches its time-up message within 1850 frames.
		Game.Until("\"Times Up!\"", 1850);
	}

	@Test
	public void stage15SwatsMosquitoesPastTheMark() throws Exception {
		Play Game = Stage(15);
		Game.Swat();
		Game.Until(NEXT, 20);
	}

	@Test
	public void stage15ShortOfTheMarkFails() throws Exception {
		Stage(15).Until(SHORT, 950);
	}

	@Test
	public void stage16TapsWhenPressAppears() throws Exception {
		Play Game = Stage(16);
		Game.Until("act_016_a1a", 400);
		Game.Frames(3);
		Game.Tap(200, 200);
		Game.Until(NEXT, 50);
	}

	@Test
	public void stage16TooEarlyFails() throws Exception {
		Play Game = Stage(16);
		Game.Tap(200, 200);
		Game.Until("\"Nah, tapped too early!\"", 50);
	}

	@Test
	public void stage16TooSlowFails() throws Exception {
		Stage(16).Until("\"Too slow!\"", 450);
	}

	@Test
	public void stage17PressesTheNumbersDescending() throws Exception {
		Play Game = Stage(17);
		Game.Descend(0);
		Game.Until(NEXT, 20);
	}

	@Test
	public void stage17TooSlowFails() throws Exception {
		Play Game = Stage(17);
		Game.Tap(Game.At("act_017_a00"));
		Game.Until("\"Too slow!\"", 470);
	}

	@Test
	public void stage18HoldsTheUmbrellaUnderTheDrops() throws Exception {
		Play Game = Stage(18);
		Game.Tap(200, 200);
		// Each pass moves the umbrella at x 40 to the drop's row when the two rows differ, and
		// otherwise lets a frame pass. It stops at Next or after 950 passes.
		for (int i = 0; i < 950 && Game.At(NEXT) == null; i++) {
			int[] Drop = Game.At("act_018_a04");
			if (Drop != null && Drop[1] != Game.At("act_018_a02")[1])
				Game.Move(40, Drop[1]);
			else
				Game.Frames(1);
		}
		Game.Until(NEXT, 20);
	}

	@Test
	public void stage18ShortOfTheMarkFails() throws Exception {
		Play Game = Stage(18);
		Game.Tap(200, 200);
		// Moving to y 1000 keeps the umbrella off the drops' rows.
		Game.Move(40, 1000);
		Game.Until(SHORT, 950);
	}

	@Test
	public void stage19TicksTheCorrectEquation() throws Exception {
		Play Game = Stage(19);
		for (int i = 0; i < 300 && Game.At(NEXT) == null; i++) {
			if (Game.Correct())
				Game.Tap(70, 240);
			else
				Game.Frames(1);
		}
		Game.Until(NEXT, 20);
	}

	@Test
	public void stage19WrongEquationFails() throws Exception {
		Play Game = Stage(19);
		Game.Tap(70, 240);
		Game.Until("\"Nah, the equation is incorrect!\"", 20);
	}

	// The digit to dial next, -1 when the number is complete
	private static int Dial(Play Game) {
		// Scans six bands 32 pixels apart from y 140, each one pixel high and 0 to 180 wide, and
		// returns the first digit Number finds.
		for (int i = 0; i < 6; i++) {
			int Digit = Game.Number(0, 180, 140 + 32 * i, 141 + 32 * i);
			if (Digit >= 0)
				return Digit;
		}
		return -1;
	}

	private static void Key(Play Game, int Digit) {
		// Buttons are named in hex from 0x10, with digit 1 first and 0 last: 1 taps act_btn10, 9
		// taps act_btn18 and 0 taps act_btn19.
		Game.Tap(Game.At(String.format("act_btn%x", 0x10 + (Digit + 9) % 10)));
	}

	@Test
	public void stage20DialsFiveNumbersThenNextRunsStage21() throws Exception {
		Play Game = Stage(20);
		Key(Game, 0);
		for (int i = 0; i < 80 && Game.At(NEXT) == null; i++) {
			if (Dial(Game) >= 0)
				Key(Game, Dial(Game));
			else
				Game.Frames(1);
		}
		// Until returns Next's place, which Tap takes as it is.
		Game.Tap(Game.Until(NEXT, 20));
		// stage 21 stands in and goes back to the stage menu
		Game.Until("act_stagesel_ui0200", 20);
		// mGameLevel counts from 0, so 20 is stage 21, the one Next started.
		assertEquals(20, CCPub.mGameLevel);
	}

	@Test
	public void stage20WrongDigitCostsTheNumberAndTimeUpFails() throws Exception {
		Play Game = Stage(20);
		Key(Game, 0);
		Game.Frames(1);
		Key(Game, Dial(Game));
		assertNotEquals(-1, Game.Number(10, 180, 140, 330));
		// A digit one off the expected one removes the number from the screen, which the next
		// assertion checks.
		Key(Game, (Dial(Game) + 1) % 10);
		assertEquals(-1, Game.Number(10, 180, 140, 330));
		Game.Until("\"Times Up!\"", 1850);
	}
}
