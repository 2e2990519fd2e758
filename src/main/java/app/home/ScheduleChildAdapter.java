/*
 * Binds each ScheduleChild row's finish checkbox and text, and sends item taps to
 * CallbackDispatcher with code 22.
 */
package app.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import speech.CheckedChangeListener;
import com.valrovia.todo.Home.oldHome.viewHolder.VH_Schedule_child_Home;
import com.valrovia.todo.R;
import app.dispatch.CallbackDispatcher;
import schedule.ScheduleChild;

public final class ScheduleChildAdapter extends BaseQuickAdapter<ScheduleChild, VH_Schedule_child_Home> {


    public ScheduleChildAdapter() {
        super(R.layout.item_schedule_child_home, null);
        //设置条目点击监听器
        setOnItemClickListener(new CallbackDispatcher(22, this));
    }

    @Override
    public final void convert(VH_Schedule_child_Home helper, ScheduleChild o) {
        VH_Schedule_child_Home holder = (VH_Schedule_child_Home) helper;
        ScheduleChild realmM = (ScheduleChild) o;
        // The listener is attached before setChecked, so a state change on a reused view reaches
        // the listener built for this row's item.
        holder.ck_finish.setOnCheckedChangeListener(new CheckedChangeListener(1, holder, realmM));
        holder.ck_finish.setChecked(realmM.finish);
        holder.tv_content.setText(realmM.content);
    }


}
