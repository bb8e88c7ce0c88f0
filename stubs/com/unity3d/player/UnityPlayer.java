// Stand-in for the Unity engine's UnityPlayer: only the call that this project makes. It logs
// what it is handed, so a run or a test reads the message there.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    /**
     * Unity's own method delivers the message to the named method of the named game object; this
     * one never reaches a scene.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
    }
}
