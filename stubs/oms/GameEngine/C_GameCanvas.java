// Stand-in for the maker's engine (package oms.GameEngine), which no registry serves. The renderer is not
// rebuilt: this keeps what the last shown frame held, background, sprites and texts with their places and
// layers, by resource name, so that a run can read the screen. All art is blank, so one box serves every
// sprite: SPRITEHALF pixels each way from the point it is written at.
package oms.GameEngine;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class C_GameCanvas {
	public static final int SPRITEHALF = 16;

	// One thing on the screen: a sprite by resource name, or a text in quotes
	public static class C_Item {
		public final String mName;
		public final int mX, mY, mLayer;

		C_Item(String Name, int X, int Y, int Layer) {
			mName = Name;
			mX = X;
			mY = Y;
			mLayer = Layer;
		}

		public String toString() {
			return mName + "@" + mX + "," + mY + "/" + mLayer;
		}
	}

	private final Context mContext;
	private final HashMap<Integer, String> mNames = new HashMap<Integer, String>();
	private final HashMap<Integer, Integer> mACT = new HashMap<Integer, Integer>();
	private String mText = "";
	private final ArrayList<C_Item> mFrame = new ArrayList<C_Item>();

	// The last shown frame
	public volatile String mShownText = "";
	public volatile List<C_Item> mShown = Collections.emptyList();

	C_GameCanvas(Context context) {
		mContext = context;
	}

	private String Name(int Res) {
		String Name = mNames.get(Res);
		if (Name == null)
			mNames.put(Res, Name = mContext.getResources().getResourceEntryName(Res));
		return Name;
	}

	// The background picture
	public void LoadText(int Res, int X, int Y) {
		mText = Name(Res);
	}

	// Sprite packs, kept by slot
	public void InitACT(int Slot, int Res) {
		mACT.put(Slot, Res);
	}

	public void FreeACT(int Slot) {
		mACT.remove(Slot);
	}

	public void WriteSprite(int ACT, int X, int Y, int Layer) {
		mFrame.add(new C_Item(Name(ACT), X, Y, Layer));
	}

	public void WriteText(String Text, int X, int Y, int Layer) {
		mFrame.add(new C_Item("\"" + Text + "\"", X, Y, Layer));
	}

	// The point lies on sprite ACT written at (X, Y), its box widened by L, T, R, B
	public boolean CHKACTTouch(int TX, int TY, int L, int T, int R, int B, int ACT, int X, int Y) {
		return TX >= X - SPRITEHALF - L && TX <= X + SPRITEHALF + R && TY >= Y - SPRITEHALF - T && TY <= Y + SPRITEHALF + B;
	}

	// The two sprites overlap
	public boolean CHKACTTouch(int ACT1, int X1, int Y1, int ACT2, int X2, int Y2) {
		return Math.abs(X1 - X2) < 2 * SPRITEHALF && Math.abs(Y1 - Y2) < 2 * SPRITEHALF;
	}

	void Clear() {
		mFrame.clear();
	}

	void Show() {
		mShownText = mText;
		mShown = Collections.unmodifiableList(new ArrayList<C_Item>(mFrame));
	}

	// The screen goes dark: nothing written stays
	void Dark() {
		mText = "";
		mFrame.clear();
		Show();
	}
}
