/*
 * Stand-in for the Unity engine's UnityPlayer (the engine is not here). UnitySendMessage writes
 * what Unity would receive as one log line under the tag "Unity".
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", "UnitySendMessage " + gameObject + "." + method + ": " + message);
    }
}
