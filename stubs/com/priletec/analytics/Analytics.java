// Stand-in for the maker's analytics library, which fronts ThinkingData, Adjust and Google's
// advertising id. None of them is on these machines: each call logs what it is handed.
package com.priletec.analytics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class Analytics {
    private static final String TAG = "Analytics";
    private static Analytics instance;

    public interface GAIDCallback {
        void onGAID(String id);
    }

    public static Analytics instance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void logThinkingDataEvent(String eventName, JSONObject properties) {
        Log.i(TAG, "logThinkingDataEvent " + eventName + " " + properties);
    }

    public void setThinkingDataUserAdd(JSONObject properties) {
        Log.i(TAG, "setThinkingDataUserAdd " + properties);
    }

    public void setThinkingDataUserOnceProperty(JSONObject properties) {
        Log.i(TAG, "setThinkingDataUserOnceProperty " + properties);
    }

    public void setThinkingDataUserProperty(JSONObject properties) {
        Log.i(TAG, "setThinkingDataUserProperty " + properties);
    }

    public void logAdjustEvent(String token) {
        Log.i(TAG, "logAdjustEvent " + token);
    }

    public void logAdjustRevenueEvent(String token, double revenue, String currency) {
        Log.i(TAG, "logAdjustRevenueEvent " + token + " " + revenue + " " + currency);
    }

    /**
     * Google Play services are not on these machines, so the id is empty, as on such a device.
     */
    public void getGAID(Context context, GAIDCallback callback) {
        Log.i(TAG, "getGAID");
        callback.onGAID("");
    }
}
