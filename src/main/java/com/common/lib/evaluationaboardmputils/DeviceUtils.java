/*
 * Collects device facts for the SDK: storage state, a phone ID or Android ID, model, manufacturer,
 * OS release and the Wi-Fi MAC. getGUID and getAndroidId go through NinthHailed with the keys
 * "GUID" and "ANDROID_ID". Once a non-empty value is saved there, later calls return it without
 * recomputing.
 */
package com.common.lib.evaluationaboardmputils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.util.UUID;

public class DeviceUtils {

    /**
     * True only when external storage reports MEDIA_MOUNTED; states such as read-only return
     * false.
     */
    public static boolean haveSDCard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public static String getDeviceIMEI(Context context) {
        String imeiOrAndroidId;
        if (isPhone(context)) {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // The phone-state permission is checked before getDeviceId is called. Without the
            // permission, this method returns an empty string, not the Android ID.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Without the phone state permission no IMEI can be read
                return "";
            }
            imeiOrAndroidId = telephonyManager.getDeviceId();
        } else {
            // Devices with PHONE_TYPE_NONE, such as Wi-Fi-only tablets, fall back to the secure
            // Android ID.
            imeiOrAndroidId = Settings.Secure.getString(context
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imeiOrAndroidId;
    }

    public static boolean isPhone(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            return false;
        }
        return true;
    }

    /**
     * 获取设备型号
     */
    public static String getModel() {
        String m = android.os.Build.MODEL;
        if (m != null) {
            // The regex strips all whitespace, not just the ends, so "Pixel 7 Pro" becomes
            // "Pixel7Pro".
            return m.trim().replaceAll("\\s*", "");
        } else {
            return "";
        }
    }

    /**
     * 获取OS名字
     */
    public static String getOsName() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取OS版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }


    public static String getGUID(Context context) {
        String guid;
        // A new random UUID is made only when nothing non-empty is stored. After it is saved,
        // every later call returns that same UUID.
        if (TextUtils.isEmpty((String) NinthHailed.getPreference(context, "GUID", ""))) {
            guid = UUID.randomUUID().toString();
            NinthHailed.savePreference(context, "GUID", guid);

        } else {
            guid = (String) NinthHailed.getPreference(context, "GUID", "");

        }

        return guid;

    }

    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Colons are removed from the address, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff". A
        // null address gives "".
        if (wifiInfo.getMacAddress() == null) return "";
        return wifiInfo.getMacAddress().replace(":", "");
    }

    public static String getAndroidId(Context context) {
        String ids;
        // The ID is looked up and saved only while the stored value is empty. Once cached, it is
        // never read from settings again.
        if (TextUtils.isEmpty((String) NinthHailed.getPreference(context, "ANDROID_ID", ""))) {
            ids = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            NinthHailed.savePreference(context, "ANDROID_ID", ids);

        } else {
            ids = (String) NinthHailed.getPreference(context, "ANDROID_ID", "");

        }


        return ids;



    }

}
