/*
 * Replacement written for this build: the permission names of XXPermissions (not served here),
 * as the app uses them. They are Android's own permission strings.
 */
package com.hjq.permissions;

import android.Manifest;

public final class Permission {

    public static final String SYSTEM_ALERT_WINDOW = Manifest.permission.SYSTEM_ALERT_WINDOW;
    public static final String READ_CALENDAR = Manifest.permission.READ_CALENDAR;
    public static final String WRITE_CALENDAR = Manifest.permission.WRITE_CALENDAR;

    private Permission() {
    }

    public static final class Group {
        public static final String[] CALENDAR = {READ_CALENDAR, WRITE_CALENDAR};

        private Group() {
        }
    }
}
