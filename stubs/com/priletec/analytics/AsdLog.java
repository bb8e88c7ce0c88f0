// Stand-in for the maker's analytics library: its debug log.
package com.priletec.analytics;

import android.util.Log;

public class AsdLog {
    private static boolean debug;

    public static void enableDebug(boolean enable) {
        debug = enable;
    }

    public static void LogE(String message) {
        if (debug) {
            Log.e("AsdLog", message);
        }
    }
}
