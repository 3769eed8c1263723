// Stand-in for the maker's engine (package oms.GameEngine), which no registry serves: the message queue
// that the screens fill and CCSecond reads between them.
package oms.GameEngine;

import java.util.ArrayList;

public class C_MessageMgr {
	private final ArrayList<C_MSG> mQueue = new ArrayList<C_MSG>();

	public void SendMessage(int hWnd, int Message, int wParam, int lParam, int Param5, int Param6) {
		mQueue.add(new C_MSG(hWnd, Message, wParam));
	}

	public int GetMessageQueueLength() {
		return mQueue.size();
	}

	public C_MSG GetMessageQueue(int Index) {
		return mQueue.get(Index);
	}

	public void RemoveAllMsgQueue() {
		mQueue.clear();
	}
}
