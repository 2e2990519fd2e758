package com.valrovia.todo.HabitFormation.viewHolder;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.R;

/**
 * View holder for a reminder row that looks up its single remind-time button once by id, so
 * binding code can set it directly.
 */
public class VH_remind extends BaseViewHolder {
    public MaterialButton btn_remindTime;

    public VH_remind(View itemView) {
        super(itemView);
        btn_remindTime = getView(R.id.btn_remindTime);
    }
}
