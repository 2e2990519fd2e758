/*
 * RecyclerView holder for a day record row. The constructor caches its date parts, description,
 * count, content text and image by id. Two ConstraintLayout groups are also cached so the adapter
 * can switch the date block and the image-and-text block on or off together.
 */
package com.valrovia.todo.Days.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.valrovia.todo.R;

public class VH_DayRecord extends BaseViewHolder {
    /**
     * The year, day of month and month are held in separate views rather than as one formatted
     * date string.
     */
    public TextView tv_year, tv_dayOfMonth, tv_month;
    public TextView tv_describe, tv_count, tv_content;
    public ShapeableImageView iv_image;
    public Group group_date, group_imageText;

    public VH_DayRecord(View view) {
        super(view);
        tv_year = (TextView) view.findViewById(R.id.tv_year);
        tv_dayOfMonth = (TextView) view.findViewById(R.id.tv_dayOfMonth);
        tv_month = (TextView) view.findViewById(R.id.tv_month);
        tv_describe = (TextView) view.findViewById(R.id.tv_describe);
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        iv_image = (ShapeableImageView) view.findViewById(R.id.iv_image);
        group_date = (Group) view.findViewById(R.id.group_date);
        group_imageText = (Group) view.findViewById(R.id.group_imageText);
    }
}
