/*
 * Launches the app's launcher activity under Robolectric with a URI as its data, then makes each
 * Utility call and the two FacebookMessengerHelper calls in turn, printing each call beside its
 * result. The launch must come first, since the activity is read back from
 * UnityPlayer.currentActivity, which is set when a player is created for an activity. Calls that
 * return nothing print "void", so every line has the same "call -> result" shape.
 */
package com.lornetor.game;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.lornetor.lib_utility.Utility;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app as Android does, then makes the calls that the game's scripts make and
 * prints what each returned. Not a test; run it with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * String concatenation prints a null result as "null" instead of failing.
     */
    private static void print(String call, Object result) {
        System.out.println(call + " -> " + result);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This URI becomes the intent's data, which getInentDataString reports further down.
        launch.setData(Uri.parse("game://invite?from=friend"));
        // Loads whatever class the manifest declares as launcher; asSubclass throws
        // ClassCastException unless it is MainActivity or a subclass of it.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        // setup drives the activity through creation to the resumed, visible state, as a real
        // launch would.
        Robolectric.buildActivity(launcher.asSubclass(MainActivity.class), launch).setup();

        // The cast holds only if the activity that last created a player is a MainActivity.
        MainActivity activity = (MainActivity) UnityPlayer.currentActivity;
        print("getInentDataString()", activity.getInentDataString());
        print("Utility.isAppInstalled(\"" + app.getPackageName() + "\")", Utility.isAppInstalled(app.getPackageName()));
        print("Utility.isNotificationsEnabled()", Utility.isNotificationsEnabled());
        Utility.copyTextToClipboard("invite-code 7");
        print("Utility.copyTextToClipboard(\"invite-code 7\")", "void");
        // The added quotes make an empty clipboard show as "" rather than as a blank.
        print("Utility.getTextFromClipboard()", "\"" + Utility.getTextFromClipboard() + "\"");
        Utility.openAppSettings();
        print("Utility.openAppSettings()", "void");
        Utility.vibrator(200, 128);
        print("Utility.vibrator(200, 128)", "void");
        Utility.vibrate(new long[] {0, 100, 50, 100}, new int[] {0, 255, 0, 128}, -1);
        print("Utility.vibrate({0, 100, 50, 100}, {0, 255, 0, 128}, -1)", "void");
        Utility.toStore();
        print("Utility.toStore()", "void");
        print("Utility.getAndroidVersion()", Utility.getAndroidVersion());
        FacebookMessengerHelper.setPageId("page-42");
        print("FacebookMessengerHelper.setPageId(\"page-42\")", "void");
        print("FacebookMessengerHelper.getPageId()", FacebookMessengerHelper.getPageId());
    }
}
