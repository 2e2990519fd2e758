package com.valrovia.todo.Home.adapter;

import android.graphics.Paint;
import android.widget.CompoundButton;

import com.valrovia.todo.DataBase.schedule.Table_Schedule_Child;
import com.valrovia.todo.Home.viewHolder.VH_Schedule_child_Home;
import com.valrovia.todo.Schedule.entity.Schedule_Child;

/**
 * Checkbox of a schedule row, chosen by kind. Kind 0 (ScheduleChildAdapter_Home): finishes or
 * reopens the sub-task, in the row's strike-through and in the table. (Kind 2 served the older
 * Schedule_select_RVAdapter, which stays out of the build.)
 */
public final class ChildCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Object owner;
    public final Object item;
    public final int kind;

    public ChildCheckListener(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VH_Schedule_child_Home holder = (VH_Schedule_child_Home) owner;
        Schedule_Child child = (Schedule_Child) item;
        holder.tv_content.getPaint().setFlags(isChecked ? Paint.STRIKE_THRU_TEXT_FLAG : 0);
        holder.tv_content.invalidate();
        if (child.finish != isChecked) {
            child.finish = isChecked;
            Table_Schedule_Child.updateFinish(child.uuid, isChecked);
        }
    }
}
