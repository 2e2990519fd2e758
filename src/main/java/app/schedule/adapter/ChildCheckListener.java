/*
 * Reacts to a subtask checkbox changing state. It adds or clears strike-through on the row text,
 * following the provider's shared strikeEnabled flag, then stores the new finished value on the
 * item and passes it to Table_Schedule_Child.updateFinish by uuid.
 */
package app.schedule.adapter;

import android.graphics.Paint;
import android.widget.CompoundButton;

import com.valrovia.todo.DataBase.schedule.Table_Schedule_Child;
import com.valrovia.todo.Schedule.viewHolder.VH_Child;

import schedule.ScheduleChild;

public final class ChildCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ChildProvider provider;
    public final VH_Child holder;
    public final ScheduleChild item;

    public ChildCheckListener(ChildProvider provider, VH_Child holder, ScheduleChild item) {
        this.provider = provider;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 更新的是 paint 而不是 tv_content 的布局参数
        holder.tv_content.getPaint().setFlags((isChecked && provider.strikeEnabled) ? (holder.tv_content.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG) : (holder.tv_content.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG));
        holder.tv_content.invalidate();  // 触发重绘

        // 更新数据库
        item.finish = isChecked;
        // This also runs when binding calls setChecked on a recycled checkbox whose state differs,
        // so it can write back the value the item already holds.
        Table_Schedule_Child.updateFinish(item.uuid, isChecked);
    }
}
