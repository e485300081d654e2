package com.alretix.util.jni;

import android.util.Log;

import com.alretix.marvelavengers.MarvelAvengers;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Application JNI Bridge.
 *
 * Container for callbacks that need to asynchronously pass back to the C++ code.
 * Some callbacks are posted to the GL thread before reaching the native code.
 * 
 */public class MarvelAvengersJNI {
    // Registering APID.
    public static void registerAPID() {
      // Unlike the posted callbacks, this and the other direct calls run native code on whatever
      // thread calls them.
      registerAPIDJNI();
    }

    /*** Buy a Product from the store ***/
    public static void buyProductCallback(final String response) {
        ((Cocos2dxActivity)MarvelAvengers.getActivityInstance()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // This runs later on the GL thread, not on the caller's thread, so the caller
                // returns before native code sees the response. response is final so the Runnable
                // can capture it.
                buyProductCallbackJNI(response);
            }
        });
    }

    /*** Server connection failed popup ***/
    public static void serverConnectionFailedPopupCallback() {
        ((Cocos2dxActivity)MarvelAvengers.getActivityInstance()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // This is posted to the GL thread like the store callbacks, and the caller does
                // not wait for it.
                serverConnectionFailedPopupCallbackJNI();
            }
        });
    }

    /*** Network connection ***/
    public static void networkConnectionCallback() {
        ((Cocos2dxActivity)MarvelAvengers.getActivityInstance()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                networkConnectionCallbackJNI();
            }
        });
    }

    /*** Back button is pressed ***/
    private static String TAG = MarvelAvengersJNI.class.getSimpleName();
    /**
     * synchronized locks the class, so this and showChildLockPopupCallback never run their native
     * calls at the same time.
     */
    public static synchronized void backButtonPressedCallback() {
      Log.d(TAG, "backButtonPressedCallback!");
      backButtonPressedCallbackJNI();
    }

    /*** Consume a Product from the store ***/
    public static void consumeProductCallback(final String response) {
      ((Cocos2dxActivity)MarvelAvengers.getActivityInstance()).runOnGLThread(new Runnable() {
          @Override
          public void run() {
              consumeProductCallbackJNI(response);
          }
      });
    }

    /*** Product list from the store ***/
    public static void getProductListCallback(final String productsJSON) {
        ((Cocos2dxActivity)MarvelAvengers.getActivityInstance()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                getProductListCallbackJNI(productsJSON);
            }
        });
    }

    /*** When running low on memory ***/
    public static void onLowMemoryCallback() {
      onLowMemoryCallbackJNI();
    }
    
    /*** Crittercism and did crash on last load ***/
    public static void crittercismDidCrashOnLastLoadCallback() {
      crittercismDidCrashOnLastLoadJNI();
    }
    
    /*** Enable or disable local notifications ***/
    public static void enableLocalNotification(boolean isEnabled) {
      enableLocalNotificationJNI(isEnabled);
    }

    /*** Show the child lock popup ***/
    public static synchronized void showChildLockPopupCallback() {
      Log.d(TAG, "showChildLockPopupCallback!");
      showChildLockPopupCallbackJNI();
    }
    
    /**
     * These must be bound by a loaded native library before their first call, or the call throws
     * UnsatisfiedLinkError.
     */
    private static native void backButtonPressedCallbackJNI();
    private static native void buyProductCallbackJNI(String response);
    private static native void consumeProductCallbackJNI(String response);
    private static native void crittercismDidCrashOnLastLoadJNI();
    private static native void enableLocalNotificationJNI(boolean isEnabled);
    private static native void getProductListCallbackJNI(String productsJSON);
    private static native void networkConnectionCallbackJNI();
    private static native void onLowMemoryCallbackJNI();
    private static native void registerAPIDJNI();
    private static native void serverConnectionFailedPopupCallbackJNI();
    private static native void showChildLockPopupCallbackJNI();
}
