/*
 * Tests each Utility call against Robolectric's shadows: package lookup, notification state,
 * clipboard, the settings and store intents, vibration and the SDK level. The @Before method
 * builds MainActivity before every test and stores its package name in pkg, which most expected
 * values are built from. Results are read back through shadows, such as the next started activity
 * or the vibrator's last duration and pattern.
 */
package com.lornetor.lib_utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.INotificationManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;

import com.lornetor.game.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

/** Utility as the game's scripts call it, with MainActivity launched as UnityPlayer.currentActivity. */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    private MainActivity activity;
    private String pkg;

    @Before
    public void launch() {
        // A default intent is enough here, since no test reads intent data.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pkg = activity.getPackageName();
    }

    @Test
    public void isAppInstalledOnlyForKnownPackages() {
        assertTrue(Utility.isAppInstalled(pkg));
        // An unknown package name must give false rather than an exception.
        assertFalse(Utility.isAppInstalled("com.example.absent"));
    }

    @Test
    public void notificationsEnabledAsksTheServiceForThisPackageElseThePublicCheck() {
        // Without clearing the cached service, NotificationManager would keep a binder from an
        // earlier test and never see the one registered next.
        ReflectionHelpers.setStaticField(NotificationManager.class, "sService", null); // getService caches it
        ShadowServiceManager.addBinderService(Context.NOTIFICATION_SERVICE, INotificationManager.class,
                new INotificationManager.Default() {
                    @Override
                    public boolean areNotificationsEnabledForPackage(String packageName, int uid) {
                        // Answers true only for this app's package and uid, so a true result shows
                        // that Utility passed both.
                        return pkg.equals(packageName) && uid == activity.getApplicationInfo().uid;
                    }
                });
        assertTrue(Utility.isNotificationsEnabled());

        // This service's class declares no areNotificationsEnabledForPackage, as where reflection is blocked.
        ReflectionHelpers.setStaticField(NotificationManager.class, "sService", null);
        ShadowServiceManager.addBinderService(Context.NOTIFICATION_SERVICE, INotificationManager.class,
                new INotificationManager.Default() {});
        // This service only returns defaults, so a true result can only come from this shadow
        // flag, which the public areNotificationsEnabled check reads.
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
        assertTrue(Utility.isNotificationsEnabled());
    }

    @Test
    public void clipboardGivesEmptyBeforeCopyThenTheCopiedText() {
        // Resetting the static clipboard keeps text copied by an earlier test out of this one;
        // with nothing copied, the getter must give "" rather than null.
        ClipboardUtility.clipboard = null;
        assertEquals("", Utility.getTextFromClipboard());
        Utility.copyTextToClipboard("invite-code 7");
        assertEquals("invite-code 7", Utility.getTextFromClipboard());
    }

    @Test
    public void openAppSettingsShowsThisAppsDetails() {
        Utility.openAppSettings();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The data is "package:" followed by the package name, so the settings screen opens this
        // app's own details.
        assertEquals("package:" + pkg, started.getDataString());
    }

    private ShadowVibrator vibrator() {
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        // Set on every call so the vibration tests do not rest on the shadow's default.
        vibrator.setHasVibrator(true);
        return vibrator;
    }

    @Test
    public void vibratorIsOneShotWithFallbackForNonPositiveValues() {
        ShadowVibrator vibrator = vibrator();
        Utility.vibrator(200, 128);
        // getMilliseconds holds the duration of the last one-shot vibration, so 200 shows the
        // duration was passed through unchanged.
        assertEquals(200, vibrator.getMilliseconds());
        Utility.vibrator(0, -5);
        // Both 0 ms and amplitude -5 are non-positive; the shadow then shows 30 ms, the fallback
        // duration. The amplitude fallback is not read back here.
        assertEquals(30, vibrator.getMilliseconds());
    }

    @Test
    public void vibrateIsAWaveform() {
        ShadowVibrator vibrator = vibrator();
        long[] timings = {0, 100, 50, 100};
        int[] amplitudes = {0, 255, 0, 128};
        Utility.vibrate(timings, amplitudes, 1);
        // The timings must arrive unchanged; amplitudes are not checked.
        assertArrayEquals(timings, vibrator.getPattern());
        // Repeat index 1 means the pattern loops from its second timing.
        assertEquals(1, vibrator.getRepeat());
    }

    @Test
    public void toStoreOpensTheMarketApp() {
        Utility.toStore();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + pkg, started.getDataString());
        // The intent is aimed at the Play Store package, so the market app opens it directly
        // rather than a chooser.
        assertEquals("com.android.vending", started.getPackage());
    }

    @Test
    public void toStoreFallsBackToTheWebPageWithoutAMarketApp() {
        // The web address the fallback must open.
        String page = "http://play.google.com/store/apps/details?id=" + pkg;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser for the web page intent only, so nothing resolves the market URI.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // With checkActivities on, starting an intent no activity resolves throws
        // ActivityNotFoundException, as on a device, so the market intent fails and Utility has to
        // open the page.
        shadowOf(activity.getApplication()).checkActivities(true);
        Utility.toStore();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(page, started.getDataString());
        // No package is set on the fallback, so any browser may take it.
        assertNull(started.getPackage());
    }

    @Test
    public void androidVersionIsTheSdkLevel() {
        // 35 is the SDK level this Robolectric run emulates, which getAndroidVersion must report
        // unchanged.
        assertEquals(35, Utility.getAndroidVersion());
    }
}
