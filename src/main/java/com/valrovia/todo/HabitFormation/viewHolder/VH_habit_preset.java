package com.valrovia.todo.HabitFormation.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;

/**
 * View holder for a preset habit row that resolves the icon, content and describe text views once
 * through itemView.findViewById. A missing id leaves that field null.
 */
public class VH_habit_preset extends BaseViewHolder {
    public TextView tv_icon;
    public TextView tv_content;
    public TextView tv_describe;

    public VH_habit_preset(View itemView) {
        super(itemView);
        tv_icon = itemView.findViewById(R.id.tv_icon);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_describe = itemView.findViewById(R.id.tv_describe);
    }
}
