/*
 * Glide listener for the row background in styles 0 and 20. A failed load starts a
 * DayImageLoadTask with mode 0 on a new thread, while a successful one needs no action.
 */
package com.valrovia.todo.Days.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.valrovia.todo.Days.entity.Day;
import com.valrovia.todo.Days.viewHolder.VH_Day;

class DayRVAdapter$1 implements RequestListener<Drawable>
{
    public final Day day;
    public final DayRVAdapter adapter;
    public final VH_Day holder;

    public DayRVAdapter$1(DayRVAdapter adapter, Day day, VH_Day holder)
    {
        this.adapter = adapter;
        this.day = day;
        this.holder = holder;
    }

    @Override
    public final boolean a(@Nullable GlideException e)
    {
        DayImageLoadTask ilt = new DayImageLoadTask(this, day, holder, 0);
        // Each failure starts its own thread, and returning false lets Glide go on with its usual
        // failure handling.
        new Thread(ilt).start();
        return false;
    }

    @Override
    public final boolean f(Drawable drawable)
    {
        return false;
    }
}
