package com.valrovia.todo.HabitFormation.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;

/**
 * View holder for a habit insist row that looks up the icon, content and consistent text views
 * once by id, so binding code can fill them directly.
 */
public class VH_habit_insist extends BaseViewHolder {
    public TextView tv_icon;
    public TextView tv_content;
    public TextView tv_consistent;

    public VH_habit_insist(View itemView) {
        super(itemView);
        tv_icon = getView(R.id.tv_icon);
        tv_content = getView(R.id.tv_content);
        tv_consistent = getView(R.id.tv_consistent);
    }
}
