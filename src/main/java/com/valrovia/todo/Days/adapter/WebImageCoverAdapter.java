/*
 * Lists the preset web images from Table_Image.getDaysWebPresetImage as cover rows, each loaded by
 * Glide from its origin URI.
 */
package com.valrovia.todo.Days.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.DataBase.Table_Image;
import com.valrovia.todo.Days.activity.DayClickListener;
import com.valrovia.todo.Days.viewHolder.VH_Cover;
import com.valrovia.todo.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;

public final class WebImageCoverAdapter extends BaseQuickAdapter {
    public WebImageCoverAdapter() {
        // The adapter starts with no data, and the list is set right after, on the calling thread.
        super(R.layout.item_day_cover,null);
        setList(Table_Image.getDaysWebPresetImage());
    }

    /** Rows are bound as VH_Cover, so the holders are made as one. */
    @Override
    protected BaseViewHolder createBaseViewHolder(android.view.View view) {
        return new VH_Cover(view);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        VH_Cover holder = (VH_Cover) baseViewHolder;
        Table_Image image = (Table_Image) o;
        // A click first goes to DayClickListener with kind 1; ImageLoadListener replaces it once
        // the image is ready.
        holder.itemView.setOnClickListener(new DayClickListener(1));
        Context context = getContext();
        Glide.with(context)
                .load(image.getOriginUri())
                .listener(new ImageLoadListener(holder,image))
                .into(holder.iv_image);
    }
}
