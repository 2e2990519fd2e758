/*
 * Opens a sheet for the duration text with three options, "中文" (Chinese), "英文" (English) and
 * "自定义天数" (custom days), and hands the choice to a CallbackDispatcher tied to this listener. A new
 * sheet is built on every click.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import app.dispatch.CallbackDispatcher;
import app.ui2.ItemChooseSheet;
import listener.SafeClickListener;
import model.OptionItem;

import java.util.ArrayList;

public final class LanguageOptionsClickListener extends SafeClickListener {

    public final DayShareFragment fragment;

    public LanguageOptionsClickListener(DayShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSafeClick(View view) {
        ArrayList<OptionItem> timeItems = new ArrayList<>(3);
        timeItems.add(new OptionItem("0", "中文"));
        timeItems.add(new OptionItem("1", "英文"));
        timeItems.add(new OptionItem("2", "自定义天数"));
        ItemChooseSheet timeDialog = new ItemChooseSheet(fragment.requireContext(), timeItems);
        timeDialog.itemListener = new CallbackDispatcher(12, this);
        timeDialog.show();
    }

}
