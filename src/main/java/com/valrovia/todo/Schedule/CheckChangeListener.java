/*
 * Keeps an adapter's selection in step with one row's checkbox: each toggle adds the row's item to
 * that adapter's selection or removes it. ParentSelectRVAdapter binds one listener per row with
 * type 0. In that case the row's uuid is the key, and the adapter's listener is told of every
 * change, so that listener must be set before any box is toggled.
 */
package com.valrovia.todo.Schedule;

import android.widget.CompoundButton;

import com.valrovia.todo.Schedule.dialog.ScheduleAlarmDialog;
import schedule.ScheduleParent;
import androidx.core.util.Pair;

/**
 * type 0 expects a ParentSelectRVAdapter and a ScheduleParent. Any other type expects a
 * ScheduleAlarmDialog.RemindAdapter and an Pair. A mismatched pair throws ClassCastException.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final com.chad.library.adapter.base.BaseQuickAdapter adapter;
    public final Object item;

    public CheckChangeListener(com.chad.library.adapter.base.BaseQuickAdapter adapter,
                               Object item,
                               int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            case 0:
                ParentSelectRVAdapter parentSelectRVAdapter = (ParentSelectRVAdapter) adapter;
                ScheduleParent item1 = (ScheduleParent) item;
                // convert installs this listener before setChecked. A rebind whose state differs
                // from the recycled box therefore also lands here, with isChecked already matching
                // checkedKeys: the set stays the same, but the callback still runs.
                if (isChecked) {
                    parentSelectRVAdapter.checkedKeys.add(item1.uuid);
                    //回调
                    parentSelectRVAdapter.listener.onItemSelected();
                }
                else {
                    parentSelectRVAdapter.checkedKeys.remove(item1.uuid);
                    //回调
                    parentSelectRVAdapter.listener.onItemDeselected();
                }
                break;
            default:
                ScheduleAlarmDialog.RemindAdapter remindAdapter = (ScheduleAlarmDialog.RemindAdapter) adapter;
                Pair remindPair = (Pair) item;
                if (isChecked) {  // 选中状态
                    remindAdapter.selected.add(remindPair);
                }
                else {        // 取消选中状态
                    remindAdapter.selected.remove(remindPair);
                }
        }
    }
}
