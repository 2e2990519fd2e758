/*
 * On a click, opens a two-option sheet for the poster card: toggling the border and adjusting the
 * card's transparency. The chosen option goes to a ListenerDispatcher with code 11 that wraps this
 * listener.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import app.callback.ListenerDispatcher;
import listener.SafeClickListener;
import model.OptionItem;
import app.ui2.ItemChooseSheet;

import java.util.ArrayList;

/**
 * PosterCardFragment 的卡片选项监听器
 */
public final class PosterCardOptionsClickListener extends SafeClickListener {
    public final PosterCardFragment posterFragment;

    public PosterCardOptionsClickListener(PosterCardFragment posterFragment) {
        this.posterFragment = posterFragment;
    }

    @Override
    public final void onSafeClick(View v) {
        ArrayList<OptionItem> options = new ArrayList<OptionItem>(2);
        // The label is read when the click happens: a GONE frameCard offers "显示边框" (show), and any
        // other visibility offers "隐藏边框" (hide). Because the sheet is rebuilt on each click, the
        // label matches the border's current state.
        options.add(new OptionItem("0", posterFragment.frameCard.getVisibility() == View.GONE ? "显示边框" : "隐藏边框"));
        options.add(new OptionItem("1", "调整卡片透明度"));
        ItemChooseSheet sheet = new ItemChooseSheet(posterFragment.requireContext(), options);
        sheet.itemListener = new ListenerDispatcher(11, this);
        sheet.show();
    }
}
