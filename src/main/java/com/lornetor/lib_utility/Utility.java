/*
 * Static helpers that use UnityPlayer.currentActivity for package lookup, notification and
 * clipboard calls passed on to NotificationsUtility and ClipboardUtility, opening this app's
 * settings page or store listing, vibration, exiting the process and reading the SDK level. Every
 * method except getTextFromClipboard, terminateApp and getAndroidVersion reads currentActivity, so
 * it must be set before those methods are called.
 */
package com.lornetor.lib_utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

// 工具类
public class Utility {
    static String TAG = "Utility";

    /**
     * Returns true only when PackageManager has info for packageName, and NameNotFoundException
     * gives false.
     */
    public static boolean isAppInstalled(String packageName) {
        Log.e(TAG, "isAppInstalled。。。。。" + packageName);
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = UnityPlayer.currentActivity.getApplicationContext().getPackageManager();
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            Log.e(TAG, "isAppInstalled。。。。。packageInfo == null   " + packageInfo);
            return false;
        } else {
            Log.e(TAG, "isAppInstalled。。。。。packageInfo == true   " + packageInfo);
            return true;
        }
    }

    public static boolean isNotificationsEnabled() {
        return NotificationsUtility.isEnabled(UnityPlayer.currentActivity);
    }

    public static void copyTextToClipboard(String text) {
        ClipboardUtility.copyTextToClipboard(UnityPlayer.currentActivity, text);
    }

    public static String getTextFromClipboard() {
        return ClipboardUtility.getTextFromClipboard();
    }

    public static void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uri.fromParts builds a package: URI naming this app, which the details-settings action
        // uses to pick the page to show.
        intent.setData(Uri.fromParts("package", UnityPlayer.currentActivity.getPackageName(), null));
        // Unlike toStore, this catches no ActivityNotFoundException, so a device without this
        // settings screen throws to the caller.
        UnityPlayer.currentActivity.startActivity(intent);
    }

    public static void vibrator(int mills, int amplitude) {
        // Values of zero or below fall back to 30 ms and amplitude 1. For example, vibrator(0, -5)
        // gives 30 ms at amplitude 1. VibrationEffect.DEFAULT_AMPLITUDE (-1) therefore cannot be
        // asked for, and createOneShot throws for amplitudes above 255.
        mills = mills > 0 ? mills : 30;
        amplitude = amplitude > 0 ? amplitude : 1;
        Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || vibrator.hasVibrator() == false) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(mills, amplitude);
            if (vibrationEffect != null)
                vibrator.vibrate(vibrationEffect);
        } else {
            // Before API 26 only the duration is used and the amplitude is dropped.
            vibrator.vibrate(mills);
        }
    }

    public static void toStore() {
        final Activity activity = UnityPlayer.currentActivity;
        final String appPackageName = activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            // Tries the Play Store app first by pinning its package. If nothing handles the market
            // URI, the catch reuses the same intent with a web URL and no package so a browser can
            // open it.
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "navigateToMarket: no market app installed", e);
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
            intent.setPackage(null);
            // A failure on this second attempt is not caught and reaches the caller.
            activity.startActivity(intent);
        }
    }

    /**
     * On API 26 and above, timings and amplitudes must have the same length or createWaveform
     * throws. repeat is an index into timings to loop from, or -1 to play once. Below API 26
     * amplitudes are ignored.
     */
    public static void vibrate(long[] timings, int[] amplitudes, int repeat) {
        Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || vibrator.hasVibrator() == false) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect vibrationEffect = VibrationEffect.createWaveform(timings, amplitudes, repeat);
            if (vibrationEffect != null)
                vibrator.vibrate(vibrationEffect);
        } else {
            vibrator.vibrate(timings, repeat);
        }
    }

    public static void terminateApp() {
        // Ends the whole process with status 0 without finishing the activity first.
        System.exit(0);
    }

    public static int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }
}
