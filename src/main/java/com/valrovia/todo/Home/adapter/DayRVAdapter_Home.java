/*
 * Keeps a home-screen list of days in two sorted groups, built from stored showHome values: days
 * with 1 go in homeDays and days with 0 go in otherDays. Both groups are sorted with
 * dayComparator. The constructor loads both groups through LitePal, passes every home day to h and
 * the first five other days to g, and registers a DayOnChangeListener with DayManager. Later
 * create, delete and change events keep homeDays, otherDays and b in step. The convert methods
 * bind a title, a divider that is hidden on the last row, and a countdown text chosen by the day's
 * type.
 */
package com.valrovia.todo.Home.adapter;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.Days.entity.Day;
import com.valrovia.todo.Days.manager.DayManager;
import com.valrovia.todo.Days.manager.listener.DayOnChangeListener;
import com.valrovia.todo.Home.viewHolder.VH_Day_Home;
import com.valrovia.todo.R;
import com.valrovia.todo.Util.ArrayUtils;
import com.valrovia.todo.Util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;

public class DayRVAdapter_Home extends BaseQuickAdapter<Day, VH_Day_Home> {
    /**
     * 排序比较器
     */
    public final Comparator<Day> dayComparator = com.google.android.exoplayer2.metadata.mp4.a_2.i;

    /**
     * Days whose stored showHome is 1; they take the first rows, so homeDays.size() is the offset
     * added to every position computed inside otherDays.
     */
    public ArrayList<Day> homeDays;

    /**
     * Days whose stored showHome is 0, kept sorted; only indexes 0 to 4 get a row, placed after
     * the home rows.
     */
    public ArrayList<Day> otherDays;

    public DayOnChangeListener listener;

    public DayRVAdapter_Home() {
        // No initial data is passed; rows are added at the end of the constructor.
        super(R.layout.vh_day_home, null);

        j = new androidx.core.view.inputmethod.a_2(this, 10);

        listener = new DayOnChangeListener() {
            @Override
            public void onDayCreated(@NonNull Day day) {
                //创建事件
                //查出该事件
                Table_Day dayByUUID = Table_Day.getByUUID(day.uuid);
                if (dayByUUID == null) {
                    return;
                }
                Day day1 = new Day(dayByUUID);
                //如果显示在首页
                if (dayByUUID.getShowHome() == 1) {
                    // Add, sort, then look up: the sorted index is the row the new day takes, e.g.
                    // a day sorted to index 2 among the home days goes to row 2.
                    homeDays.add(day1);
                    //排序
                    Collections.sort(homeDays, dayComparator);
                    //找到位置添加
                    int dayIndex = homeDays.indexOf(day1);
                    //更新adapter
                    f(dayIndex, day1);
                }
                //如果首页未显示
                else if (dayByUUID.getShowHome() == 0) {
                    otherDays.add(day1);
                    //排序
                    Collections.sort(otherDays, dayComparator);
                    // With 3 home days and the new day sorted to index 2 here, the row passed to f
                    // is 5; an index of 5 or more is outside the first five and gets no row.
                    int showIndex = otherDays.indexOf(day1);
                    Log.i("DayRVAdapter_Home", "onAdd: 下标为" + showIndex);
                    //如果大于5则不显示
                    if (showIndex < 5) {
                        f(showIndex + homeDays.size(), day1);
                        // Inserting into the first five pushes the former index 4 entry to index
                        // 5, and that sixth day is passed to y, matching the five-entry limit.
                        if (otherDays.size() > 5) {
                            y(otherDays.get(5));
                        }
                    }
                }
                //更新可见性
                r().setVisibility(ArrayUtils.isEmpty(b) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onDayDeleted(@NonNull Day day) {
                //查出该事件
                Table_Day dayByUUID = Table_Day.getByUUID(day.uuid);
                // The record must still exist; its stored showHome picks which of the three
                // branches repositions the day.
                if (dayByUUID == null) {
                    return;
                }
                Day day1 = new Day(dayByUUID);

                //该事件为首页日子
                if (day1.showHome == 1) {
                    //从首页和其他日子中移除
                    homeDays.remove(day1);
                    otherDays.remove(day1);
                    //先移到后面
                    homeDays.add(day1);
                    Collections.sort(homeDays, dayComparator);
                    int homeIndex0 = homeDays.indexOf(day1);
                    // Row of the day in b, or -1 when it had no row, for example when it was a
                    // sixth or later entry of otherDays.
                    int homeIndex1 = b.indexOf(day1);
                    //如果原本存在
                    if (homeIndex1 >= 0) {
                        // remove then add moves the row: from row 4 to row 1 the element leaves
                        // index 4 and is inserted at 1, matching the notifyItemMoved call; A then
                        // gets the new row.
                        b.add(homeIndex0, b.remove(homeIndex1));
                        notifyItemMoved(homeIndex1, homeIndex0);
                        A(homeIndex0, day1);
                    }
                    //如果原本不存在
                    else {
                        f(homeIndex0, day1);
                    }
                }
                //该事件为首页未显示
                else if (day1.showHome == 0) {
                    //原先在首页显示的移除
                    homeDays.remove(day1);
                    //添加到其他
                    int indexO2 = otherDays.indexOf(day1);
                    // set replaces the entry in place so sorting never sees a duplicate.
                    if (indexO2 >= 0) {
                        otherDays.set(indexO2, day1);
                    } else {
                        otherDays.add(day1);
                    }
                    Collections.sort(otherDays, dayComparator);
                    //寻找更新后的下标
                    int indexO3 = otherDays.indexOf(day1);
                    int indexO4 = b.indexOf(day1);
                    // Target row is indexO3 plus the home row count, e.g. index 1 after 3 home
                    // days gives row 4.
                    if (indexO3 < 5) {
                        if (indexO4 >= 0) {
                            b.add(indexO3 + homeDays.size(), b.remove(indexO4));
                            notifyItemMoved(indexO4, indexO3 + homeDays.size());
                            A(indexO3 + homeDays.size(), day1);
                        } else {
                            f(indexO3 + homeDays.size(), day1);
                        }
                    } else {
                        // The day sorted to index 5 or later, so it keeps no row and is passed to
                        // y.
                        y(day1);
                    }
                }
                //该事件不在首页显示
                else if (day1.showHome == -1) {
                    //从首页和其他日子中移除
                    homeDays.remove(day1);
                    otherDays.remove(day1);
                    //移除
                    y(day1);
                }
                //更新可见性
                r().setVisibility(ArrayUtils.isEmpty(b) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onDayChanged(@NonNull Day day) {
                //该日子为首页日子
                if (day.showHome == 1) {
                    homeDays.remove(day);
                    y(day);
                }
                //该日子为首页未显示
                else if (day.showHome == 0) {
                    //原本下标
                    int lastIndex = otherDays.indexOf(day);
                    //原先移除
                    otherDays.remove(day);
                    // Only the first five entries of otherDays had rows, so a removal further down
                    // needs no row change.
                    if (lastIndex < 5) {
                        z(lastIndex + homeDays.size());
                        if (otherDays.size() >= 5) {
                            // A shown day was removed, so the entry now fifth is passed on when
                            // one exists. For example, 7 other days with
                            // one removed leave 6, so get(4) is used.
                            g(otherDays.get(Math.min(5, otherDays.size()) - 1));
                        }
                    }
                }
                //更新可见性
                r().setVisibility(ArrayUtils.isEmpty(b) ? View.GONE : View.VISIBLE);
            }
        };
        // Each later create, delete or change event from DayManager runs the callbacks above for
        // this adapter.
        DayManager.getInstance().addListener(listener);

        //查showHome >= 0的
        //要按showHome排序
        List<Table_Day> day_ds = LitePal.where("showHome >= 0")
                .order("showHome desc").find(Table_Day.class);
        Day day_d;
        homeDays = new ArrayList<>();
        otherDays = new ArrayList<>();
        for (Table_Day d : day_ds) {
            day_d = new Day(d);
            //添加到首页总数据
            if (d.getShowHome() == 1) {
                homeDays.add(day_d);
            }
            //添加到其他日子
            else if (d.getShowHome() == 0) {
                otherDays.add(day_d);
            }
        }
        //按时间各自排序
        Collections.sort(homeDays, dayComparator);
        Collections.sort(otherDays, dayComparator);
        //在首页添加全部大于0的
        h(homeDays);
        //在首页添加等于0的前5个
        int otherSize = 0;
        // Every day in otherDays has showHome 0, so the counter rises on each pass and the loop
        // stops after five; with fewer than five, all of them are passed to g.
        for (Day day : otherDays) {
            g(day);
            if (day.showHome == 0) {
                otherSize++;
            }
            if (otherSize >= 5) {
                break;
            }
        }
    }

    @Override
    public void convert(@NonNull VH_Day_Home holder, Day item) {
        VH_Day_Home holder_day = (VH_Day_Home) holder;

        // 设置日子名
        holder_day.tv_title.setText(item.title);
        // 设置下分割线可见性
        holder_day.tv_divider.setVisibility(b.get(b.size() - 1).equals(item) ? View.GONE : View.VISIBLE);

        // 目标日期
        Calendar dayCalendar = DateUtil.today();
        // Month and day of the stored date in the current year; Date.getMonth is zero-based like
        // Calendar.MONTH, so the value carries over directly.
        dayCalendar.set(dayCalendar.get(Calendar.YEAR),item.date.getMonth(),item.date.getDate());

        switch (item.type) {
            //周年
            case 1: {
                //周年
                if (item.repeatType == 3) {
                    //目标日期在今天之前, 则把日期设为明年
                    if (dayCalendar.before(DateUtil.today())) {
                        // A yearly date already past this year moves to next year, so the
                        // countdown points forward.
                        dayCalendar.add(Calendar.YEAR, 1);
                    }

                    //设置周年表示
                    holder_day.tv_dayType.setText(String.format("%d周年",
                            dayCalendar.get(Calendar.YEAR) - item.date.getYear() - 1900));

                    //设置间隔时间
                    int intervalDay_Int = DateUtil.daysBetween(dayCalendar, Calendar.getInstance());
                    holder_day.tv_durationState.setText(intervalDay_Int == 0 ? "" : "还有");
                    holder_day.tv_duration.setText(intervalDay_Int == 0 ? "今天" : Math.abs(intervalDay_Int) + "");
                    holder_day.tv_durationUnit.setVisibility(intervalDay_Int == 0 ? View.GONE : View.VISIBLE);
                    holder_day.tv_durationState.setVisibility(intervalDay_Int != 0 ? View.VISIBLE : View.GONE);
                } else {
                    // Any repeatType other than 3 shows 已过 with the absolute day gap between the
                    // original date and now.
                    holder_day.tv_dayType.setText("纪念日");
                    holder_day.tv_durationState.setText("已过");
                    holder_day.tv_duration.setText(
                            Math.abs(DateUtil.daysBetween(DateUtil.toCalendar(item.date)
                                    , Calendar.getInstance())) + "");
                }
                break;
            }
            //倒数日
            case 2: {
                //设置日子表示
                holder_day.tv_dayType.setText("倒数日");
                //设置已过
                holder_day.tv_durationState.setText(item.date.before(DateUtil.today().getTime()) ? "已过" : "还有");
                //设置间隔时间
                holder_day.tv_duration.setText(
                        Math.abs(
                                DateUtil.daysBetween(DateUtil.toCalendar(item.date)
                                        , Calendar.getInstance())) + "");
                break;
            }
            //生日日子
            case 3:
            {
                //目标日期在今天之前, 则把日期设为明年
                if(dayCalendar.before(DateUtil.today()))
                {
                    // Birthdays follow the yearly anniversary steps, with the year count shown as
                    // an age in 岁.
                    dayCalendar.add(Calendar.YEAR,1);
                }

                //生日
                holder_day.tv_dayType.setText(String.format("%d岁",
                        dayCalendar.get(Calendar.YEAR) - item.date.getYear() - 1900));

                // 设置间隔时间
                int intervalDay_Int = DateUtil.daysBetween(dayCalendar, Calendar.getInstance());
                holder_day.tv_durationState.setText(intervalDay_Int==0 ? "" : "还有");
                holder_day.tv_duration.setText(intervalDay_Int==0 ? "今天" : Math.abs(intervalDay_Int)+"");
                holder_day.tv_durationUnit.setVisibility(intervalDay_Int == 0 ? View.GONE : View.VISIBLE);
                holder_day.tv_durationState.setVisibility(intervalDay_Int != 0 ? View.VISIBLE : View.GONE);

                break;
            }
        }
    }

    @Override
    public void convert(@NonNull VH_Day_Home holder, Day item, @NonNull List<?> payloads) {
        // After the base call, each Integer payload is checked; only 101 is handled, updating just
        // the divider without rebinding the rest of the row.
        super.convert(holder, item, payloads);
        for (Object payload : payloads) {
            if (payload instanceof Integer) {
                int ps2 = (int) payload;
                if (ps2 == 101) {
                    VH_Day_Home holder_day2 = (VH_Day_Home) holder;
                    // Same rule as the full bind, but by index: the divider shows unless the item
                    // sits at the last index of b.
                    holder_day2.tv_divider.setVisibility(b.indexOf(item) < b.size() - 1 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }
}
