/*
 * Unity player activity that empties a synchronized queue of intents in onResume, starting each
 * one as a service, and exposes the data string of its launch intent. onCreate quits and clears
 * any player it still holds before calling the superclass. onActivityResult only logs.
 */
package com.lornetor.game;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends UnityPlayerActivity {

    public static final String TAG = "MainActivity";

    /**
     * Intents queued to be started as services when the activity resumes
     */
    protected List<Intent> newIntentMessages = Collections.synchronizedList(new ArrayList<Intent>());

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Taking index 0 each time empties the queue oldest first. Null entries are skipped, and a
        // start that throws is logged so the rest of the intents are still tried.
        while (newIntentMessages.size() > 0) {
            Intent intent = newIntentMessages.remove(0);
            if (intent != null) {
                try {
                    // Below API 26 the intent is removed from the queue without being started.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startService(intent);
                    }
                } catch (Throwable e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * onNewIntent does not call setIntent, so this returns the data URI of the intent that first
     * started the activity, or null when it has none.
     */
    public String getInentDataString() {
        return getIntent().getDataString();
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Quitting and nulling the inherited player first means the superclass call never finds a
        // leftover player.
        if (mUnityPlayer != null) {
            mUnityPlayer.quit();
            mUnityPlayer = null;
        }

        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
    }

}
