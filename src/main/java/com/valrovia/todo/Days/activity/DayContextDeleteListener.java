/*
 * Handles the delete item of two context menus by showing a confirmation dialog whose confirm
 * callback does the removal. Action 0 serves the day-record list and passes the menu info on to
 * CompositeCallback kind 2. Any other action serves a time-spent row in the timeline, reading its
 * adapter position and item and passing both to UnrelateSpentTask. Both branches return true, so
 * the menu click counts as handled even when a fast click is ignored.
 */
package com.valrovia.todo.Days.activity;

import android.view.ContextMenu;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.Home.viewHolder.VH_Time_Spent;

import app.callback2.CompositeCallback;
import app.base.CancelConfirmDialog;
import com.chad.library.adapter.base.entity.node.BaseNode;
import timeline2.TimeSpentProvider;
import timeline2.UnrelateSpentTask;
import app.toolkit.AppUtils;

public final class DayContextDeleteListener implements MenuItem.OnMenuItemClickListener {
    /**
     * 0 selects the day-record branch, with target a DayRecordActivity and data its menu info; any
     * other value expects a TimeSpentProvider and a VH_Time_Spent holder.
     */
    public final int action;
    public final Object target;
    public final Object data;

    public DayContextDeleteListener(int action, Object target, Object data) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (action) {
            case 0: {
                DayRecordActivity activity = (DayRecordActivity) target;
                ContextMenu.ContextMenuInfo menuInfo = (ContextMenu.ContextMenuInfo) data;
                if (AppUtils.isFastClick()) {
                    CancelConfirmDialog dialog = new CancelConfirmDialog(activity);
                    dialog.setTitleText("提示");
                    dialog.setContentText("确定删除该时光吗？");
                    // Nothing is deleted here. CompositeCallback kind 2 gets the same menuInfo and
                    // runs only on confirm.
                    dialog.setConfirmButton("确认", new CompositeCallback(2, activity, menuInfo));
                    dialog.showDialog();
                }
                return true;
            }
            default: {
                TimeSpentProvider provider = (TimeSpentProvider) target;
                RecyclerView.ViewHolder holder = (VH_Time_Spent) data;
                if (AppUtils.isFastClick()) {
                    // The position and the item at it are read at tap time and both handed to the
                    // task, which runs only on confirm.
                    int bindingAdapterPosition = holder.getBindingAdapterPosition();
                    // If provider.getAdapter() returns null, no dialog is shown.
                    if (provider.getAdapter() != null) {
                        BaseNode item = provider.getAdapter().getData().get(bindingAdapterPosition);
                        CancelConfirmDialog dialog = new CancelConfirmDialog(provider.getContext());
                        dialog.setTitleText("提示");
                        dialog.setContentText("确定删除该记录吗？");
                        dialog.setConfirmButton("确认", new UnrelateSpentTask(provider, item, bindingAdapterPosition));
                        dialog.showDialog();
                    }
                }
                return true;
            }
        }
    }
}
