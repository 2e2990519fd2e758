/*
 * Glide listener for a cover image with no local copy, loaded from its web URI. On success it
 * replaces the row's click listener with an ItemClickListener in mode 0. On failure it leaves the
 * listener that CoverRVAdapter.k set.
 */
package com.valrovia.todo.Days.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.valrovia.todo.Days.entity.Day_coverItem;
import com.valrovia.todo.Days.viewHolder.VH_Cover;

class CoverRVAdapter$1 implements RequestListener<Drawable>
{
    public final Day_coverItem item;
    public final VH_Cover holder;
    
    public CoverRVAdapter$1(VH_Cover holder, Day_coverItem item)
    {
        this.holder = holder;
        this.item = item;
    }
    
    @Override
    public final boolean a(@Nullable GlideException e)
    {
        return false;
    }
    
    @Override
    public final boolean f(Drawable drawable)
    {
        holder.itemView.setOnClickListener(new ItemClickListener(item, 0));
        // False keeps Glide's normal handling of the ready drawable.
        return false;
    }
}
