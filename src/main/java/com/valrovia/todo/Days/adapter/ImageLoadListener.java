/*
 * Glide listener for a web image cover row. Once the image is ready, it replaces the row's click
 * handler with a ClickListener of kind 8 bound to the image.
 */
package com.valrovia.todo.Days.adapter;

import android.graphics.drawable.Drawable;

import com.valrovia.todo.DataBase.Table_Image;
import com.valrovia.todo.Days.viewHolder.VH_Cover;

import com.bumptech.glide.request.RequestListener;

import app.listener.ClickListener;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final VH_Cover holder;
    public final Table_Image image;

    public ImageLoadListener(VH_Cover holder, Table_Image image) {
        this.holder = holder;
        this.image = image;
    }

    @Override
    public boolean onLoadFailed(@androidx.annotation.Nullable com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure, and the row keeps its earlier click
        // handler.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        holder.itemView.setOnClickListener(new ClickListener(8, image));
        // Returning false lets Glide still show the image.
        return false;
    }
}
