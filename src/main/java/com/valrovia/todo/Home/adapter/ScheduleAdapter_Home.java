/*
 * Shows unfinished, undeleted parent schedules on the home screen, with at most maxVisibleCount of
 * them in the adapter's data and the rest queued in pendingList. The constructor loads rows from
 * the database, sorts them with scheduleComparator and moves the first ones into data. Afterwards
 * the listener registered with ScheduleManager_parent keeps both lists in step on add, update and
 * remove events, then refills the free slots through fillFromPending. That refill sends payload
 * 101, and the payload overload of convert answers it by redrawing only the divider. After every
 * event a view is hidden when data is empty and shown otherwise.
 */
package com.valrovia.todo.Home.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.color.MaterialColors;
import com.valrovia.todo.Home.viewHolder.VH_Schedule_parent_Home;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.entity.Schedule_Parent;
import com.valrovia.todo.Schedule.manager.ScheduleManager_parent;
import com.valrovia.todo.Schedule.manager.listener.ScheduleOnChangeListener_parent;
import com.valrovia.todo.Util.ArrayUtils;
import com.valrovia.todo.Util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class ScheduleAdapter_Home extends BaseQuickAdapter {
    public static final int DEFAULT_ORDER = 0;
    /**
     * Cap on how many items sit in data at once; every item beyond it waits in pendingList.
     */
    public int maxVisibleCount = 5;
    /**
     * Queue of items not yet shown, kept in comparator order so that its head is always the next
     * item to show.
     */
    public ArrayList pendingList;
    /**
     * Ordering applied each time pendingList is sorted, in the constructor and in both add paths.
     */
    public com.google.android.exoplayer2.metadata.mp4.a_2 scheduleComparator = com.google.android.exoplayer2.metadata.mp4.a_2.j;

    public ScheduleOnChangeListener_parent changeListener = new ScheduleOnChangeListener_parent() {

        @Override
        public final void onParentAdded(@NonNull Schedule_Parent parent) {
            // The item is read again from the database by uuid. When no row is found, neither list
            // changes and only the visibility is refreshed.
            Schedule_Parent p = Schedule_Parent.findByUuid(parent.uuid);
            if (p != null) {
                // Moving the visible items back to the front of the queue lets the new item be
                // sorted against all of them. For example, 5 visible, 3 queued and 1 new give 9
                // sorted items, and the first 5 of those are shown again.
                pendingList.addAll(0, data);
                data.clear();
                // The clear is announced before refilling, so the RecyclerView drops the old rows
                // before the new order is added.
                notifyDataSetChanged();
                pendingList.add(0, p);
                Collections.sort(pendingList, scheduleComparator);
                fillFromPending(ScheduleAdapter_Home.this);
            }
            ScheduleAdapter_Home.this.r().setVisibility(ArrayUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
        }

        @Override
        public final void onParentUpdated(@NonNull Schedule_Parent parent) {
            Schedule_Parent p = Schedule_Parent.findByUuid(parent.uuid);
            // A finished item, or one no longer found, leaves both lists; an unfinished one is
            // re-sorted into place.
            if (p != null && !p.finish) {
                pendingList.addAll(0, data);
                data.clear();
                notifyDataSetChanged();
                // indexOf matches by equals, so an existing entry is swapped for the fresh copy;
                // otherwise the copy is inserted as a new item.
                int idx = pendingList.indexOf(p);
                if (idx >= 0) {
                    pendingList.set(idx, p);
                    Collections.sort(pendingList, scheduleComparator);
                } else {
                    pendingList.add(0, p);
                    Collections.sort(pendingList, scheduleComparator);
                }
                fillFromPending(ScheduleAdapter_Home.this);
            } else {
                // Dropping the item from data frees a slot, and fillFromPending fills it from the
                // head of the queue.
                remove(p);
                pendingList.remove(p);
                fillFromPending(ScheduleAdapter_Home.this);
            }
            ScheduleAdapter_Home.this.r().setVisibility(ArrayUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
        }

        @Override
        public final void onParentRemoved(@NonNull Schedule_Parent parent) {
            remove(parent);
            pendingList.remove(parent);
            fillFromPending(ScheduleAdapter_Home.this);
            ScheduleAdapter_Home.this.r().setVisibility(ArrayUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
        }

        @Override
        public final void onNamesChanged(@NonNull String changedClass, boolean isDel) {
            // A Schedule_Parent built from changedClass is routed to the remove or add path, so
            // the same list bookkeeping applies.
            if (isDel) {
                onParentRemoved(new Schedule_Parent(changedClass));
            } else {
                onParentAdded(new Schedule_Parent(changedClass));
            }
            ScheduleAdapter_Home.this.r().setVisibility(ArrayUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
        }
    };


    /**
     * The listener is registered first, so events that arrive after loading are merged into the
     * lists built here.
     */
    public ScheduleAdapter_Home() {
        super(R.layout.viewholder_schedule_parent_home, null);
        ScheduleManager_parent.getInstance().addListener(changeListener);
        // Only rows with del = 0 and finish = 0 are loaded, sorted by deadline; the comparator
        // sort below sets the final order.
        String sql = String.format("select * from Table_Schedule_Parent where del = 0 and finish = 0 order by deadline asc", Long.MAX_VALUE);
        List<Schedule_Parent> temp = Schedule_Parent.listFromCursor(LitePal.findBySQL(sql));
        // temp and pendingList are the same list, so sorting temp orders the queue.
        pendingList = (ArrayList) temp;
        Collections.sort(temp, scheduleComparator);

        // At most maxVisibleCount items move from the head of the queue. With 3 rows, 3 are added
        // and the remaining passes do nothing.
        for (int i = 0; i < maxVisibleCount; i++) {
            if (!pendingList.isEmpty()) {
                addData((Schedule_Parent) pendingList.remove(0));
            }
        }

        this.j = new androidx.core.view.inputmethod.a_2(this, 12);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, Object o) {
        Schedule_Parent s = (Schedule_Parent) o;
        VH_Schedule_parent_Home k = (VH_Schedule_parent_Home) holder;

        // The listener is attached before setChecked, so a state change during binding goes to
        // this item's listener and not to the listener of the item the recycled view held before.
        k.ck_finish.setOnCheckedChangeListener(new CheckChangeListener(this, s, k, 1));
        k.ck_finish.setChecked(s.finish);
        k.tv_content.setText(s.content);
        // 设置颜色
        switch (s.priority) {
            case 1:
                k.ck_finish.setButtonTintList(ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.color_gloss, Color.WHITE)));
                break;
            case 2:
                k.ck_finish.setButtonTintList(ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.color_high, Color.WHITE)));
                break;
            case 3:
                k.ck_finish.setButtonTintList(ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.color_warn, Color.WHITE)));
                break;
        }
        // 设置文本穿线
        k.tv_content.getPaint().setFlags(s.finish ? Paint.STRIKE_THRU_TEXT_FLAG : 0);
        //设置日程内容
        k.tv_content.setText(s.content);
        // 设置分隔线
        k.tv_divider.setVisibility(data.indexOf(s) < data.size() - 1 ? View.VISIBLE : View.GONE);
        // 设置日期显示
        k.tv_date.setVisibility(s.deadline == null ? View.GONE : View.VISIBLE);
        if (s.deadline != null) {
            // 显示日期
            if (DateUtil.isSameDayDate(new Date(), s.deadline)) {
                k.tv_date.setText("今天");
            } else {
                k.tv_date.setText(new Date().getYear() == s.deadline.getYear() ?
                        new SimpleDateFormat("M月d日").format(s.deadline) :
                        new SimpleDateFormat("yyyy年M月d日").format(s.deadline));
            }
            // The date turns status_deny when DateUtil.today() is later than the deadline, and
            // gray otherwise.
            k.tv_date.setTextColor(DateUtil.today().getTimeInMillis() > s.deadline.getTime() ? getContext().getResources().getColor(R.color.status_deny) : getContext().getResources().getColor(R.color.gray));
        }
        // 设置提醒标记
        k.tv_remind.setVisibility(View.GONE);

    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, Object o, @NonNull List list) {
        VH_Schedule_parent_Home k = (VH_Schedule_parent_Home) holder;
        Schedule_Parent s = (Schedule_Parent) o;
        super.convert(k, s, list);
        // 分隔线刷新的局部更新
        for (Object payload : list) {
            if (payload instanceof Integer) {
                int value = (Integer) payload;
                // 101 is the payload fillFromPending sends after items were added, so only the
                // divider is rebound here.
                if (value == 101) {
                    k.tv_divider.setVisibility(data.indexOf(s) < data.size() - 1 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * 填充可见列表
     * @return 是否填充了
     */
    public static boolean fillFromPending(ScheduleAdapter_Home adapter) {
        // The flag records whether any item moved from the queue into data; it is also the return
        // value.
        boolean flag = false;
        // The loop stops once data reaches the cap or the queue runs out, so it may add nothing.
        while (adapter.data.size() < adapter.maxVisibleCount && !adapter.pendingList.isEmpty()) {
            adapter.addData((Schedule_Parent) adapter.pendingList.remove(0));
            flag = true;
        }

        // The rows already shown get payload 101 so that their dividers are recomputed. For
        // example, when data grows from 3 to 5, the range starts at 0 with a count of 4.
        if (flag && !adapter.data.isEmpty()) {
            adapter.notifyItemRangeChanged(0, adapter.data.size() - 1, 101);
        }
        return flag;
    }
}
