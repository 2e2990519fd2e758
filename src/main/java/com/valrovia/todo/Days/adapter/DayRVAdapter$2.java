/*
 * Glide listener for the style 10 row background. A failure starts a DayImageLoadTask with mode 2
 * on a new thread, and success needs no action.
 */
package com.valrovia.todo.Days.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.valrovia.todo.Days.entity.Day;
import com.valrovia.todo.Days.viewHolder.VH_Day;

class DayRVAdapter$2 implements RequestListener<Drawable>
{
    public final Day day;
    public final DayRVAdapter adapter;
    public final VH_Day holder;

    public DayRVAdapter$2(DayRVAdapter adapter, Day day, VH_Day holder)
    {
        this.adapter = adapter;
        this.day = day;
        this.holder = holder;
    }

    @Override
    public final boolean a(@Nullable GlideException e)
    {
        DayImageLoadTask ilt = new DayImageLoadTask(this, day, holder, 2);
        // The mode number is what separates this listener from those used by styles 0, 20 and 30,
        // which otherwise act the same.
        new Thread(ilt).start();
        return false;
    }

    @Override
    public final boolean f(Drawable drawable)
    {
        return false;
    }
}
