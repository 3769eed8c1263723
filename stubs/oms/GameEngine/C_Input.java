// Stand-in for the maker's engine (package oms.GameEngine), which no registry serves: the touches and
// keys that the view hands in, taken frame by frame.
package oms.GameEngine;

import java.util.ArrayList;

public class C_Input {
	public static final int TOUCH_DOWN = 0;
	public static final int TOUCH_UP = 1;
	public static final int TOUCH_MOVE = 2;

	// Waiting for the next frame: {kind, x, y} and released key codes
	private final ArrayList<int[]> mTouchQueue = new ArrayList<int[]>();
	private final ArrayList<Integer> mKeyQueue = new ArrayList<Integer>();

	// This frame
	private boolean mDown, mUp, mMove;
	private final ArrayList<Integer> mUpKeys = new ArrayList<Integer>();
	// Last known places; a drag reads its touch-down after it
	private int mDownX, mDownY, mUpX, mUpY, mMoveX, mMoveY;

	// From the view
	public synchronized void Touch(int Kind, int X, int Y) {
		mTouchQueue.add(new int[] { Kind, X, Y });
	}

	public synchronized void KeyUp(int Code) {
		mKeyQueue.add(Code);
	}

	// Takes this frame's touches. A second down or up, or a touch after an up, waits for the next frame,
	// so that none is lost; moves in between leave the last place.
	synchronized void ReadTouch() {
		mDown = mUp = mMove = false;
		while (!mTouchQueue.isEmpty()) {
			int[] Event = mTouchQueue.get(0);
			if (mUp || (Event[0] == TOUCH_DOWN && mDown))
				break;
			if (Event[0] == TOUCH_DOWN) {
				mDown = true;
				mDownX = Event[1];
				mDownY = Event[2];
			} else if (Event[0] == TOUCH_UP) {
				mUp = true;
				mUpX = Event[1];
				mUpY = Event[2];
			} else {
				mMove = true;
				mMoveX = Event[1];
				mMoveY = Event[2];
			}
			mTouchQueue.remove(0);
		}
	}

	// Takes the keys released since the last frame; a key released twice waits for the next one
	public synchronized void ReadKeyBoard() {
		mUpKeys.clear();
		while (!mKeyQueue.isEmpty() && !mUpKeys.contains(mKeyQueue.get(0)))
			mUpKeys.add(mKeyQueue.remove(0));
	}

	public boolean CHKUpKey(int Code) {
		return mUpKeys.contains(Code);
	}

	public boolean CHKTouchDown() {
		return mDown;
	}

	public boolean CHKTouchUp() {
		return mUp;
	}

	public boolean CHKTouchMove() {
		return mMove;
	}

	public int GetTouchDownX() {
		return mDownX;
	}

	public int GetTouchDownY() {
		return mDownY;
	}

	public int GetTouchUpX() {
		return mUpX;
	}

	public int GetTouchUpY() {
		return mUpY;
	}

	public int GetTouchMoveX() {
		return mMoveX;
	}

	public int GetTouchMoveY() {
		return mMoveY;
	}
}
