/*
 * Listens for schedule status changes for the finish fragment. When an item is reported finished,
 * it is looked up by uuid and removed from the select adapter if its deadline is before
 * DateUtil.today().
 */
package com.valrovia.todo.Schedule.fragment;

import androidx.annotation.NonNull;

import com.valrovia.todo.Schedule.entity.Schedule_Parent;
import com.valrovia.todo.Schedule.manager.listener.ScheduleOnChangeListener_parent;
import com.valrovia.todo.Util.DateUtil;

class Schedule_finish_Fragment$3 extends ScheduleOnChangeListener_parent {
    
    @Override
    public void onNamesChanged(@NonNull String uuid, boolean status) {
        // status 是否为完成 根据完成的状态决定是是否检查是否应移除
        if (status) {
            Schedule_Parent pa = Schedule_Parent.findByUuid(uuid);
            // Both sides are epoch milliseconds, so a deadline equal to or after today's value
            // keeps the item in the list.
            if (pa.deadline.getTime() < DateUtil.today().getTimeInMillis())
                fragment.selectAdapter.removeItem(pa);
        }
    }
    public Schedule_finish_Fragment$3(Schedule_finish_Fragment fragment) {super();this.fragment = fragment;}
    public final Schedule_finish_Fragment fragment;
}
