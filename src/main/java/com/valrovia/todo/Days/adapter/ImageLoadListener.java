package com.valrovia.todo.Days.adapter;

import android.graphics.drawable.Drawable;

import com.valrovia.todo.DataBase.Table_Image;
import com.valrovia.todo.Days.viewHolder.VH_Cover;

import engine.LoadException;
import request.LoadListener;

import app.listener.ClickListener;

/**
 * Replaces the click handler set in WebImageCoverAdapter.convert once the image is ready. After a
 * failed load, the holder keeps that handler.
 */
public final class ImageLoadListener implements LoadListener<Drawable> {
    public final VH_Cover holder;
    public final Table_Image image;

    public ImageLoadListener(VH_Cover holder, Table_Image image) {
        this.holder = holder;
        this.image = image;
    }

    @Override
    public boolean onLoadFailed(LoadException e) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource) {
        Drawable drawable = (Drawable) resource;
        holder.itemView.setOnClickListener(new ClickListener(8, image));
        return false;
    }
}
