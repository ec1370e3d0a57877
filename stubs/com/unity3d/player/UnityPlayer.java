// Stand-in for the Unity engine's player: not Unity. A message to the game is written to the log
// (tag "Unity"), so a run shows what the game received.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("Unity", gameObject + "." + method + "(" + arg + ")");
    }
}
