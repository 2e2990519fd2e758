/*
 * Lists the two external-storage permission names as literal strings; the class suppresses the
 * InlinedApi lint check.
 */
package app.ui.layout;

import android.annotation.SuppressLint;

/**
 * 存储权限
 */
@SuppressLint("InlinedApi")
public final class StoragePermissions {
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
    };
}
