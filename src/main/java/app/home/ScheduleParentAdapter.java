/*
 * Shows at most maxSize unfinished, undeleted schedules ordered by comparator, and keeps the rest
 * in pending. The constructor loads and sorts every matching row, then moves the first five into
 * the adapter. ScheduleParentEventListener rearranges the two lists as schedules change, and
 * refill tops the visible list back up from the head of pending. Rows bind the checkbox, priority
 * tint, strike-through, deadline label and divider, and payload 101 redraws only the divider.
 */
package app.home;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.callback.EventRouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.Home.oldHome.viewHolder.VH_Schedule_parent_Home;
import com.valrovia.todo.R;
import schedulebus.ScheduleEventBus;
import sort.ScheduleComparator;
import schedule.ScheduleParent;
import dates.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;
import com.google.android.material.color.MaterialColors;

public final class ScheduleParentAdapter extends BaseQuickAdapter<ScheduleParent, VH_Schedule_parent_Home> {
    /**
     * Limit used by refill; the constructor's fill loop uses the literal 5.
     */
    public final int maxSize = 5;
    /**
     * Used to sort pending, both here and in the listener, so pending's head is always what is
     * shown next.
     */
    public final ScheduleComparator comparator = new ScheduleComparator(8);
    /**
     * Sorted schedules waiting to be shown; refill takes items from index 0.
     */
    public ArrayList<ScheduleParent> pending;
    public ScheduleParentEventListener listener;

    public ScheduleParentAdapter() {
        super(R.layout.item_schedule_parent_home, null);
        //注册监听器
        listener = new ScheduleParentEventListener(this);
        ScheduleEventBus.getInstance().register(listener);

        //数据获取与设置
        pending = ScheduleParent.fromCursorList(LitePal.findBySQL(String.format("select * from Table_Schedule_Parent where del = 0 and finish = 0 order by deadline asc", Long.MAX_VALUE)));
        Collections.sort(pending, comparator);
        //填充到data
        for (int i = 0; i < 5; i++) {
            if (!pending.isEmpty()) {
                addData(pending.remove(0));
            }
        }
        //设置条目点击监听器
        setOnItemClickListener(new EventRouter(25, this));
    }

    @Override
    public final void convert(VH_Schedule_parent_Home helper, ScheduleParent o) {
        VH_Schedule_parent_Home holder = (VH_Schedule_parent_Home) helper;
        ScheduleParent realmM = (ScheduleParent) o;
        // The listener is attached before setChecked, so a state change on a reused view reaches
        // the listener for this row's item.
        holder.ck_finish.setOnCheckedChangeListener(new CheckChangeListener(
                this,
                realmM,
                holder,
                1
        ));
        holder.ck_finish.setChecked(realmM.finish);
        holder.tv_content.setText(realmM.content);
        // Priority values other than 1, 2 and 3 clear the tint.
        switch (realmM.priority) {
            case 1:
                holder.ck_finish.setButtonTintList(ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.priority1, Color.WHITE)));
                break;
            case 2:
                holder.ck_finish.setButtonTintList(ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.priority4, Color.WHITE)));
                break;
            case 3:
                holder.ck_finish.setButtonTintList(ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.priority6, Color.WHITE)));
                break;
            default:
                holder.ck_finish.setButtonTintList(null);
                break;
        }
        // The strike-through bit is set or cleared with OR and AND-NOT because the paint stays
        // with a reused view.
        holder.tv_content.getPaint().setFlags(realmM.finish ? (holder.tv_content.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG) : (holder.tv_content.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG));
        holder.tv_content.setText(realmM.content);
        // indexOf uses equals, so the divider is hidden on the last row and on the row matching
        // the first equal item.
        holder.tv_divider.setVisibility(getData().indexOf(realmM) < getData().size() - 1 ? View.VISIBLE : View.GONE);
        holder.tv_date.setVisibility(realmM.deadline == null ? View.GONE : View.VISIBLE);
        if (realmM.deadline != null) {
            // Same day shows "今天"; same year shows e.g. "3月5日"; otherwise the year is added, as in
            // "2023年3月5日".
            if (DateUtils.isSameDay(new Date(), realmM.deadline)) {
                holder.tv_date.setText("今天");
            } else if (new Date().getYear() == realmM.deadline.getYear()) {
                holder.tv_date.setText(new SimpleDateFormat("M月d日").format(realmM.deadline));
            } else {
                holder.tv_date.setText(new SimpleDateFormat("yyyy年M月d日").format(realmM.deadline));
            }
            // Red once the current time is past the deadline, grey otherwise.
            holder.tv_date.setTextColor(DateUtils.now().getTimeInMillis() > realmM.deadline.getTime() ? getContext().getResources().getColor(R.color.red15) : getContext().getResources().getColor(R.color.grey18));
        }
        holder.tv_remind.setVisibility(View.GONE);
    }

    @Override
    public final void convert(VH_Schedule_parent_Home helper, ScheduleParent o, List payloads) {
        VH_Schedule_parent_Home holder = (VH_Schedule_parent_Home) helper;
        ScheduleParent realmM = (ScheduleParent) o;
        super.convert(holder, realmM, payloads);
        for (Object payload : payloads) {
            switch (payload) {
                // Payload 101 only recomputes the divider; other payloads add nothing to the
                // default binding.
                case Integer i when i == 101://设置分割线可见性
                    holder.tv_divider.setVisibility(getData().indexOf(realmM) < getData().size() - 1 ? View.VISIBLE : View.GONE);
                    break;

                default:
                    break;
            }
        }
    }

    // 从待显示列表补足到最大显示数量，并刷新分割线
    public static void refill(ScheduleParentAdapter adapter) {
        boolean changed = false;
        while (adapter.getData().size() < adapter.maxSize && !adapter.pending.isEmpty()) {
            adapter.addData(adapter.pending.remove(0));
            changed = true;
        }
        if (changed && !adapter.getData().isEmpty()) {
            adapter.notifyItemRangeChanged(0, adapter.getData().size() - 1, 101);
        }
    }

}
