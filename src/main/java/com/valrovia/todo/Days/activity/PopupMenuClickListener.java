/*
 * Click listener that opens the given popup menu when onSafeClick is called.
 */
package com.valrovia.todo.Days.activity;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import listener.SafeClickListener;

public final class PopupMenuClickListener extends SafeClickListener {
    public final PopupMenu popupMenu;

    public PopupMenuClickListener(PopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }

    @Override
    public final void onSafeClick(View v) {
        popupMenu.show();
    }
};
