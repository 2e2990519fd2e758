/*
 * Sets a toolbar's top padding to the status bar height and zeroes the other sides, returning the
 * same toolbar so calls can be chained.
 */
package com.valrovia.todo.Util;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import com.lxj.xpopup.util.XPopupUtils;

public class ToolBar_Util {
    public static Toolbar setToolbarPadding(Context context, Toolbar toolbar) {
        toolbar.setPadding(0, XPopupUtils.getStatusBarHeight(), 0, 0);
        return toolbar;
    }
}
