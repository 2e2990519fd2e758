/*
 * View holder for a color row that looks up two text views once by id. ColorDeselectCallback
 * clears the selected state of tv_selectColor.
 */
package com.valrovia.todo.HabitFormation.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;

public class VH_Color extends BaseViewHolder {
    public TextView tv_selectColor;
    public TextView tv_color;

    public VH_Color(View itemView) {
        super(itemView);
        tv_selectColor = getView(R.id.tv_selectColor);
        tv_color = getView(R.id.tv_color);
    }
}
