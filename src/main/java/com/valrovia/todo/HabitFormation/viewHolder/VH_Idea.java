/*
 * View holder for an idea row. It looks up a dot image and the date and content text views once by
 * id, so binding code can set them without repeated lookups.
 */
package com.valrovia.todo.HabitFormation.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;

public class VH_Idea extends BaseViewHolder {
    public AppCompatImageView iv_dot;
    public TextView tv_date;
    public TextView tv_content;


    public VH_Idea(View itemView) {
        super(itemView);
        iv_dot = getView(R.id.iv_dot);
        tv_date = getView(R.id.tv_date);
        tv_content = getView(R.id.tv_content);
    }
}
