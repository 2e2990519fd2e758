/*
 * Glide listener for the style 40 background, whose request starts from mLocalImageUri. On failure
 * it starts a DayImageLoadTask with mode 6 on a new thread, but only when mWebImageUri is
 * non-empty.
 */
package com.valrovia.todo.Days.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.valrovia.todo.Days.entity.Day;
import com.valrovia.todo.Days.viewHolder.VH_Day;

class DayRVAdapter$4 implements RequestListener<Drawable>
{
    public final Day day;
    public final DayRVAdapter adapter;
    public final VH_Day holder;

    public DayRVAdapter$4(DayRVAdapter adapter, Day day, VH_Day holder)
    {
        this.adapter = adapter;
        this.day = day;
        this.holder = holder;
    }

    @Override
    public final boolean a(@Nullable GlideException e)
    {
        // With a null or empty web URI no task starts and no thread is created.
        if (!TextUtils.isEmpty(day.mWebImageUri))
        {
            DayImageLoadTask ilt = new DayImageLoadTask(this, day, holder, 6);
            new Thread(ilt).start();
        }
        return false;
    }

    @Override
    public final boolean f(Drawable drawable)
    {
        return false;
    }
}
