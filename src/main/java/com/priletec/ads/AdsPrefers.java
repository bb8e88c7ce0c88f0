/*
 * Stores the date of the first call in the private "ads_prefers" preferences and later compares
 * each call's date with it. The result is true only while the date is unchanged from that first
 * call.
 */
package com.priletec.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdsPrefers {
    private static final String PREFS_NAME = "ads_prefers";
    private static final String KEY_FIRST_DAY = "first_day";

    /**
     * The day of the first call is stored. Answers true on that same day and false on any later
     * day.
     */
    public static boolean onFirstDayEvent(Context context) {
        SharedPreferences prefers = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Locale.US keeps the digits ASCII whatever the device language. The device's default time
        // zone decides when the day changes, so a change of zone can move that point.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(System.currentTimeMillis()));
        String firstDay = prefers.getString(KEY_FIRST_DAY, null);
        if (firstDay == null) {
            // apply writes to disk in the background, but the value is in memory at once, so a
            // second call on the same day finds it and returns true through the equals check.
            prefers.edit().putString(KEY_FIRST_DAY, today).apply();
            return true;
        }
        return firstDay.equals(today);
    }
}
