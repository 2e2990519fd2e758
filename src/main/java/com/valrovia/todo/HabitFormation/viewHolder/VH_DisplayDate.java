/*
 * Holds the weekday and date text views of one list row, found once in the constructor so later
 * binding only sets their text.
 */
package com.valrovia.todo.HabitFormation.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;

import annotation.KeepClass;

@KeepClass
public class VH_DisplayDate extends BaseViewHolder {
    public final TextView tv_weekday;
    public final TextView tv_date;

    public VH_DisplayDate(View itemView) {
        super(itemView);
        tv_weekday = findView(R.id.tv_weekday);
        tv_date = findView(R.id.tv_date);
    }
}
