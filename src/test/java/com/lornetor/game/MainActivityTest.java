/*
 * Checks MainActivity under Robolectric: the manifest's launch intent resolves to it, and it
 * becomes UnityPlayer.currentActivity. Further tests cover how it reports its intent data, drains
 * its queue of pending intents on resume, and logs activity results. A last test checks that
 * FacebookMessengerHelper keeps a page id. Each test builds its own activity from launchIntent.
 */
package com.lornetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.lornetor.misstrouble.android.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Robolectric's application for the running test; its package manager answers from the merged
     * manifest.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The intent the launcher would fire to open the app; its component names the launcher
     * activity.
     */
    private Intent launchIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void launcherEntryStartsMainActivityAsCurrentWithPackedResources() {
        Intent intent = launchIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertSame(activity, UnityPlayer.currentActivity);
        // Reading the name through the activity shows that the resources behind this R class are
        // packaged into the app under test.
        assertEquals("Game", activity.getString(R.string.app_name));
    }

    @Test
    public void launchDataIsTheIntentDataOrNull() {
        Intent withData = launchIntent().setData(Uri.parse("game://open?level=3"));
        assertEquals("game://open?level=3",
                Robolectric.buildActivity(MainActivity.class, withData).setup().get().getInentDataString());
        // The plain launch intent carries no data, so the reported string must be null.
        assertNull(Robolectric.buildActivity(MainActivity.class, launchIntent()).setup().get().getInentDataString());
    }

    @Test
    public void queuedIntentsStartAsServicesInOrderOnResumeSkippingNull() {
        // Pausing before filling the queue makes the following resume the step that drains it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launchIntent()).setup().pause();
        MainActivity activity = controller.get();
        activity.newIntentMessages.add(new Intent("first").setPackage(app.getPackageName()));
        // A null entry checks that the drain steps over it without starting anything or failing.
        activity.newIntentMessages.add(null);
        activity.newIntentMessages.add(new Intent("second").setPackage(app.getPackageName()));
        controller.resume();
        assertEquals("first", shadowOf(app).getNextStartedService().getAction());
        assertEquals("second", shadowOf(app).getNextStartedService().getAction());
        // Exactly two services started, in queue order: the null was skipped and nothing was
        // started twice.
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(activity.newIntentMessages.isEmpty());
    }

    @Test
    public void activityResultIsLogged() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launchIntent()).setup().get();
        Intent request = new Intent("pick");
        // Request code 7 must reappear as the first value in the logged message.
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent("picked"));
        // Only the first entry under MainActivity.TAG is read, so the result log must be the first
        // that tag receives after setup.
        String message = ShadowLog.getLogsForTag(MainActivity.TAG).get(0).msg;
        assertTrue(message, message.startsWith("onActivityResult(7," + Activity.RESULT_OK + ","));
    }

    @Test
    public void messengerPageIdIsKept() {
        // No activity is built here; the id is set and read straight back.
        FacebookMessengerHelper.setPageId("page-42");
        assertEquals("page-42", FacebookMessengerHelper.getPageId());
    }
}
