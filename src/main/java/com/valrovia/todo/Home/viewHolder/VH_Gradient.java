/*
 * Wraps a list row whose root view is the image itself.
 */
package com.valrovia.todo.Home.viewHolder;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;

public class VH_Gradient extends BaseViewHolder {
    public ShapeableImageView iv_gradient;


    public VH_Gradient(View view) {
        super(view);
        // For any other root view type, iv_gradient stays null.
        if (view instanceof ShapeableImageView)
            iv_gradient = ((ShapeableImageView) view);
    }
}
