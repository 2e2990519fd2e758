/*
 * Replacement written for this build: the result callback of XXPermissions (not served here).
 * Only the members that the app implements.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** The permissions now held; allGranted is true when every requested permission is held. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The permissions refused; doNotAskAgain is true when only the system settings can grant them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
