// Stand-in for the Burstly ad SDK's banner view (the ad service is not rebuilt here): a plain grey
// block where the ad would show.
package com.burstly.lib.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class BurstlyView extends View {
    public BurstlyView(Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
    }
}
