/*
 * Opens a two-option sheet for the share card, one option to toggle the border and one to adjust
 * card opacity, and passes the choice through a CallbackDispatcher tied to this listener.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import app.dispatch.CallbackDispatcher;
import app.ui2.ItemChooseSheet;
import listener.SafeClickListener;
import model.OptionItem;

import java.util.ArrayList;

public final class CardOptionsClickListener extends SafeClickListener {

    public final DayShareFragment fragment;

    public CardOptionsClickListener(DayShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSafeClick(View view) {
        ArrayList<OptionItem> cardItems = new ArrayList<>(2);
        // The label follows the state of frameCard: "显示边框" (show border) when it is GONE,
        // otherwise "隐藏边框" (hide border).
        cardItems.add(new OptionItem("0", fragment.frameCard.getVisibility() == View.GONE ? "显示边框" : "隐藏边框"));
        cardItems.add(new OptionItem("1", "调整卡片透明度"));
        ItemChooseSheet cardDialog = new ItemChooseSheet(fragment.requireContext(), cardItems);
        cardDialog.itemListener = new CallbackDispatcher(10, this);
        cardDialog.show();
    }

}
