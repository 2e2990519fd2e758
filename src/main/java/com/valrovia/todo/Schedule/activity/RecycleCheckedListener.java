/*
 * Checked-change listener shared by two screens. Kind 0 lets the recycle bin's select-all box
 * drive the adapter: checking it selects all items and unchecking it clears the selection. Any
 * other kind stores the switch state under the key "deleteConfirm" in the settings activity's kv
 * store.
 */
package com.valrovia.todo.Schedule.activity;

import android.widget.CompoundButton;

import app.base.BaseActivity;

/**
 * 全选按钮与设置开关的选中事件
 *
 * @noinspection ClassCanBeRecord
 * @see ScheduleRecycleActivity
 * @see ScheduleSettingsActivity*/
public final class RecycleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final BaseActivity host;

    public RecycleCheckedListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.host = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind){
            case 0:{
                ScheduleRecycleActivity activity = (ScheduleRecycleActivity) this.host;
                if (isChecked) {
                    // The isAllSelected checks prevent a loop with RecycleSelectionCallback. When
                    // one item is deselected, that callback unchecks this box, and without the
                    // check the uncheck would then clear all the other selected items as well.
                    if (!activity.adapter.isAllSelected()) {
                        activity.adapter.selectAll();
                    }
                } else {
                    if (activity.adapter.isAllSelected()) {
                        activity.adapter.clearSelection();
                    }
                }
            }
            break;
            default:{
                ScheduleSettingsActivity activity = (ScheduleSettingsActivity) host;
                activity.kv.putBoolean("deleteConfirm", isChecked);
            }
            break;
        }
    }
}
