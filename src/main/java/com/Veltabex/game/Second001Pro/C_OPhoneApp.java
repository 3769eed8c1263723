/*
 * A View that builds the engine library, keeps it in the static cLib that every screen uses, and
 * forwards touch actions and key releases to its input.
 */
package com.Veltabex.game.Second001Pro;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import oms.GameEngine.C_Input;
import oms.GameEngine.C_Lib;

/**
 * The engine joined to Android: the game's view, which hands its touches and keys to the engine's input.
 */
public class C_OPhoneApp extends View {
	public static C_Lib cLib;

	public C_OPhoneApp(Context context) {
		super(context);
		// Each new view replaces the shared cLib.
		cLib = new C_Lib(context);
		// Focus lets the view receive key events.
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Other actions, such as a cancel, are consumed but not forwarded.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			cLib.getInput().Touch(C_Input.TOUCH_DOWN, (int) event.getX(), (int) event.getY());
			break;
		case MotionEvent.ACTION_UP:
			cLib.getInput().Touch(C_Input.TOUCH_UP, (int) event.getX(), (int) event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			cLib.getInput().Touch(C_Input.TOUCH_MOVE, (int) event.getX(), (int) event.getY());
			break;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key downs are swallowed; only releases reach the input, which CHKUpKey reads.
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		cLib.getInput().KeyUp(keyCode);
		return true;
	}
}
