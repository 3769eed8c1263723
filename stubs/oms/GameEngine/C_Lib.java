// Stand-in for the maker's engine (package oms.GameEngine), which no registry serves: the engine as the game
// sees it. The game runs on a thread of its own; a frame clock on the main thread lets it go one frame at a
// time, so the view's events and the game's frames take turns.
package oms.GameEngine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class C_Lib {
	public static final int FRAMEMS = 33;

	private final Context mContext;
	private final C_GameCanvas mCanvas;
	private final C_Input mInput = new C_Input();
	private final C_MessageMgr mMessageMgr = new C_MessageMgr();
	private final C_MediaManager mMediaManager = new C_MediaManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	// The game waits at the end of a frame; it has ended
	private boolean mParked;
	private boolean mEnded;

	public C_Lib(Context context) {
		mContext = context;
		mCanvas = new C_GameCanvas(context);
	}

	public C_GameCanvas getGameCanvas() {
		return mCanvas;
	}

	public C_Input getInput() {
		return mInput;
	}

	public C_MessageMgr getMessageMgr() {
		return mMessageMgr;
	}

	public C_MediaManager getMediaManager() {
		return mMediaManager;
	}

	public Context getMContext() {
		return mContext;
	}

	// Runs the game on its own thread, a frame each FRAMEMS on the main thread's clock
	public void Run(final Runnable Game) {
		mHandler.post(mTick);
		Thread GameThread = new Thread(new Runnable() {
			public void run() {
				try {
					Game.run();
				} finally {
					synchronized (C_Lib.this) {
						mEnded = true;
						C_Lib.this.notifyAll();
					}
				}
			}
		}, "Game");
		GameThread.setDaemon(true);
		GameThread.start();
	}

	private final Runnable mTick = new Runnable() {
		public void run() {
			synchronized (C_Lib.this) {
				Sync();
				if (mEnded)
					return;
				if (mParked) {
					mParked = false;
					C_Lib.this.notifyAll();
				}
			}
			mHandler.postDelayed(this, FRAMEMS);
		}
	};

	// Waits until the game has finished its frame or ended, ten seconds at most
	public synchronized void Sync() {
		for (int i = 0; i < 100 && !mParked && !mEnded; i++) {
			try {
				wait(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	// Fade in and fade out: the screen shows for Time ms; after a fade out it is dark
	public void ViewOpen(int Time) {
		for (int i = 0; i < Time / FRAMEMS; i++)
			WaitBLK();
	}

	public void ViewDark(int Time) {
		ViewOpen(Time);
		mCanvas.Dark();
	}

	// A new frame begins
	public void ClearACT() {
		mCanvas.Clear();
	}

	public void ReadTouch() {
		mInput.ReadTouch();
	}

	// The frame is shown; waits for the next one
	public void WaitBLK() {
		mCanvas.Show();
		synchronized (this) {
			mParked = true;
			notifyAll();
			while (mParked) {
				try {
					wait();
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
