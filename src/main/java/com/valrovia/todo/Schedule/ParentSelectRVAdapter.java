package com.valrovia.todo.Schedule;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.viewHolder.VH_parentSelect;
import app.callback.EventRouter;
import schedule.ScheduleParent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ParentSelectRVAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ScheduleParent, VH_parentSelect> {
    /**
     * Selection is kept by uuid, not by position. Two rows sharing a uuid share one checked state.
     */
    public final HashSet<String> checkedKeys = new HashSet<>();//被选中的item的key组


    // 定义一个回调接口
    public interface SelectionListener {
        void onItemSelected();

        void onItemDeselected();
    }

    public SelectionListener listener;

    public ParentSelectRVAdapter(ArrayList scheduleParents) {
        super(R.layout.item_schedule_select, scheduleParents);
        setDiffCallback(new ParentSelectDiffCallback());
        setOnItemClickListener(new EventRouter(29, this));
    }


    @Override
    protected final void convert(VH_parentSelect helper, ScheduleParent o) {
        // The new listener is attached before setChecked. Restoring a recycled row's state
        // therefore goes through CheckChangeListener for this item, not the previous one. It calls
        // SelectionListener whenever the checkbox state actually changes.
        VH_parentSelect holder = (VH_parentSelect) helper;
        ScheduleParent item = (ScheduleParent) o;

        //checkbox
        holder.ck_finish.setOnCheckedChangeListener(new CheckChangeListener(this, item, 0));
        //根据 checkedKeys 设置复选框的选中状态
        holder.ck_finish.setChecked(checkedKeys.contains(item.uuid));
        holder.tv_content.setText(item.content);
        if (item.deadline != null) {
            String text = new SimpleDateFormat("yyyy年M月d日").format(item.deadline);
            holder.tv_date.setText(text);
        } else {
            holder.tv_date.setText("");
        }
        holder.tv_remind.setVisibility(View.GONE);
    }

    @Override
    protected final void convert(VH_parentSelect helper, ScheduleParent o, List<?> payloads) {
        // super handles the payloads first. Payload 101 only resyncs the checkbox from
        // checkedKeys, which also fires the listener when the state changes.
        VH_parentSelect holder = (VH_parentSelect) helper;
        ScheduleParent item = (ScheduleParent) o;
        // 调用基类的方法，确保其他 payload 正常处理
        super.convert(holder, item, payloads);
        // 处理自定义的 payloads
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                switch ((int) payload) {
                    // 只更新复选框状态
                    case 101:
                        holder.ck_finish.setChecked(checkedKeys.contains(item.uuid));
                        break;
                }
            }
        }
    }


    //全部选择
    public final void selectAll() {
        for (Object itemObj : getData()) {
            ScheduleParent item = (ScheduleParent) itemObj;
            checkedKeys.add(item.uuid);
        }
        // Payload 101 makes each row update only its checkbox instead of fully rebinding.
        notifyItemRangeChanged(0, getData().size(), Integer.valueOf(101));
    }

    //取消选择
    public final void clearSelection() {
        checkedKeys.clear();
        notifyItemRangeChanged(0, getData().size(), Integer.valueOf(101));
    }

    //获得选择的键组
    public final String[] getSelectedKeys() {
        return checkedKeys.toArray(new String[0]);
    }

    //是否有选择项
    public final boolean hasSelection() {
        return !checkedKeys.isEmpty();
    }

    //是否全选
    public final boolean isAllSelected() {
        // Only counts are compared, so this relies on checkedKeys holding only keys of rows in the data.
        // An empty list with no keys counts as all selected.
        return checkedKeys.size() == getData().size();
    }

    //移除被选项
    public final void removeSelected() {
        // checkedKeys.remove returns true only for a selected row. The final clear drops keys that
        // matched no row. Example: rows A, B, C with A and B checked, if removeAt(i) shifts later rows
        // into i: i stays 0 for A and B, then C stays at 0 and i becomes 1.
        for (int i = 0; i < getData().size(); ) {
            ScheduleParent item = getData().get(i);
            if (checkedKeys.remove(item.uuid)) {
                // 移除后后续项前移，不增加索引
                removeAt(i);
                continue;
            }
            i++;
        }
        checkedKeys.clear();
    }


    // ================= 内部类 ==================

    public final class ParentSelectDiffCallback extends DiffUtil.ItemCallback<ScheduleParent> {

        /**
         * Both checks rely on equals, so any change that alters equals makes the item count as a
         * different one.
         */
        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(ScheduleParent oldItem, ScheduleParent newItem) {
            return oldItem.equals(newItem);
        }

        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areItemsTheSame(ScheduleParent oldItem, ScheduleParent newItem) {
            return oldItem.equals(newItem);
        }

        public void c() {
        }
    }
}
