// Stand-in for the maker's engine (package oms.GameEngine), which no registry serves. The sound device is
// not rebuilt: this keeps what plays, by resource, and plays nothing while music or sound is off.
package oms.GameEngine;

public class C_MediaManager {
	private boolean mMediaEnable = true;
	private boolean mSoundEnable = true;
	// The music playing and the last effect started, 0 for none
	public volatile int mMedia;
	public volatile int mSound;

	public void SetMediaEnable(boolean Enable) {
		mMediaEnable = Enable;
		if (!Enable)
			mMedia = 0;
	}

	public void SetSoundEnable(boolean Enable) {
		mSoundEnable = Enable;
		if (!Enable)
			mSound = 0;
	}

	public boolean GetMediaStatus() {
		return mMediaEnable;
	}

	public boolean GetSoundStatus() {
		return mSoundEnable;
	}

	// Music loops until it is stopped or other music starts
	public void PlayMedia(int Res) {
		if (mMediaEnable)
			mMedia = Res;
	}

	public void StopMedia() {
		mMedia = 0;
	}

	public void PlaySound(int Res) {
		if (mSoundEnable)
			mSound = Res;
	}

	public void StopSound() {
		mSound = 0;
	}
}
