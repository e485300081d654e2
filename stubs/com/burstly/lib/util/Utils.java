// Stand-in for the Burstly ad SDK's utilities (the ad service is not rebuilt here).
package com.burstly.lib.util;

import android.app.Activity;

public class Utils {
    /** The display's scale from dp to pixels. */
    public static float getScale(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }
}
