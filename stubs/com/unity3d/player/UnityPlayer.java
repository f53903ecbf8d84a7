// Stand-in for the Unity engine's player, which no registry serves: it renders nothing and runs no
// game, and holds only the members that this project calls.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    /** The activity whose player was created last. */
    public static Activity currentActivity;

    private final Activity activity;

    public UnityPlayer(Activity activity) {
        this.activity = activity;
        currentActivity = activity;
    }

    /** Stops this player; the activity is no longer the current one. */
    public void quit() {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
