/*
 * On a click, opens a bottom sheet offering two languages with ids "0" and "1", built with the
 * poster fragment's context. The chosen option goes to an EventRouter with code 11 that wraps this
 * listener.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import app.callback.EventRouter;
import listener.SafeClickListener;
import model.OptionItem;
import app.ui2.ItemChooseSheet;

import java.util.ArrayList;

/**
 * PosterCardFragment 的语言菜单监听器
 */
public final class LanguageMenuClickListener extends SafeClickListener {
    public final PosterCardFragment posterFragment;

    public LanguageMenuClickListener(PosterCardFragment posterFragment) {
        this.posterFragment = posterFragment;
    }

    @Override
    public final void onSafeClick(View v) {
        ArrayList<OptionItem> options = new ArrayList<OptionItem>(2);
        options.add(new OptionItem("0", "中文"));
        options.add(new OptionItem("1", "英文"));
        ItemChooseSheet sheet = new ItemChooseSheet(posterFragment.requireContext(), options);
        // A fresh sheet is built on every click, so no sheet state carries over from one click to
        // the next.
        sheet.itemListener = new EventRouter(11, this);
        sheet.show();
    }
}
