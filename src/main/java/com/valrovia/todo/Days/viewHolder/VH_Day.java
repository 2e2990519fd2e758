/*
 * RecyclerView holder for a day card. The constructor finds each of its image, text, button,
 * spacer and group views by id once. Adapter code then reads and changes them through public,
 * non-final fields. If an id is missing from the layout, findViewById returns null and that field
 * stays null. A view of a different type makes the cast throw ClassCastException.
 */
package com.valrovia.todo.Days.viewHolder;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.valrovia.todo.R;

public class VH_Day extends BaseViewHolder {
    public AppCompatImageView iv_background, iv_top;
    /**
     * The duration is split across three views, for its state, number and unit, so each can be
     * styled separately.
     */
    public TextView tv_title, tv_date, tv_describe, tv_durationState, tv_duration, tv_durationUnit;

    public Space spacer;
    public MaterialButton btn_duration;

    /**
     * A ConstraintLayout Group applies visibility changes to all the views it references at once.
     */
    public Group group_duration;
    public ShapeableImageView shapeableImageView;

    public VH_Day(View view) {
        super(view);
        iv_background = (AppCompatImageView) view.findViewById(R.id.iv_background);
        shapeableImageView = (ShapeableImageView) view.findViewById(R.id.shapeableImageView);
        iv_top = (AppCompatImageView) view.findViewById(R.id.iv_top);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_describe = (TextView) view.findViewById(R.id.tv_describe);
        tv_durationState = (TextView) view.findViewById(R.id.tv_durationState);
        tv_duration = (TextView) view.findViewById(R.id.tv_duration);
        tv_durationUnit = (TextView) view.findViewById(R.id.tv_durationUnit);
        btn_duration = (MaterialButton) view.findViewById(R.id.btn_duration);
        group_duration = (Group) view.findViewById(R.id.group_duration);
        spacer = (Space) view.findViewById(R.id.spacer);
    }
}
