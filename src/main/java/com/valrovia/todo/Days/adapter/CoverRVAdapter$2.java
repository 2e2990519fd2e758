/*
 * Glide listener for a cover whose local copy is loaded first. On failure it calls
 * Table_Image.loadWebImgToLocal with the web URI and sets the row's click listener to an
 * ItemClickListener in mode 1. Success changes nothing.
 */
package com.valrovia.todo.Days.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.valrovia.todo.DataBase.Table_Image;
import com.valrovia.todo.Days.entity.Day_coverItem;
import com.valrovia.todo.Days.viewHolder.VH_Cover;

class CoverRVAdapter$2 implements RequestListener<Drawable>
{
    public final Day_coverItem item;
    public final VH_Cover holder;
    public final CoverRVAdapter adapter;
    
    public CoverRVAdapter$2(CoverRVAdapter adapter, Day_coverItem item, VH_Cover holder)
    {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }
    
    @Override
    public final boolean a(@Nullable GlideException e)
    {
        Table_Image.loadWebImgToLocal(adapter.o(), item.webUri);
        holder.itemView.setOnClickListener(new ItemClickListener(item, 1));
        // Returning false leaves Glide's own failure handling in place.
        return false;
    }
    
    @Override
    public final boolean f(Drawable drawable)
    {
        return false;
    }
}
