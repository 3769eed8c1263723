package com.Veltabex.game.Second001Pro;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.io.FileOutputStream;
import java.time.Duration;
import oms.GameEngine.C_GameCanvas.C_Item;
import oms.GameEngine.C_Lib;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The test driver: starts the activity Second001Pro as the phone does, steps its frames, hands touches and
 * keys to its view and reads what the screen shows.
 */
public class Play {
	public final Second001Pro mActivity;
	public final View mView;

	// Licensed: the licence is confirmed beforehand (Second001Pro.bLicensing)
	public Play(boolean Licensed) {
		Second001Pro.bLicensing = Licensed;
		mActivity = Robolectric.buildActivity(Second001Pro.class).setup().get();
		mView = ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
		Frames(1);
	}

	// A save file in the app's storage, before the start
	public static void Save(byte[] Record) throws Exception {
		try (FileOutputStream Out = RuntimeEnvironment.getApplication().openFileOutput("Second001Pro.ini", 0)) {
			Out.write(Record);
		}
	}

	// A V1.1 save: difficulty 0 open with every stage, sound on, no scores
	public static byte[] Record() {
		byte[] B = new byte[546];
		B[0] = (byte) 0xFD;
		B[1] = B[2] = B[3] = 1;
		for (int i = 0; i < 90; i++) {
			B[6 + i * 6] = (byte) (i < 30 ? 1 : 0);
			B[8 + i * 6] = B[9 + i * 6] = B[10 + i * 6] = B[11 + i * 6] = -1;
		}
		return B;
	}

	public void Frames(int N) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) C_Lib.FRAMEMS * N));
		C_OPhoneApp.cLib.Sync();
	}

	private void Touch(int Action, int X, int Y) {
		long Now = SystemClock.uptimeMillis();
		MotionEvent Event = MotionEvent.obtain(Now, Now, Action, X, Y, 0);
		mView.dispatchTouchEvent(Event);
	}

	public void Down(int X, int Y) {
		Touch(MotionEvent.ACTION_DOWN, X, Y);
		Frames(1);
	}

	public void Move(int X, int Y) {
		Touch(MotionEvent.ACTION_MOVE, X, Y);
		Frames(1);
	}

	public void Up(int X, int Y) {
		Touch(MotionEvent.ACTION_UP, X, Y);
		Frames(1);
	}

	public void Tap(int X, int Y) {
		Touch(MotionEvent.ACTION_DOWN, X, Y);
		Up(X, Y);
	}

	public void Tap(int[] P) {
		Tap(P[0], P[1]);
	}

	public void Back() {
		mView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		mView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Frames(1);
	}

	// Where the screen shows the sprite Name (or "text"), null when it does not
	public int[] At(String Name) {
		for (C_Item Item : C_OPhoneApp.cLib.getGameCanvas().mShown)
			if (Item.mName.equals(Name))
				return new int[] { Item.mX, Item.mY };
		return null;
	}

	public int[] Until(String Name, int MaxFrames) {
		for (int i = 0; i < MaxFrames && At(Name) == null; i++)
			Frames(1);
		int[] P = At(Name);
		assertNotNull(Name + " not shown: " + Screen(), P);
		return P;
	}

	// From the difficulty menu: difficulty 0, then its stage menu once it takes touches
	public void Menu() {
		Tap(Until("act_difficult_ui0000", 10));
		Until("act_stagesel_ui0200", 10);
		Frames(2);
	}

	// Then stage N of the stage menu, dragged into view
	public void Stage(int N) {
		String Icon = String.format("act_stagesel_ui%04x", N - 1);
		Menu();
		for (int i = 0; i < 10 && (At(Icon) == null || At(Icon)[0] < 20); i++)
			Drag(60, 160);
		Tap(At(Icon));
		// the stage runs once its intro text shows
		for (int i = 0; i < 20 && !Screen().contains("\""); i++)
			Frames(1);
	}

	// A slow drag across the stage menu: it stops before the finger lifts, so no flick follows
	public void Drag(int From, int To) {
		Down(From, 240);
		for (int X = From; X != To; X += Integer.signum(To - From) * 10)
			Move(X, 240);
		Move(To, 240);
		Frames(3);
		Up(To, 240);
	}

	// Closes a stage's intro text with a tap on an empty spot
	public void Intro() {
		Tap(300, 460);
	}

	public int[] Text(String Text) {
		return At("\"" + Text + "\"");
	}

	// The sprite written at (X, Y), null when none
	public String Name(int X, int Y) {
		for (C_Item Item : C_OPhoneApp.cLib.getGameCanvas().mShown)
			if (Item.mX == X && Item.mY == Y)
				return Item.mName;
		return null;
	}

	// The number drawn with the digit table from act_numb<First> at X, between Y0 and Y1, -1 for none
	public int Number(int First, int X, int Y0, int Y1) {
		int Num = -1;
		for (C_Item Item : C_OPhoneApp.cLib.getGameCanvas().mShown) {
			int Digit = Item.mName.startsWith("act_numb") ? Integer.parseInt(Item.mName.substring(8), 16) - First : -1;
			if (Digit >= 0 && Digit < 10 && Item.mX == X && Item.mY >= Y0 && Item.mY < Y1)
				Num = Math.max(Num, 0) * 10 + Digit;
		}
		return Num;
	}

	public int Count(String Name) {
		int N = 0;
		for (C_Item Item : C_OPhoneApp.cLib.getGameCanvas().mShown)
			N += Item.mName.equals(Name) ? 1 : 0;
		return N;
	}

	// The save file; Field of stage S in difficulty D: 0 lock, 1 stars, 2 score
	public static byte[] File() throws Exception {
		return java.nio.file.Files.readAllBytes(RuntimeEnvironment.getApplication().getFileStreamPath("Second001Pro.ini").toPath());
	}

	public static int Field(byte[] Record, int D, int S, int Field) {
		int At = 6 + D * 180 + S * 6 + Field;
		return Field < 2 ? Record[At] : (Record[At] & 0xFF) | (Record[At + 1] & 0xFF) << 8 | (Record[At + 2] & 0xFF) << 16 | Record[At + 3] << 24;
	}

	// Stage 15: swats each flying mosquito until the round ends
	public void Swat() {
		for (int i = 0; i < 1000 && At("act_result_ui0000") == null; i++) {
			int[] Fly = At("act_015_a00") != null ? At("act_015_a00") : At("act_015_a02");
			if (Fly != null && Fly[1] > 0 && Fly[1] < 480)
				Tap(Fly);
			else
				Frames(1);
		}
	}

	// Stage 17: the eight numbers in descending order, Gap frames apart
	public void Descend(int Gap) {
		for (int i = 7; i >= 0; i--) {
			Tap(At("act_017_a0" + i));
			Frames(Gap);
		}
	}

	// Stage 19: the equation shown is correct
	public boolean Correct() {
		int A = Number(0, 170, 0, 170), B = Number(0, 170, 170, 310), R = Number(0, 170, 310, 480);
		return R == (At("act_numb17") != null ? A + B : A - B);
	}

	public String Screen() {
		return C_OPhoneApp.cLib.getGameCanvas().mShownText + " " + C_OPhoneApp.cLib.getGameCanvas().mShown;
	}

	public int Music() {
		return C_OPhoneApp.cLib.getMediaManager().mMedia;
	}
}
