package com.valrovia.todo.Days.fragment;

import android.view.View;

import java.util.ArrayList;

import app.callback.EventRouter;
import listener.SafeClickListener;
import app.ui2.ItemChooseSheet;
import model.OptionItem;

/**
 * Bottom sheet for the card style: show or hide the frame ("0"), card transparency ("1").
 */
public final class CardStyleClickListener extends SafeClickListener {
    public final DayPosterFragment fragment;

    public CardStyleClickListener(DayPosterFragment dayPosterFragment) {
        this.fragment = dayPosterFragment;
    }

    @Override
    public final void onSafeClick(View v) {

        // 卡片样式选项对话框
        ArrayList<OptionItem> items = new ArrayList<>(2);
        // The label follows the frame's current visibility: GONE offers to show the frame, any
        // other state offers to hide it.
        items.add(new OptionItem("0", fragment.frameView.getVisibility() == View.GONE ? "显示边框" : "隐藏边框"));
        items.add(new OptionItem("1", "调整卡片透明度"));
        ItemChooseSheet dialog = new ItemChooseSheet(fragment.requireContext(), items);
        // EventRouter's card-style branch: "0" shows or hides the frame, "1" opens the card
        // transparency slider.
        dialog.itemListener = new EventRouter(15, this);

        dialog.show();
    }
}
