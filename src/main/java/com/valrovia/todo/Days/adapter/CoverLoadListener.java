/*
 * Glide listener for a gradient cover row. Once the drawable is ready, it swaps the row's click
 * handler for a ClickByKind of kind 6 bound to the gradient, so the handler set when the row was
 * bound applies only until then.
 */
package com.valrovia.todo.Days.adapter;

import android.graphics.drawable.Drawable;

import com.google.android.exoplayer2.ui.ClickByKind;
import com.valrovia.todo.Days.viewHolder.VH_Cover;

import com.bumptech.glide.request.RequestListener;
import timeline.GradientColor;

public final class CoverLoadListener implements RequestListener<Drawable> {
    public final VH_Cover holder;
    public final GradientColor item;

    public CoverLoadListener(VH_Cover holder, GradientColor item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLoadFailed(@androidx.annotation.Nullable com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide, and the earlier click handler stays on
        // the row.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        holder.itemView.setOnClickListener(new ClickByKind(6,item));
        // Returning false lets Glide still put the drawable into the ImageView.
        return false;
    }

}
