/*
 * Glide listener for the type-3 shapeable image in styles 0 and 20, loaded from mLocalImageUri. A
 * failure starts a DayReloadTask with mode 0 on a new thread. Unlike the other listeners it keeps
 * no view holder.
 */
package com.valrovia.todo.Days.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.valrovia.todo.Days.entity.Day;

class DayRVAdapter$6 implements RequestListener<Drawable>
{
    public final Day day;
    public final DayRVAdapter adapter;

    public DayRVAdapter$6(DayRVAdapter adapter, Day day)
    {
        this.adapter = adapter;
        this.day = day;
    }

    @Override
    public final boolean a(@Nullable GlideException e)
    {
        DayReloadTask drt = new DayReloadTask(this, day, 0);
        new Thread(drt).start();
        return false;
    }

    @Override
    public final boolean f(Drawable drawable)
    {
        return false;
    }
}
