/*
 * Shows a sheet built by the caller on each click, reusing the same instance with its fixed
 * options and listener.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import app.ui2.ItemChooseSheet;
import listener.SafeClickListener;

public final class ShowPopupClickListener extends SafeClickListener {


    public final ItemChooseSheet popup;

    public ShowPopupClickListener(ItemChooseSheet popup) {
        this.popup = popup;
    }

    @Override
    public final void onSafeClick(View view) {
        popup.show();
    }
}
