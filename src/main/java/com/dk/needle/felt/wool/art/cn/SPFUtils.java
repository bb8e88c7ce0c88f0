/*
 * Reads the stored privacy consent, a single boolean, from the app's private "game_prefs"
 * preferences; nothing here writes it, and a key that was never written reads as false.
 */
package com.dk.needle.felt.wool.art.cn;

import android.content.Context;

public class SPFUtils {
    private static final String PREFS_NAME = "game_prefs";
    private static final String KEY_HAS_SHOW_PERMISSION = "has_show_permission";

    /**
     * The privacy consent that the game stored, false until stored.
     */
    public static boolean getHasShowPermission(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_HAS_SHOW_PERMISSION, false);
    }
}
