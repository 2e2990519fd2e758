/*
 * Handles the habit detail toolbar menu and the archive confirmation. Edit opens HabitEditActivity
 * with the habit's uuid. Delete and archive first ask for confirmation in a CancelConfirmDialog.
 * Recover restores the habit in Table_Habit, and focus opens TomatoActivity linked to the habit.
 * Recovery and archiving both update the table, tell each non-null HabitChangeBroadcaster
 * listener, then close the activity.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.base.CancelConfirmDialog;
import broadcast.HabitChangeBroadcaster;
import app.callback.ListenerDispatcher;
import app.habit.Habit;
import events.TimerCallbacks;
import app.toolkit.AppUtils;
import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.activity.TomatoActivity;

import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class HabitDetailMenuClickListener implements Toolbar.OnMenuItemClickListener, CancelConfirmDialog.ConfirmCallback {
    public final HabitDetailActivity activity;

    public HabitDetailMenuClickListener(HabitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int zero = HabitDetailActivity.zero;
        HabitDetailActivity activity = this.activity;
        // Items are handled only when AppUtils.isFastClick() returns true. Otherwise the click is
        // reported as not handled and nothing happens.
        if (AppUtils.isFastClick()) {
            if (item.getItemId() == R.id.item_habit_edit) {
                Intent intent = new Intent(activity, HabitEditActivity.class);
                intent.putExtra("habit_uuid", activity.habit.uuid);
                activity.startActivity(intent);
            } else if (item.getItemId() == R.id.item_habit_delete) {
                CancelConfirmDialog dialog = new CancelConfirmDialog(activity);
                dialog.setContentText("删除习惯后将丢失所有记录且无法恢复，您确定要这么做吗？");
                // Deleting goes through ListenerDispatcher kind 17 with the activity once the user
                // confirms.
                dialog.setConfirmButton("删除", new ListenerDispatcher(17, activity));
                dialog.showDialog();
            } else if (item.getItemId() == R.id.item_habit_archive) {
                CancelConfirmDialog dialog = new CancelConfirmDialog(activity);
                dialog.setContentText("习惯归档后将不再继续打卡，我们将为您保存所有记录");
                // A fresh instance of this class is the confirm callback, so confirming the
                // archive runs onConfirm2 below.
                dialog.setConfirmButton("归档", new HabitDetailMenuClickListener(activity));
                dialog.showDialog();
            } else if (item.getItemId() == R.id.item_habit_recover) {
                Table_Habit.recover(activity, activity.habit.uuid);
                HabitChangeBroadcaster broadcaster = HabitChangeBroadcaster.getInstance();
                Habit habit = activity.habit;
                // The listeners are walked under the broadcaster's read lock. The unlock sits in
                // finally, so the lock is released even if a listener throws.
                ReentrantReadWriteLock lock = broadcaster.lock;
                try {
                    lock.readLock().lock();
                    for (TimerCallbacks listener : broadcaster.listeners) {
                        if (listener != null) {
                            // Recovery tells listeners through onFinish. Archiving uses onResume.
                            listener.onFinish(habit);
                        }
                    }
                } finally {
                    lock.readLock().unlock();
                }
                // The activity closes only after every listener has been notified.
                activity.finish();
            } else {
                // Focus starts the timer activity with relateType 2 and the habit uuid as
                // relateAbstract. This branch, like any unlisted item, still returns false.
                if (item.getItemId() == R.id.item_habit_focus) {
                    Intent intent = new Intent(activity, TomatoActivity.class);
                    intent.putExtra("relateType", 2);
                    intent.putExtra("relateAbstract", activity.habit.uuid);
                    activity.startActivity(intent);
                }
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onConfirm2() {
        HabitDetailActivity activity = this.activity;
        // The archive is written to the table before listeners hear of it, so they see the updated
        // state.
        Table_Habit.archive(activity, activity.habit.uuid);
        HabitChangeBroadcaster broadcaster = HabitChangeBroadcaster.getInstance();
        Habit habit = activity.habit;
        ReentrantReadWriteLock lock = broadcaster.lock;
        try {
            lock.readLock().lock();
            for (TimerCallbacks listener : broadcaster.listeners) {
                if (listener != null) {
                    listener.onResume(habit);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
        activity.finish();
    }
}
