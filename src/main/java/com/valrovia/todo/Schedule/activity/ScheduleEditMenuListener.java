/*
 * Handles the toolbar menu of the schedule edit screen and also serves as the confirm callback for
 * deleting. Delete either asks first or deletes at once, depending on a stored flag, and the
 * deletion itself runs through onConfirm2 in both cases. Focus starts TomatoActivity tied to the
 * schedule's uuid.
 */
package com.valrovia.todo.Schedule.activity;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.base.CancelConfirmDialog;
import schedulebus.ScheduleEventBus;
import app.toolkit.AppUtils;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.activity.TomatoActivity;

/**
 * 定义菜单项点击监听器
 */
public final class ScheduleEditMenuListener implements Toolbar.OnMenuItemClickListener, CancelConfirmDialog.ConfirmCallback {
    private final ScheduleEditActivity activity;

    public ScheduleEditMenuListener(ScheduleEditActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理删除日程的具体操作
     */
    @Override
    public void onConfirm2() {
        // Order matters: mark the row deleted, cancel its reminders, tell the lists it is gone, stop
        // the save on destroy, and only then close the screen.
        Table_Schedule_Parent.updateDelete(activity.schedule.uuid, true);
        activity.schedule.removeCalendarEvent(activity);
        ScheduleEventBus.getInstance().postDeleted(activity.schedule);
        activity.getLifecycle().removeObserver(activity.lifecycleObserver);
        activity.finish();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int requestCode = ScheduleEditActivity.requestCode;
        // The menu is handled only when AppUtils.isFastClick() returns true; otherwise the item is
        // reported as not handled.
        if (!AppUtils.isFastClick()) {
            return false;
        }
        // 删除
        if (item.getItemId() == R.id.item_schedule_delete) {
            ScheduleEditMenuListener confirmCallback = new ScheduleEditMenuListener(activity);
            // The deleteConfirm key, read with default true, is the one ScheduleSettingsActivity
            // shows on its delete-confirm switch.
            boolean deleteConfirm = activity.kv.getBoolean("deleteConfirm", true);
            if (deleteConfirm) {
                CancelConfirmDialog deleteConfirmDialog = new CancelConfirmDialog(activity);
                deleteConfirmDialog.setContentText("确定删除该待办吗？");
                deleteConfirmDialog.setConfirmButton("删除", confirmCallback);
                deleteConfirmDialog.showDialog();
            } else {
                // With confirmation off, the delete runs straight away on the new instance, the
                // same path the dialog's button takes.
                confirmCallback.onConfirm2();
            }
            return true;
        } else if (item.getItemId() == R.id.item_schedule_focus) {
            // 跳转到番茄钟
            Intent intent = new Intent(activity, TomatoActivity.class);
            // The Tomato screen receives the relation type 1 and the schedule's uuid as extras.
            intent.putExtra("relateType", 1);
            intent.putExtra("relateAbstract", activity.schedule.uuid);
            activity.startActivity(intent);
        }
        // The focus item and any unknown item both return false.
        return false;
    }
}
