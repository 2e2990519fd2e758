/*
 * Binds subtasks (Schedule_Child) to rows holding a finish checkbox and content text. The caller
 * fills data directly, as Dialog_Home_Schedule does before attaching the adapter.
 */
package com.valrovia.todo.Home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.Home.viewHolder.VH_Schedule_child_Home;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.entity.Schedule_Child;

public class ScheduleChildAdapter_Home extends BaseQuickAdapter {

    public ScheduleChildAdapter_Home() {
        super(R.layout.viewholder_schedule_child_home, null);

        j = new androidx.core.view.inputmethod.a_2(this, 13);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, Object o) {
        Schedule_Child s = (Schedule_Child) o;
        VH_Schedule_child_Home k = (VH_Schedule_child_Home) holder;

        // The listener is attached before setChecked, so a state change during binding reaches
        // this row's own listener.
        k.ck_finish.setOnCheckedChangeListener(new ChildCheckListener(k, s, 0));
        k.ck_finish.setChecked(s.finish);
        k.tv_content.setText(s.content);
    }
}
