/*
 * RecyclerView holder for a cover item. It caches the ShapeableImageView with id iv_image from the
 * item view for the adapter's binding code.
 */
package com.valrovia.todo.Days.viewHolder;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.valrovia.todo.R;

public class VH_Cover extends BaseViewHolder {

    public ShapeableImageView iv_image;

    public VH_Cover(View view) {
        super(view);
        iv_image = (ShapeableImageView) view.findViewById(R.id.iv_image);
    }
}
