/*
 * On a tap on WhiteCardFragment's duration text, offers three unit styles in a bottom sheet:
 * Chinese, English, or a custom day count. The choice goes to a ListenerDispatcher of kind 13 that
 * is bound to this listener.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import java.util.ArrayList;

import app.dispatch.CallbackDispatcher;
import listener.SafeClickListener;
import model.OptionItem;
import app.ui2.ItemChooseSheet;

public final class DayUnitClickListener extends SafeClickListener {
    public final WhiteCardFragment fragment;

    public DayUnitClickListener(WhiteCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public final void onSafeClick(View view) {
		// The ids "0", "1" and "2" identify the options, and the labels are only the text shown.
		ArrayList<OptionItem> list = new ArrayList<>(3);
		list.add(new OptionItem("0", "中文"));
		list.add(new OptionItem("1", "英文"));
		list.add(new OptionItem("2", "自定义天数"));

		ItemChooseSheet ItemChooseSheet = new ItemChooseSheet(fragment.requireContext(), list);
		ItemChooseSheet.itemListener = new app.callback.ListenerDispatcher(13, this);
		ItemChooseSheet.show();
	}
}
