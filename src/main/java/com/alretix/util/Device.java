package com.alretix.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Debug;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alretix.marvelavengers.MarvelAvengers;
import com.urbanairship.push.PushManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class that deals with Android device information.
 */
public class Device {
    private static String TAG = Device.class.getSimpleName();
    
    // Fields used in getting UDID.
    private static final String INSTALLATION = "aMAInstallation";
    private static String sUUID = null;
    
    // Cached AndroidID values.
    private static String androidID = null;
    private static String encryptedAndroidID = null;
    
    // Cached DeviceID values.
    private static String deviceID = null;
    private static String encryptedDeviceID = null;
    
    // Cached ODIN value.
    private static String ODIN = null;
        
    // Constants used in encrypted id generation.
    private final static int kCCBlockSizeAES128 = 16;
    private final static int kCCKeySizeAES128 = 16;
    
    /**
     * Get Android SDK Version.
     * @return the android SDK version string
     */
    public static String getAndroidSDKVersion() {
        return android.os.Build.VERSION.RELEASE;
    }
    
    /**
     * Get device manufacturer.
     * @return the device manufacturer string
     */
    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }
    
    /**
     * Get device model.
     * @return the device model string
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }
    
    /**
     * Get APID.
     * @return the APID string
     */
    public static String getAPID() {
      return PushManager.shared().getAPID();
    }

    /**
     * Get UUID.
     * @return the UUID string
     */
    public static String getUUID() {
        Activity currentActivity = (Activity)MarvelAvengers.getActivityInstance();
        // sUUID is set on the first call and kept for the life of the process. After an error it
        // stays "" and the file is not tried again.
        if (sUUID == null) {
            File installation = new File(currentActivity.getApplicationContext().getFilesDir(), INSTALLATION);
            try {
                // The file is written only once, so the same random UUID is returned across
                // launches until the file is removed.
                if (!installation.exists())
                    writeInstallationFile(installation);
                sUUID = readInstallationFile(installation);
            }
            catch (Exception e) {
                sUUID = "";
                Log.d(TAG, "Error occurred in getting UDID.");
            }
        }
        return sUUID;
    }
    
    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // The whole file is read, and it holds only the UUID written by writeInstallationFile.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        // randomUUID gives the 36-character hyphenated form, all ASCII, so default-charset writing
        // and reading round-trip unchanged.
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }
    
    /**
     * Get DeviceID.
     * 
     * @return the Device ID string
     */
    public static String getDeviceId(String encrypted) {
        String retValue = null;
        
        // The cache is used only when both values are set. If encryption returned null, every call
        // queries the system again.
        if (deviceID != null && encryptedDeviceID != null) {
            // encrypted must not be null, and any value other than "1", ignoring case, selects the
            // plain id.
            if (encrypted.equalsIgnoreCase("1")) {
                retValue = encryptedDeviceID;
            }
            else {
                retValue = deviceID;
            }
            return retValue;
        }
        
        Activity currentActivity = (Activity)MarvelAvengers.getActivityInstance();
        TelephonyManager telephonyManager = (TelephonyManager) currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
        
        deviceID = telephonyManager != null ? telephonyManager.getDeviceId() : null;  // Get deviceID.
        // The fallback goes through getAndroidId(), which also fills the android ID cache.
        if (deviceID == null) {  // Use androidID when deviceID is unavailable.
            deviceID = getAndroidId();
        }
        
        // Trimming happens before encryption, so the plain and encrypted values both come from the
        // trimmed id.
        deviceID = deviceID.trim(); // Remove whitespace.
        
        encryptedDeviceID = encryptString(deviceID);
        
        // Return the DeviceID.
        if (encrypted.equalsIgnoreCase("1")) {
            retValue = encryptedDeviceID;
        }
        else {
            retValue = deviceID;
        }
        return retValue;
    }
    
    /**
     * This passes a value other than "1", so it returns the unencrypted id.
     */
    public static String getDeviceId() {
        return getDeviceId("");
    }

    /**
     * Get AndroidId.
     * @return AndroidId/Encrypted AndroidId
     */
    public static String getAndroidId(String encrypted) {
        String retValue = null;
        
        // The same caching rule as getDeviceId applies here: both fields must be non-null.
        if (androidID != null && encryptedAndroidID != null) {
            if (encrypted.equalsIgnoreCase("1")) {
                retValue = encryptedAndroidID;
            }
            else {
                retValue = androidID;
            }
            return retValue;
        }
        
        Activity currentActivity = (Activity)MarvelAvengers.getActivityInstance();
        androidID = Settings.Secure.getString(currentActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        
        encryptedAndroidID = encryptString(androidID);
        
        // encrypted must not be null, and only "1", ignoring case, returns the encrypted form.
        if (encrypted.equalsIgnoreCase("1")) {
            retValue = encryptedAndroidID;
        }
        else {
            retValue = androidID;
        }
        return retValue;
    }
    
    public static String getAndroidId() {
        return getAndroidId("");
    }

    /**
     * Get ODIN, the unique identifier for Android.
     * 
     * @return the ODIN string
     */
    public static String getODIN() {
        // Once ODIN is set, including to "" when the algorithm is missing, it is never recomputed.
        if (ODIN != null) {
            return ODIN;
        }

        try {
            MessageDigest mDigest = MessageDigest.getInstance("SHA1");
            // getAndroidId returns the cached id, or fetches it on the first call.
            // getBytes uses the platform default charset.
            byte[] result = mDigest.digest(getAndroidId().getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i=0; i<result.length; i++) {
                // Adding 0x100 forces three hex digits and substring(1) keeps the low two, giving
                // a zero-padded pair: 0x0a becomes "10a", then "0a". A 20-byte SHA-1 digest gives
                // 40 characters.
                sb.append( Integer.toString( ( result[i] & 0xff ) + 0x100, 16).substring( 1 ) );
            }
 
            ODIN = sb.toString();
        } catch(NoSuchAlgorithmException e) {
            ODIN = "";
        }
        
        return ODIN;
    }
    
    /**
     * This function is called from JNI.It get size of native heap that is allocated to Application.
     * @return the size of native heap
     */
    public static String getNativeHeapAllocatedtoAndroid() {
        return Long.toString(Debug.getNativeHeapAllocatedSize());
    }
    
    /**
     * This function is called from JNI. It get size of free space in native heap.
     * @return the free space in native heap  
     */
    public static String getNativeHeapFreeSizeOfAndroid() {
        return Long.toString(Debug.getNativeHeapFreeSize());
    }
    
    /**
     * This function is called from JNI. It get native heap size.
     * @return the size of native hap
     */
    public static String getNativeHeapSizeOfAndroid() {
        return Long.toString(Debug.getNativeHeapSize());
    }
    
    /**
     * Return proxy host (i.e. proxyHost).
     * @return proxyHost
     */
    public static String getProxyHost() {
        // This returns null when the property is unset.
        return System.getProperty("http.proxyHost");
    }
    
    /**
     * Return proxy port (i.e. proxyPort).
     * @return proxyPort
     */
    public static String getProxyPort() {
        return System.getProperty("http.proxyPort");
    }
    
    /**
     * Get the network type.
     * 
     * @return the network type string
     */
    public static String getNetworkType() {
        Activity currentActivity = (Activity)MarvelAvengers.getActivityInstance();
        NetworkInfo active = getNetworkInfo(currentActivity);
        // Any state other than connected WiFi reports "wwan", including having no network at all.
        boolean bConnectivity = active != null && active.isConnected() && active.getType() == ConnectivityManager.TYPE_WIFI;
        
        // If it's connected to WiFi, return "wifi", else return "wwan".
        return bConnectivity ? "wifi" : "wwan";
    }
    
    /**
     * Check whether a network connection is available.
     * @return true if a connected network exists
     */
    public static boolean hasActiveInternetConnection(Context context) {
        // This only checks that the active network reports connected. No request is sent.
        if (isNetworkAvailable(context)) {
            return true;
        } else {
            Log.d(TAG, "No network available!");
        }
        return false;
    }
    
    private static NetworkInfo getNetworkInfo(Context context){
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }
    
    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Encrypt id with AES and return it as a hex string.
     * @return the encrypted string
     */
    private static String encryptString(String stringToEncrypt) {
        // Get byte array from stringToEncrypt
        ByteArrayOutputStream uniqueIDBytes = new ByteArrayOutputStream();
        try {
            // UTF-8 fixes the byte form, so a non-ASCII id yields more bytes than characters and
            // may need an extra block.
            OutputStreamWriter writer = new OutputStreamWriter(uniqueIDBytes, "UTF-8");
            writer.write(stringToEncrypt);
            writer.flush();
        } catch (UnsupportedEncodingException e) {
            Log.e("UIDevice", "IO System is reporting that UTF-8 is not supported.  This is unlikely.", e);
            throw new IllegalStateException("IO System is reporting that UTF-8 is not supported.  This is unlikely.", e);
        } catch (IOException e) {
            Log.e("UIDevice", "Unable to write into the byte array", e);
            throw new IllegalStateException("Unable to write into the byte array", e);
        }        
        // The buffer sized below rounds this length up to a multiple of 16, so 15 bytes become 16,
        // 16 stay 16, and 17 become 32.
        final byte[] uniqueIDAsData = uniqueIDBytes.toByteArray();
        // Zero-padded buffer whose length is a multiple of the AES block size.
        final byte[] uniqueIDAsPaddedData = new byte[kCCBlockSizeAES128 * ((uniqueIDAsData.length / kCCBlockSizeAES128) + (uniqueIDAsData.length % kCCBlockSizeAES128 > 0 ? 1 : 0))];
 
        // Build the AES key by dropping the junk bytes from the prepared array.
        final byte[] keyPrep = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        final byte[] key = new byte[kCCKeySizeAES128];
        // we need to keep the counter variable outside this loop
        for (int i = 0, counter = 0; i < keyPrep.length; i++) {
          if (i == 1 || i == 4 || i == 11 || i == 19){ //discard
           continue;
          }
          key[counter] = keyPrep[i];
          counter ++;
        }        
        // Copy the data into the zero-padded buffer
        System.arraycopy(uniqueIDAsData, 0, uniqueIDAsPaddedData, 0, uniqueIDAsData.length);
        // AES accepts only 16, 24 or 32 byte keys, and key is 16 bytes here.
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        // Do the encryption
        byte[] returnContent;
        try {
          // ECB without padding needs an input length that is a multiple of 16, which the
          // zero-padded buffer guarantees. The output has the same length as the input.
          Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
          cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
          returnContent = cipher.doFinal(uniqueIDAsPaddedData);
        } catch (InvalidKeyException e) {
          Log.e("UIDevice", "", e);
          throw new IllegalStateException("", e);
        } catch (NoSuchAlgorithmException e) {
          Log.e("UIDevice", "", e);
          throw new IllegalStateException("", e);
        } catch (NoSuchPaddingException e) {
          Log.e("UIDevice", "", e);
          throw new IllegalStateException("", e);
        } catch (IllegalBlockSizeException e) {
          Log.e("UIDevice", "", e);
          throw new IllegalStateException("", e);
        } catch (BadPaddingException e) {
          Log.e("UIDevice", "", e);
          throw new IllegalStateException("", e);
        }
        String result = null;
        // result stays null unless the cipher produced at least one byte.
        if (returnContent != null && returnContent.length > 0) {
          StringBuilder sb = new StringBuilder();
          for (int i = 0; i < returnContent.length; i++) {
              // Each byte becomes two lowercase hex digits, so one 16-byte block gives 32
              // characters and a 36-character UUID (48 bytes after padding) gives 96.
              sb.append(String.format("%02x", returnContent[i] & 0xff));
          }
          result = sb.toString();
        }
        return result;
    }
}
