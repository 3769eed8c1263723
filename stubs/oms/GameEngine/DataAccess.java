// Stand-in for the maker's engine (package oms.GameEngine), which no registry serves: a file in the
// app's own storage, read or written whole.
package oms.GameEngine;

import android.content.Context;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DataAccess {
	private FileInputStream mIn;
	private FileOutputStream mOut;

	// False when there is no such file
	public boolean OpenInputFile(Context context, String Name) {
		try {
			mIn = context.openFileInput(Name);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	// Fills Buff as far as the file goes
	public void read(byte[] Buff) {
		try {
			int Len = 0, n;
			while (Len < Buff.length && (n = mIn.read(Buff, Len, Buff.length - Len)) > 0)
				Len += n;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void CloseInputFile() {
		try {
			mIn.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public boolean OpenOutFile(Context context, String Name) {
		try {
			mOut = context.openFileOutput(Name, Context.MODE_PRIVATE);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void write(byte[] Buff) {
		try {
			mOut.write(Buff);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void CloseOutputFile() {
		try {
			mOut.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
