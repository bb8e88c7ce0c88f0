// Stand-in for the maker's analytics library: its ThinkingData and ReYun front. Each call logs
// what it is handed; nothing here judges users.
package com.priletec.analytics.thinking;

import android.util.Log;

import org.json.JSONObject;

import java.util.UUID;

public class ThinkingManager {
    private static final String TAG = "ThinkingManager";
    private static ThinkingManager instance;
    private final String reYunId = UUID.randomUUID().toString();

    public static ThinkingManager instance() {
        if (instance == null) {
            instance = new ThinkingManager();
        }
        return instance;
    }

    public void logTaskEventWithPageAds(String page, String type, String event, boolean ads, String properties) {
        Log.i(TAG, "logTaskEventWithPageAds " + page + " " + type + " " + event + " " + ads + " " + properties);
    }

    public void sdkAdShowCountAds(String event) {
        Log.i(TAG, "sdkAdShowCountAds " + event);
    }

    public void setUserPropertyAds(JSONObject properties, boolean once) {
        Log.i(TAG, "setUserPropertyAds " + properties + " " + once);
    }

    public void setUserProperty(JSONObject properties, boolean once) {
        Log.i(TAG, "setUserProperty " + properties + " " + once);
    }

    public String getReYunId() {
        return reYunId;
    }

    public boolean isIsValidUser() {
        return false;
    }
}
