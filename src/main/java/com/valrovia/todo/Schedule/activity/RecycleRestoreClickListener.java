/*
 * Click handler for the recycle bin's restore and search buttons. For kind 0 with a selection, it
 * sets del to 0 on each selected parent row, adds calendar events for those rows and posts an
 * added event per key so that listeners on the bus receive them. It then removes the rows from the
 * bin's list. Any other kind runs the activity's search.
 */
package com.valrovia.todo.Schedule.activity;

import android.content.ContentValues;
import android.view.View;

import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;

import schedulebus.ScheduleEventBus;
import org.litepal.LitePal;
import schedule.ScheduleParent;
import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;

/**
 * 恢复与搜索按钮点击
 *
 * @noinspection ClassCanBeRecord
 * @see ScheduleRecycleActivity*/
public final class RecycleRestoreClickListener implements View.OnClickListener {
    public final int kind;
    public final ScheduleRecycleActivity activity;

    public RecycleRestoreClickListener(ScheduleRecycleActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        switch (kind){
            case 0:{
                if (AppUtils.isFastClick() && activity.adapter.hasSelection()) {
                    // 恢复选中的Parent
                    ContentValues values = new ContentValues();
                    values.put("del", 0);
                    // The keys are read once and reused for the database update, the calendar
                    // events and the bus posts, so all three act on the same set.
                    String[] keys = activity.adapter.getSelectedKeys();
                    LitePal.updateAll(Table_Schedule_Parent.class, values, String.format("uuid in (%s)", ValueArrays.joinStrings(keys, ",", "'")));
                    ScheduleParent.addCalendarEvents(activity, keys);
                    for (String key : keys) {
                        ScheduleEventBus.getInstance().postAdded(new ScheduleParent(key));
                    }
                    // Rows leave the list only after storage, the calendar and the events have
                    // been updated.
                    activity.adapter.removeSelected();
                    activity.checkAll.setChecked(false);
                }
            }
            break;
            default:{
                activity.search();
            }
            break;
        }
    }
}
