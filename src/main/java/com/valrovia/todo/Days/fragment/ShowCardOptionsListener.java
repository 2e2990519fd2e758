/*
 * On a tap on the glass poster card, builds a sheet with two entries, a border toggle and card
 * opacity. The choice goes to an EventRouter of kind 8 that is bound to this listener.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import java.util.ArrayList;

import app.callback.EventRouter;
import listener.SafeClickListener;
import model.OptionItem;
import app.ui2.ItemChooseSheet;

public final class ShowCardOptionsListener extends SafeClickListener {
    public final GlassPosterFragment fragment;

    public ShowCardOptionsListener(GlassPosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSafeClick(View view) {
        // The list is rebuilt on each tap, so the border entry offers to show the frame while it
        // is GONE and to hide it otherwise.
        ArrayList<OptionItem> list = new ArrayList<>(2);
        // 显示或隐藏边框
        list.add(new OptionItem("0", fragment.frameView.getVisibility() == View.GONE ? "显示边框" : "隐藏边框"));
        // 调整卡片透明度
        list.add(new OptionItem("1", "调整卡片透明度"));

        ItemChooseSheet dialog = new ItemChooseSheet(fragment.requireContext(), list);
        dialog.itemListener = new EventRouter(8, this);
        dialog.show();
    }
}
