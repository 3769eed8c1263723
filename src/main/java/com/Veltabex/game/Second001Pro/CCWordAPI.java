package com.Veltabex.game.Second001Pro;

/**
 * The text on screen: "[x1,y1,x2,y2,...]^line1^line2..." puts each line at its own point.
 */
public class CCWordAPI {
	private static String[] mLines = {};
	private static int[] mPoints = {};

	// Align and Size are for a renderer that lays text out; the engine keeps each line at its point
	public static void InitString(String Text, int Align, int Size) {
		String[] Part = Text.split("\\^");
		String[] Point = Part[0].substring(1, Part[0].length() - 1).split(",");
		mPoints = new int[Point.length];
		for (int i = 0; i < Point.length; i++)
			mPoints[i] = Integer.parseInt(Point[i].trim());
		mLines = new String[Part.length - 1];
		System.arraycopy(Part, 1, mLines, 0, mLines.length);
	}

	public static void OnDraw() {
		OnDraw(0, 2);
	}

	// Moved by DX on that layer
	public static void OnDraw(int DX, int Layer) {
		for (int i = 0; i < mLines.length; i++)
			C_OPhoneApp.cLib.getGameCanvas().WriteText(mLines[i], mPoints[2 * i] + DX, mPoints[2 * i + 1], Layer);
	}
}
