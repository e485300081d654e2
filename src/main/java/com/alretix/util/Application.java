package com.alretix.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alretix.marvelavengers.MarvelAvengers;

import org.cocos2dx.lib.R;

/**
 * Class that deals with the Android application-level information
 *
 */public class Application {
  /**
* Get the application package name
*
* @return the package name
*/
    public static String getPackageName() {
      Activity currentActivity = (Activity)MarvelAvengers.getActivityInstance();
      return currentActivity.getPackageName();
    }
    
    /**
     * Get Version name.
     * 
     * @return the version name string
     */
    public static String getVersionName() {
      PackageInfo packageInfo = getPackageInfo();
      return packageInfo == null ? "" : packageInfo.versionName;
    }
    
    /**
     * Get version code.
     * 
     * @return the version code string
     */
    public static String getVersionCode() {
      PackageInfo packageInfo = getPackageInfo();
      // The int code becomes a string by concatenation, so a code of 12 returns "12".
      return packageInfo == null ? "-1" : packageInfo.versionCode + "";
    }

    /**
     * Get Facebook application ID.
     * 
     * @return the FB AppID string
     */
    public static String getFBAppID() {
      Activity currentActivity = (Activity)MarvelAvengers.getActivityInstance();
      return currentActivity.getApplicationContext().getResources().getString(R.string.fbapplicationId);
    }

    /**
     * Checking whether or not this is an app store / production build
     * 
     * @return true if this is a production build, false otherwise
     */
    public static boolean isProduction() {
      return "production_active".equalsIgnoreCase("production_inactive") ||
          "production_active".equalsIgnoreCase("production_active");
    }
    
    /**
     * Get the application's PackageInfo object
     * @return The package's PackageInfo object
     */
    private static PackageInfo getPackageInfo() {
      // Every failure below returns null, so callers fall back to "" for the version name and "-1"
      // for the version code.
      PackageInfo packageInfo = null;
      
      // Get the Activity instance
      Activity activity = (Activity)MarvelAvengers.getActivityInstance();
      if (activity == null) {
        return null;
      }
      
      // Get the packageManager
      PackageManager packageManager = activity.getPackageManager();
      if (packageManager == null) {
        return null;
      }
      
      // Check package against device; if not installed, return null
      try {
        // Flag 0 asks only for the basic fields, which include versionName and versionCode.
        packageInfo =
            packageManager.getPackageInfo(activity.getPackageName(), 0);
      } catch (PackageManager.NameNotFoundException e) {
        // This is treated the same as the null cases above, so callers never see the exception.
        return null;
      }
      
      return packageInfo;
    }
}
