// Stand-in for the maker's engine (package oms.GameEngine), which no registry serves: one queued message.
package oms.GameEngine;

public class C_MSG {
	private final int mHWnd;
	private final int mMessage;
	private final int mwParam;

	C_MSG(int hWnd, int Message, int wParam) {
		mHWnd = hWnd;
		mMessage = Message;
		mwParam = wParam;
	}

	public int GetMsgHWnd() {
		return mHWnd;
	}

	public int GetMsgMessage() {
		return mMessage;
	}

	public int GetwParam() {
		return mwParam;
	}
}
