/*
 * Scales and positions a Burstly banner so a layout designed for a 1280x720 screen keeps the same
 * proportions on the real display. The constructor reads the display size once into mDeviceSize
 * and sets the view's scale from it, also dividing out the value Utils.getScale returns. showAd
 * then uses the stored size to centre the banner horizontally near the bottom edge, so it depends
 * on the constructor having filled mDeviceSize.
 */
package com.alretix.marvelavengers;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.burstly.lib.conveniencelayer.BurstlyAdSize;
import com.burstly.lib.conveniencelayer.BurstlyAnimatedBanner;
import com.burstly.lib.ui.BurstlyView;
import com.burstly.lib.util.Utils;

public class CustomBurstlyAnimatedBanner extends BurstlyAnimatedBanner{
	
	/**
	 * Banner size in base-screen pixels; these fields are public static and mutable, so a change
	 * affects every instance the next time showAd runs.
	 */
	public static int BANNER_AD_WIDTH =720;
	public static int BANNER_AD_HEIGHT =90;
	final int BASE_SCREEN_WIDTH = 1280;
	final int BASE_SCREEN_HEIGHT = 720;
	
	public float scaleFactorX = 1F;
	public float scaleFactorY = 1F;
	private Point mDeviceSize = null;
	
	public CustomBurstlyAnimatedBanner(Activity activity, BurstlyAdSize adsize,
			ViewGroup group, ViewGroup.LayoutParams params, String zoneId,
			String viewName, int refreshRate, boolean autoCache) {
		super(activity, adsize, group, params, zoneId, viewName,
				refreshRate, autoCache);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		Log.d(MarvelAvengers.class.getSimpleName(),"alex. displaymetrics.widthPixels = " +displaymetrics.widthPixels + "displaymetrics.heightPixels" + displaymetrics.heightPixels);
		Log.d(MarvelAvengers.class.getSimpleName(),"alex. displaymetrics.xdpi = " +displaymetrics.xdpi + "displaymetrics.ydpi" + displaymetrics.ydpi);
		
		mDeviceSize = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(mDeviceSize);
		Log.d(MarvelAvengers.class.getSimpleName(),"alex. mDeviceSize.x = " +mDeviceSize.x + "mDeviceSize.y" + mDeviceSize.y);
		Log.d(MarvelAvengers.class.getSimpleName(),"alex. mAdSize.x = " +adsize.getWidth() + "mDeviceSize.y" + adsize.getHeight());
		
		// Starts from the inverse of the library scale so that the screen-ratio factors below set
		// the final scale.
		scaleFactorX = 1F/Utils.getScale(activity);
		scaleFactorY = 1F/Utils.getScale(activity);
		
		BurstlyView burstlyView = getBurstlyView();
		
		// Example: a 1920x1080 display with a library scale of 1.5 gives (1/1.5) * (1920/1280) =
		// 1.0, so setScaleX is skipped.
		scaleFactorX = scaleFactorX * (mDeviceSize.x/(float)BASE_SCREEN_WIDTH);
		scaleFactorY = scaleFactorY * (mDeviceSize.y/(float)BASE_SCREEN_HEIGHT);
				
		Log.d(MarvelAvengers.class.getSimpleName(),"alex. scalefactor = " +scaleFactorX + " alex. scalefactor y = " + scaleFactorY);
		// Exact float comparison, so the view keeps its default scale only when the factor is
		// exactly 1.
		if(scaleFactorX != 1)
			burstlyView.setScaleX(scaleFactorX);
		
		if(scaleFactorY != 1)
			burstlyView.setScaleY(scaleFactorY);
		
		 burstlyView.setPivotX(0.5F);
		 burstlyView.setPivotY(1F);

		
		
	}

	@Override
	public void showAd() {
		
		 super.showAd();
		 
		 View burstlyView = getBurstlyView();
		 // Example on a 1080-pixel-high display: 90 * 1.5 = 135, so posY = 1080 - 135 - 32.4 =
		 // 912.6, leaving a 3% bottom margin.
		 float scaledSize = BANNER_AD_HEIGHT * (mDeviceSize.y/(float)BASE_SCREEN_HEIGHT);
		 float posY = mDeviceSize.y - scaledSize;
		 posY =(float) (posY - mDeviceSize.y * 0.03);
		 // scaledSize is reused for the width: 720 * 1920/1280 = 1080, so posX = (1920 - 1080) / 2
		 // = 420.
		 scaledSize = BANNER_AD_WIDTH * (mDeviceSize.x/(float)BASE_SCREEN_WIDTH);
		 float posX = (mDeviceSize.x - scaledSize) / 2;
		 burstlyView.setX(posX);
		 burstlyView.setY(posY);
		 
		 
		 // hack to debug this offset thing here
		 float firstX = burstlyView.getX();
		 float firstY = burstlyView.getY();
		 Log.d("mush","alex. burstlyView.getX() = " + burstlyView.getX() + "burstlyView.getY()" + burstlyView.getY());
		 Log.d("mush","alex. burstlyView.getPivotX() = " + burstlyView.getPivotX() + "burstlyView.getPivotY()" + burstlyView.getPivotY());
		 Log.d("mush","alex. burstlyView.getMeasuredWidth() = " + burstlyView.getMeasuredWidth() + "burstlyView.getMeasuredHeight()" + burstlyView.getMeasuredHeight());
		 
		 Log.d("mush","alex. second placed it at x = " + firstX + " and y at = " + firstY);
		 Log.d("mush","alex. second scale x = " + burstlyView.getScaleX() + " and scale y at = " + burstlyView.getScaleY());
		 
		
		 
	}

}
