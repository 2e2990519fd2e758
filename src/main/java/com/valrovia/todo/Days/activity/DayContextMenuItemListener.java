/*
 * Handles edit and delete menu items for day records and timeline rows, chosen by an action code.
 * Action 0 opens the record editor for the long-pressed day record, action 1 asks to remove a date
 * header with all its records, and any other action asks to remove one time block. Both timeline
 * branches remove through RemoveItemTask, kind 0 for the header and kind 1 for the block, which
 * runs only when the dialog is confirmed. Every branch returns true, so the click counts as
 * handled.
 */
package com.valrovia.todo.Days.activity;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.Home.viewHolder.VH_Time_Block;

import app.base.CancelConfirmDialog;
import app.day.DayRecord;
import com.chad.library.adapter.base.entity.node.BaseNode;
import timeline2.DateHeaderProvider;
import timeline2.RemoveItemTask;
import timeline2.TimeBlockProvider;
import app.toolkit.AppUtils;

public final class DayContextMenuItemListener implements MenuItem.OnMenuItemClickListener {
    /**
     * 0 expects a DayRecordActivity and its menu info, 1 a DateHeaderProvider with a
     * BaseViewHolder, and other values a TimeBlockProvider with a VH_Time_Block.
     */
    public final int action;
    public final Object target;
    public final Object data;

    public DayContextMenuItemListener(int action, Object target, Object data) {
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
                    // The menu info must be an AdapterContextMenuInfo; its position indexes the
                    // record adapter's data, and that record's uuid is passed to the editor under
                    // DayRecordUuid.
                    DayRecord record = (DayRecord) activity.recordAdapter.getData().get(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
                    Intent intent = new Intent(activity, DayRecordEditActivity.class);
                    intent.putExtra("DayRecordUuid", record.uuid);
                    activity.startActivity(intent);
                }
                return true;
            }
            case 1: {
                DateHeaderProvider provider = (DateHeaderProvider) target;
                RecyclerView.ViewHolder holder = (BaseViewHolder) data;
                if (AppUtils.isFastClick()) {
                    // The holder's position in its bound adapter picks the node from the
                    // provider's adapter data, and both the node and the position are passed to
                    // the task.
                    int bindingAdapterPosition = holder.getBindingAdapterPosition();
                    // If provider.getAdapter() returns null, no dialog is shown.
                    if (provider.getAdapter() != null) {
                        BaseNode item = provider.getAdapter().getData().get(bindingAdapterPosition);
                        CancelConfirmDialog dialog = new CancelConfirmDialog(provider.getContext());
                        dialog.setTitleText("提示");
                        dialog.setContentText("确定删除该日期下所有记录吗？");
                        dialog.setConfirmButton("确认", new RemoveItemTask(provider, item, bindingAdapterPosition, 0));
                        dialog.showDialog();
                    }
                }
                return true;
            }
            default: {
                TimeBlockProvider provider = (TimeBlockProvider) target;
                RecyclerView.ViewHolder holder = (VH_Time_Block) data;
                if (AppUtils.isFastClick()) {
                    int bindingAdapterPosition = holder.getBindingAdapterPosition();
                    // As in the header branch, a missing adapter means no dialog is shown.
                    if (provider.getAdapter() != null) {
                        BaseNode item = provider.getAdapter().getData().get(bindingAdapterPosition);
                        CancelConfirmDialog dialog = new CancelConfirmDialog(provider.getContext());
                        dialog.setTitleText("提示");
                        dialog.setContentText("确定删除该时段记录吗？");
                        dialog.setConfirmButton("确认", new RemoveItemTask(provider, item, bindingAdapterPosition, 1));
                        dialog.showDialog();
                    }
                }
                return true;
            }
        }
    }
}
