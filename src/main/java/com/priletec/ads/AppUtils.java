/*
 * Static helpers over a Context: converting dp to pixels, reading application meta-data from the
 * manifest, the telephony device id and the package name. Both meta-data readers go through
 * readMetaData, which gives null when the package lookup fails. The readers then fall back to ""
 * or false, so no caller ever receives null or an exception.
 */
package com.priletec.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

public class AppUtils {

    public static int dip2px(Context context, float dpValue) {
        // density is 3.0 at xxhdpi, so a 10 dp margin gives 30 px. Math.round rounds halves up, so
        // 1.5 px becomes 2.
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }

    /**
     * aapt stores number-looking values as numbers, so whatever is there is turned into text. An
     * absent key gives "".
     */
    public static String readValueFromManifestToString(Context context, String key) {
        Bundle metaData = readMetaData(context);
        Object value = metaData == null ? null : metaData.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static boolean readValueFromManifestForBool(Context context, String key) {
        Bundle metaData = readMetaData(context);
        // Bundle.getBoolean returns the default, false, both for a missing key and for a value
        // that is stored with another type.
        return metaData != null && metaData.getBoolean(key, false);
    }

    private static Bundle readMetaData(Context context) {
        try {
            // Without the GET_META_DATA flag the returned ApplicationInfo carries no meta-data at
            // all.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // This is null when the manifest declares no meta-data, which the callers handle.
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * "" where the platform gives no device id or refuses it.
     */
    public static String getIMEI(Context context) {
        try {
            // getDeviceId throws a SecurityException when the app lacks the permission it needs,
            // and the catch below turns that into "".
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
