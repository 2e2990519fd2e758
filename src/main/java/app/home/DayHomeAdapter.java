/*
 * Shows Day records on the home screen as one list: every record with showHome 1 is pinned,
 * followed by at most five records with showHome 0 as a trailing summary. The constructor loads
 * rows through LitePal, splits them into homeList and otherList, sorts both with the shared
 * comparator and fills the adapter. DayHomeDataListener, registered here, keeps those lists and
 * the adapter rows in step afterwards. convert fills each row's title, divider and a day count
 * whose wording depends on dayType and repeatType.
 */
package app.home;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ibm.icu.util.Calendar;
import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.Home.oldHome.viewHolder.VH_Day_Home;
import com.valrovia.todo.R;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callback.EventRouter;
import dates.DateUtils;
import app.day.Day;
import db.DataObserverRegistry;
import com.chad.library.adapter.base.BaseQuickAdapter;
import sorting.SortComparator;

public final class DayHomeAdapter extends BaseQuickAdapter<Day, VH_Day_Home> {
    public final long createTime = DateUtils.today().getTimeInMillis();
    /**
     * Shared with DayHomeDataListener, which re-sorts the same lists with it so that new rows land
     * where the constructor would have put them.
     */
    public final SortComparator comparator = new SortComparator(1, this);

    public DayHomeDataListener listener;
    /**
     * Pinned records in sorted order; they occupy adapter positions 0 to homeList.size() - 1.
     */
    public ArrayList<Day> homeList;
    /**
     * Every showHome 0 record in sorted order, including those past the first five that are not
     * shown; the shown ones start at adapter position homeList.size().
     */
    public ArrayList<Day> otherList;

    public DayHomeAdapter() {
        super(R.layout.item_day_home, null);

        setOnItemClickListener(new EventRouter(23, this));

        listener = new DayHomeDataListener(this);
        // 注册数据监听器
        DataObserverRegistry.getInstance().register(listener);

        homeList = new ArrayList<>();
        otherList = new ArrayList<>();
        // Rows with a negative showHome are not loaded. Collections.sort is stable, so the query's
        // showHome desc order survives only among rows the comparator ties.
        final List<Table_Day> sqlList = LitePal.where("showHome >= 0").order("showHome desc").find(Table_Day.class);
        for (Table_Day sql : sqlList) {
            final Day item = new Day(sql);
            if (sql.getShowHome() == 1) {
                homeList.add(item);
            } else if (sql.getShowHome() == 0) {
                otherList.add(item);
            }
        }
        Collections.sort(homeList, comparator);// 重排序
        Collections.sort(otherList, comparator);// 重排序

        addData(homeList);// 分割1：homeList 置顶

        int count = 0;// 计数器
        for (Day item : otherList) {
            addData(item);// 分割2：otherList 摘要

            // The && short-circuits, so count rises only for showHome 0 items; with eight such
            // items the loop adds five rows and stops.
            if (item.showHome == 0 && ++count >= 5) {// 当摘要数量达到5个，退出循环
                break;
            }
        }
    }

    @Override
    public final void convert(final VH_Day_Home baseViewHolder, final Day o) {
        final VH_Day_Home holder = (VH_Day_Home) baseViewHolder;
        final Day item = (Day) o;
        holder.tv_title.setText(item.title);
        // Only the last row hides its divider; payload 101 in convert(holder, item, payloads) recomputes this when
        // rows shift.
        holder.tv_divider.setVisibility(getData().get(getData().size() - 1).equals(item) ? View.GONE : View.VISIBLE);

        // Builds this year's occurrence: the current year with the item's month and day.
        final Calendar date = androidx.activity.CompressAndDayHelper.today();
        date.set(date.get(Calendar.YEAR), item.date.get(Calendar.MONTH), item.date.get(Calendar.DAY_OF_MONTH));
        if (item.dayType == 1) {
            if (item.repeatType == 3) {// 纪念日年度版
                if (date.before(DateUtils.today())) {// 如果日期比今日还早
                    date.add(Calendar.YEAR, 1);// 改成下一个年度的纪念日
                }

                // Example: an item from year Y whose day has already passed in year Y+24 rolls to
                // Y+25, which gives 25周年.
                final int year = date.get(Calendar.YEAR) - item.date.get(Calendar.YEAR);// 周年结果
                holder.tv_dayType.setText(String.format("%d周年", year));

                // 0 means the occurrence is today: the number reads 今天, and the state label and
                // unit are hidden.
                final int anDay = androidx.activity.CompressAndDayHelper.daysBetween(date, Calendar.getInstance());
                holder.tv_durationState.setText(anDay == 0 ? "" : "还有");
                holder.tv_duration.setText(anDay != 0 ? "" + Math.abs(anDay) : "今天");
                holder.tv_durationUnit.setVisibility(anDay == 0 ? View.GONE : View.VISIBLE);
                holder.tv_durationState.setVisibility(anDay != 0 ? View.VISIBLE : View.GONE);
            } else {// 纪念日全版
                holder.tv_dayType.setText("纪念日");

                // The full version counts from the original date itself and shows the days already
                // passed, unless that date is today.
                final boolean yes = androidx.activity.CompressAndDayHelper.isToday(item.date);
                holder.tv_durationState.setText(yes ? "" : "已过");
                holder.tv_duration.setText(!yes ? "" + Math.abs(androidx.activity.CompressAndDayHelper.daysBetween(item.date, Calendar.getInstance())) : "今天");
                holder.tv_durationUnit.setVisibility(yes ? View.GONE : View.VISIBLE);
                holder.tv_durationState.setVisibility(!yes ? View.VISIBLE : View.GONE);
            }
        } else if (item.dayType == 2) {
            holder.tv_dayType.setText("倒数日");

            final boolean yes = androidx.activity.CompressAndDayHelper.isToday(item.date);
            // When the date is not today, a date not before today reads 还有 and an earlier one
            // reads 已过; the number is the absolute day difference in both cases.
            holder.tv_durationState.setText(yes ? "" : !item.date.before(DateUtils.today().getTime()) ? "还有" : "已过");
            holder.tv_duration.setText(!yes ? Math.abs(androidx.activity.CompressAndDayHelper.daysBetween(item.date, Calendar.getInstance())) + "" : "今天");
            holder.tv_durationUnit.setVisibility(yes ? View.GONE : View.VISIBLE);
            holder.tv_durationState.setVisibility(!yes ? View.VISIBLE : View.GONE);
        } else if (item.dayType == 3) {
            if (date.before(DateUtils.today())) {// 如果日期比今日还早
                date.add(Calendar.YEAR, 1);// 改成下一个年度的生日
            }

            // Uses the same roll-forward as the yearly anniversary, so the age shown is the one
            // reached at the next birthday.
            final int year = date.get(Calendar.YEAR) - item.date.get(Calendar.YEAR);// 周岁结果
            holder.tv_dayType.setText(String.format("%d岁", year));

            final int anDay = androidx.activity.CompressAndDayHelper.daysBetween(date, Calendar.getInstance());
            holder.tv_durationState.setText(anDay == 0 ? "" : "还有");
            holder.tv_duration.setText(anDay != 0 ? "" + Math.abs(anDay) : "今天");
            holder.tv_durationUnit.setVisibility(anDay == 0 ? View.GONE : View.VISIBLE);
            holder.tv_durationState.setVisibility(anDay != 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void convert(final VH_Day_Home baseViewHolder, final Day o, final List list) {
        final VH_Day_Home holder = (VH_Day_Home) baseViewHolder;
        final Day item = (Day) o;
        super.convert(holder, item, list);

        for (Object i : list) {
            if (i instanceof Integer) {
                // Payload 101 recomputes only the divider from the item's current index, so a row
                // that becomes or stops being last is updated without touching its other fields.
                if (((Integer) i) == 101) {// 只是刷新分割线的显示
                    // A missing item gives -1, which is below size - 1 whenever the data is
                    // non-empty, so its divider stays visible.
                    final int position = getData().indexOf(item);// 所在totalList 中索引
                    holder.tv_divider.setVisibility(position < getData().size() - 1 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }
}
