package com.Veltabex.game.Second001Pro;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric creates the activity Second001Pro as the phone does and runs it until the game
 * ends, printing what the screen shows each time it changes.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	public static void main(String[] args) {
		Result Run = JUnitCore.runClasses(Start.class);
		for (Failure Fault : Run.getFailures())
			System.out.println(Fault.getTrace());
		System.exit(Run.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() {
		Play Game = new Play(Second001Pro.bLicensing);
		String Shown = "";
		while (!Game.mActivity.isFinishing()) {
			if (!Game.Screen().equals(Shown))
				System.out.println("screen: " + (Shown = Game.Screen()));
			Game.Frames(1);
		}
		System.out.println("the game has ended");
	}
}
