package com.valrovia.todo.Days.adapter;

import android.graphics.drawable.Drawable;

import com.google.android.exoplayer2.ui.q_2;
import com.valrovia.todo.Days.viewHolder.VH_Cover;

import engine.LoadException;
import request.LoadListener;
import timeline.GradientColor;

/**
 * Swaps in the cover's own click handler once its image is ready. After a failed load, the holder
 * keeps the handler set in GradientCoverAdapter.convert.
 */
public final class CoverLoadListener implements LoadListener<Drawable> {
    public final VH_Cover holder;
    public final GradientColor item;

    public CoverLoadListener(VH_Cover holder, GradientColor item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLoadFailed(LoadException e) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource) {
        Drawable drawable = (Drawable) resource;
        holder.itemView.setOnClickListener(new q_2(6,item));
        return false;
    }

}
