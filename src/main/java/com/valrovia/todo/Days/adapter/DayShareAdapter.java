/*
 * Selectable list of share items that shows each title on a card. A selected card gets a 1 dp
 * stroke and a fully opaque title; an unselected one gets no stroke and a title at 0.3 alpha. Item
 * clicks go to a CallbackDispatcher of kind 8 holding this adapter. convert sets the same look
 * from isSelected as the two selection callbacks set, so a rebind and a selection change agree.
 */
package com.valrovia.todo.Days.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.Days.viewHolder.VH_Share;
import com.valrovia.todo.R;

import app.base.SelectRecyclerAdapter;
import app.day.ShareItem;
import app.dispatch.CallbackDispatcher;
import app.toolkit.AppUtils;

import java.util.ArrayList;

public final class DayShareAdapter extends SelectRecyclerAdapter {

    public DayShareAdapter(ArrayList data) {
        super(R.layout.item_day_share, data);
        setOnItemClickListener(new CallbackDispatcher(8, this));
    }

    /** Rows are bound as VH_Share, so the holders are made as one. */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new VH_Share(view);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        VH_Share holder = (VH_Share) baseViewHolder;
        ShareItem shareItem = (ShareItem) o;

        holder.tv_title.setText(shareItem.getTitle());

        if (isSelected(shareItem)) {
            // dpToPx turns 1 dp into pixels for the stroke width.
            holder.cardView.setStrokeWidth(AppUtils.dpToPx(getContext(), 1f));
            holder.tv_title.setAlpha(1f);
        } else {
            holder.cardView.setStrokeWidth(0);
            holder.tv_title.setAlpha(0.3f);
        }
    }

    @Override
    public void onItemSelected(BaseViewHolder baseViewHolder, SelectRecyclerAdapter.Selectable b_) {
        VH_Share holder = (VH_Share) baseViewHolder;
        ShareItem shareItem = (ShareItem) b_;

        // Scrolls the list so the newly selected card is brought into view.
        getRecyclerView().scrollToPosition(holder.getLayoutPosition());
        holder.cardView.setStrokeWidth(AppUtils.dpToPx(getContext(), 1f));
        holder.tv_title.setAlpha(1f);
    }

    @Override
    public void onItemUnselected(BaseViewHolder baseViewHolder, SelectRecyclerAdapter.Selectable b_) {
        VH_Share holder = (VH_Share) baseViewHolder;
        ShareItem shareItem = (ShareItem) b_;

        holder.cardView.setStrokeWidth(0);
        holder.tv_title.setAlpha(0.3f);
    }
}
