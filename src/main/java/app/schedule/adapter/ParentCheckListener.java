/*
 * Handles a parent task's checkbox. It first updates strike-through on the row text. If the value
 * differs from the item's stored state, it then saves the value through the item, collapses the
 * row if it was expanded and has just been checked, and posts a RunnableTask to the row's view for
 * the next frame.
 */
package app.schedule.adapter;

import android.graphics.Paint;
import android.widget.CompoundButton;

import com.valrovia.todo.Schedule.viewHolder.VH_Parent;

import h5.RunnableTask;

import schedule.ScheduleParent;

public final class ParentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ParentProvider provider;
    public final VH_Parent holder;
    public final ScheduleParent item;

    public ParentCheckListener(ParentProvider provider, VH_Parent holder, ScheduleParent scheduleParent) {
        this.provider = provider;
        this.holder = holder;
        this.item = scheduleParent;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 更新的是 paint 而不是 tv_content 的布局参数
        holder.tv_content.getPaint().setFlags((isChecked && provider.strikeEnabled) ? (holder.tv_content.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG) : (holder.tv_content.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG));
        holder.tv_content.invalidate();  // 触发重绘

        // 更新数据
        if (item.finish == isChecked) {
            // 复选框与上一次的状态一样
            return;
        }
        // Reaching here means the state really changed. Binding calls setChecked with the stored
        // value and returns at the check above, so a rebind never saves, collapses or posts again.
        item.updateFinish(provider.getContext(), isChecked);

        // 勾选之后需要折叠
        if (isChecked && item.isExpanded()) {
            provider.getAdapter().collapse(holder.getBindingAdapterPosition(), true, true, null);
        }

        // 下一帧再处理
        holder.itemView.post(new RunnableTask(1, item, isChecked));
    }
}
