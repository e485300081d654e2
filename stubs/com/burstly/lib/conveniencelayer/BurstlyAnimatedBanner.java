// Stand-in for the Burstly ad SDK's animated banner (the ad service is not rebuilt here): it adds
// a placeholder BurstlyView to the given group, hidden until showAd, and fetches no ad.
package com.burstly.lib.conveniencelayer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.burstly.lib.ui.BurstlyView;

public class BurstlyAnimatedBanner {
    private final BurstlyView burstlyView;

    public BurstlyAnimatedBanner(Activity activity, BurstlyAdSize adSize, ViewGroup group,
            ViewGroup.LayoutParams params, String zoneId, String viewName, int refreshRate,
            boolean autoCache) {
        burstlyView = new BurstlyView(activity);
        burstlyView.setVisibility(View.INVISIBLE);
        group.addView(burstlyView, params);
    }

    public BurstlyView getBurstlyView() {
        return burstlyView;
    }

    public void showAd() {
        burstlyView.setVisibility(View.VISIBLE);
    }
}
