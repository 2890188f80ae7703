/*
 * Answers Unity by name: each message goes to one game object's script method through
 * UnityPlayer.UnitySendMessage.
 */
package com.alvitia.qyj3d;

import com.unity3d.player.UnityPlayer;

public class SdkUnityFunction {

    /** The Unity game object whose script receives the SDK callbacks. */
    public static final String UNITY_GAME_OBJECT = "SdkManager";

    public static void CBUnity(String method, String message) {
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, method, message);
    }

    /** Joins the strings in order with "|". */
    public static String GenerateString(String... values) {
        return String.join("|", values);
    }
}
