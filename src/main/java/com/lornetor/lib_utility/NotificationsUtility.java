/*
 * Reports whether the app may post notifications, choosing a path by API level. On API 26 and
 * above it asks the notification service through reflection and falls back to the public
 * NotificationManager call. Below that it looks up AppOpsManager's checkOpNoThrow method and
 * OP_POST_NOTIFICATION field reflectively and compares the result with MODE_ALLOWED. Any failure
 * on the older path gives false.
 */
package com.lornetor.lib_utility;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotificationsUtility {
    private static final String TAG = NotificationsUtility.class.getSimpleName();
    /**
     * These are the names of the AppOpsManager method and constant that isNotificationsEnabled
     * looks up by reflection.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    public static boolean isEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return isNotificationsEnabledV26(context);
        } else {
            return isNotificationsEnabled(context);
        }

    }

    /**
     * Reads the post-notification op code from a static field, then asks AppOpsManager to check
     * that op for this app's uid and package without throwing when access is denied.
     */
    private static boolean isNotificationsEnabled(Context context) {
        Log.d(TAG, "isNotificationsEnabled");
        try {
            Class<?> clazz = Class.forName("android.app.AppOpsManager");
            Object appOpsService = context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Method method = clazz.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field field = clazz.getDeclaredField(OP_POST_NOTIFICATION);
            // getInt(null) works because the field is static. The int it yields is the op code
            // passed to checkOpNoThrow.
            int value = field.getInt(null);
            // The boxed result is cast to int. Any mode other than MODE_ALLOWED, such as
            // MODE_IGNORED or MODE_ERRORED, counts as disabled.
            return ((int) method.invoke(appOpsService, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached only when a reflective step threw, so a missing class, method or field reports
        // notifications as off.
        return false;
    }

    /**
     * Gets the service behind NotificationManager through getService, then calls
     * areNotificationsEnabledForPackage(package, uid). Where that reflective access fails, the
     * public NotificationManager.areNotificationsEnabled() answers instead.
     */
    private static boolean isNotificationsEnabledV26(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            // setAccessible lets the invoke succeed even if getService is not public.
            Method getServiceMethod = notificationManager.getClass().getDeclaredMethod("getService");
            getServiceMethod.setAccessible(true);
            Object notificationService = getServiceMethod.invoke(notificationManager);

            // The method is looked up on the runtime class of the returned service. A missing
            // method or a failed invoke throws into the catch below.
            Method method = notificationService.getClass().getDeclaredMethod("areNotificationsEnabledForPackage"
                    , String.class, Integer.TYPE);
            method.setAccessible(true);

            return (boolean) method.invoke(notificationService, pkg, uid);
        } catch (Exception e) {
            return notificationManager.areNotificationsEnabled();
        }
    }
}
