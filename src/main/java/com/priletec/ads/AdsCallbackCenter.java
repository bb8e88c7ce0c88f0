/*
 * Forwards strings from Java to the Unity game. Every method calls UnityPlayer.UnitySendMessage on
 * the same game object, and the method name picks the C# handler: ad state changes, Google id,
 * impression data, ReYun result or ReYun id. The string reaches the engine unchanged; for example,
 * sendMessageToEngine("INIT_SUCCEED") arrives as OnAdsStateChange("INIT_SUCCEED").
 */
package com.priletec.ads;

import com.unity3d.player.UnityPlayer;

/**
 * Hands messages to the Unity game: one game object, one method for each kind of message.
 */
public class AdsCallbackCenter {
    /**
     * UnitySendMessage finds its target by name, so this must match the name of a game object in
     * the running scene.
     */
    private static final String GAME_OBJECT = "AdsCallbackCenter";

    public static void sendMessageToEngine(String message) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnAdsStateChange", message);
    }

    public static void sendGoogleId(String id) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnGoogleId", id);
    }

    public static void sendAdImpressionData(String data) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnAdImpressionData", data);
    }

    public static void sendReYunResultData(String result) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnReYunResult", result);
    }

    public static void sendReYunId(String id) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnReYunId", id);
    }
}
