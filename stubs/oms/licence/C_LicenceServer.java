// Stand-in for the licence server, which can't be had here. It always refuses; its answer comes back on the
// main thread, after what is already queued there, as a server's reply would.
package oms.licence;

import android.os.Handler;
import android.os.Looper;

public class C_LicenceServer {
	public interface C_Answer {
		void Licensed(boolean Licensed);
	}

	public static void CheckAccess(String PackageName, final C_Answer Answer) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Answer.Licensed(false);
			}
		});
	}
}
