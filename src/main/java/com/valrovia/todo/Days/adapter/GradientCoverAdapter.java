/*
 * Lists the gradient colours of type 0 as cover rows. The constructor reads them with raw SQL on
 * the calling thread, builds each with a top-to-bottom orientation and hands the list to setList.
 * Each row's drawable is loaded through Glide, and its click handler changes once loading
 * succeeds.
 */
package com.valrovia.todo.Days.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.Days.viewHolder.VH_Cover;
import com.valrovia.todo.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import timeline.GradientColor;

import java.util.ArrayList;

import org.litepal.LitePal;
import com.bumptech.glide.Glide;

public final class GradientCoverAdapter extends BaseQuickAdapter {
    public GradientCoverAdapter() {
        super(R.layout.item_day_cover, null);
        Cursor cursor = LitePal.findBySQL("select * from Table_GradientColor where type = ?",
                String.valueOf(0));
        GradientDrawable.Orientation direction = GradientDrawable.Orientation.TOP_BOTTOM;
        // Sized from the row count, so the list needs no growth while filling.
        ArrayList<GradientColor> data = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext())
            data.add(GradientColor.fromCursor(cursor, direction));
        // The cursor is closed only after every row has been read into data.
        cursor.close();
        setList(data);
    }

    /** Rows are bound as VH_Cover, so the holders are made as one. */
    @Override
    protected BaseViewHolder createBaseViewHolder(android.view.View view) {
        return new VH_Cover(view);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        VH_Cover holder = (VH_Cover) baseViewHolder;
        GradientColor item = (GradientColor) o;
        // Until CoverLoadListener swaps it on a ready drawable, a click shows the type 0 snackbar.
        holder.itemView.setOnClickListener(new ActionClickListener(0));
        Context context = getContext();
        Glide.with(context)
                .load(item.getDrawable())
                .listener(new CoverLoadListener(holder,item))
                .into(holder.iv_image);
    }
}
