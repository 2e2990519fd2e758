/*
 * Replacement written for this build for XXPermissions (not served here). It hands on to Android's
 * own permission calls: checkSelfPermission and requestPermissions, and for the overlay permission
 * Settings.canDrawOverlays and the system's overlay settings screen. Only the members the app calls.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class XXPermissions {

    /** Request code of the settings screen that startPermissionActivity opens. */
    public static final int REQUEST_CODE = 1025;

    /** Runtime permissions the app has asked for; before a first request Android offers no rationale either. */
    private static final Set<String> requested = new HashSet<>();

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (!permissions.contains(name)) {
                permissions.add(name);
            }
        }
        return this;
    }

    /**
     * Asks for the permissions not held yet. The callback hears onGranted with what is held and,
     * when something is refused, onDenied with the rest.
     */
    public void request(OnPermissionCallback callback) {
        if (permissions.isEmpty()) {
            throw new IllegalArgumentException("no permission to request");
        }
        if (isGranted(context, permissions.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("permissions can only be requested from a FragmentActivity");
        }
        requested.addAll(permissions);
        PermissionRequestFragment.start((FragmentActivity) activity, new ArrayList<>(permissions), callback);
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            if (!isGranted(context, name)) {
                return false;
            }
        }
        return true;
    }

    static boolean isGranted(Context context, String name) {
        if (isSpecial(name)) {
            return Settings.canDrawOverlays(context);
        }
        return context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
    }

    static boolean isSpecial(String name) {
        return Permission.SYSTEM_ALERT_WINDOW.equals(name);
    }

    /**
     * Whether one of the permissions can now only be granted in the system settings: a runtime
     * permission that was asked for, is not held, and for which Android shows no rationale any
     * more. The overlay permission is granted on its settings screen each time, so it never is.
     */
    public static boolean isPermanentDenied(Activity activity, List<String> names) {
        for (String name : names) {
            if (!isSpecial(name) && requested.contains(name) && !isGranted(activity, name)
                    && !activity.shouldShowRequestPermissionRationale(name)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the system screen where the user grants the permissions by hand. */
    public static void startPermissionActivity(Activity activity, String... names) {
        activity.startActivityForResult(settingsIntent(activity, Arrays.asList(names)), REQUEST_CODE);
    }

    static Intent settingsIntent(Context context, List<String> names) {
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        for (String name : names) {
            if (isSpecial(name) && !isGranted(context, name)) {
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
            }
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
