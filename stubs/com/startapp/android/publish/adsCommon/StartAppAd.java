// Stand-in for StartApp's ads: ad services are not rebuilt here. It shows no ad; the back key is
// only logged, and the activity goes on with its own back handling.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	public static void disableSplash() {
	}

	public static void onBackPressed(Context context) {
		Log.i("StartAppAd", "back pressed: no ad in this stand-in");
	}
}
