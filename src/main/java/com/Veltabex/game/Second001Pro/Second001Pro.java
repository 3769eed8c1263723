package com.Veltabex.game.Second001Pro;

import android.app.Activity;
import android.os.Bundle;
import oms.licence.C_LicenceServer;

/**
 * The launcher activity: the engine on its view, the game on a thread of its own, and the licence check.
 */
public class Second001Pro extends Activity {
	// Licence confirmed: the logo does not wait for the licence check
	public static boolean bLicensing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		C_OPhoneApp View = new C_OPhoneApp(this);
		setContentView(View);
		View.requestFocus();
		C_OPhoneApp.cLib.Run(new Runnable() {
			public void run() {
				new CCSecond().MainLoop();
				runOnUiThread(new Runnable() {
					public void run() {
						finish();
					}
				});
			}
		});
		if (!bLicensing)
			C_LicenceServer.CheckAccess(getPackageName(), new C_LicenceServer.C_Answer() {
				public void Licensed(boolean Licensed) {
					CCSecond.mCHKCopyright = Licensed ? CCSecond.HAVEDCOPYRIGHT : CCSecond.NOHAVEDCOPYRIGHT;
				}
			});
	}
}
