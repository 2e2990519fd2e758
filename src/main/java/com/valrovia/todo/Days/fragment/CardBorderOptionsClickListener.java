/*
 * Opens a two-option sheet for a WhiteCardFragment's card, one option to toggle the border and one
 * to adjust card opacity, and hands the choice to an EventRouter tied to this listener.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import app.callback.EventRouter;
import app.ui2.ItemChooseSheet;
import listener.SafeClickListener;
import model.OptionItem;

import java.util.ArrayList;

public final class CardBorderOptionsClickListener extends SafeClickListener {

    public final WhiteCardFragment fragment;

    public CardBorderOptionsClickListener(WhiteCardFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onSafeClick(View view) {
        ArrayList<OptionItem> cardItems = new ArrayList<>(2);
        // The label follows the current state: "显示边框" (show border) when frameView is GONE,
        // otherwise "隐藏边框" (hide border).
        cardItems.add(new OptionItem("0", fragment.frameView.getVisibility() == View.GONE ? "显示边框" : "隐藏边框"));
        cardItems.add(new OptionItem("1", "调整卡片透明度"));
        ItemChooseSheet cardDialog = new ItemChooseSheet(fragment.requireContext(), cardItems);
        cardDialog.itemListener = new EventRouter(13, this);
        cardDialog.show();
    }

}
