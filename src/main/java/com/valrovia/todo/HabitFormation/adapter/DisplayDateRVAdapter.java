/*
 * Binds a selectable strip of dates, where each item is a CalendarRange holding a Calendar first
 * and its label text second. convert writes a weekday character, then writes either "今" for today
 * or the day of the month. The selection callbacks only toggle the selected state of the date
 * view. Clicks on that view are routed to a DayListener built with this adapter.
 */
package com.valrovia.todo.HabitFormation.adapter;

import util.CalendarRange;

import annotation.Marker;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.Base.SelectRVAdapterXX;
import com.valrovia.todo.Days.fragment.DayListener;
import com.valrovia.todo.HabitFormation.viewHolder.VH_DisplayDate;
import com.valrovia.todo.R;
import calendar.CalendarHelper;

import java.util.Calendar;

public class DisplayDateRVAdapter extends SelectRVAdapterXX {
    // 星期几的中文表示数组
    public final String[] weekdayNames = {"日", "一", "二", "三", "四", "五", "六"};

    @Override
    public final String getItemText(Object item) {
        // The label comes from the range's second element, so a second value that is not a String
        // throws ClassCastException here.
        return (String) ((CalendarRange) item).second;
    }

    @Override
    public final void onItemSelected(BaseViewHolder holder, Object item) {
        VH_DisplayDate helper = (VH_DisplayDate) holder;
        CalendarRange calendarRange = (CalendarRange) item;

        helper.tv_date.setSelected(true);
    }

    @Override
    public final void onItemDeselected(BaseViewHolder holder, Object item) {
        VH_DisplayDate helper = (VH_DisplayDate) holder;
        CalendarRange calendarRange = (CalendarRange) item;

        helper.tv_date.setSelected(false);
    }


    public DisplayDateRVAdapter() {
        super(R.layout.block_display_detail_date, Integer.MAX_VALUE, true, true);
        this.bindClickViewId(R.id.tv_date);
        this.clickListener = new DayListener(9, this);
    }

    @Marker
    public void convert(VH_DisplayDate helper, CalendarRange<Calendar, String> item) {
        super.convert(helper, item);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // array starting from "日". For example, a Wednesday (4) gives index 3, which is "三".
        helper.tv_weekday.setText(weekdayNames[item.first.get(Calendar.DAY_OF_WEEK) - 1]);

        Calendar TIME = item.first;
        // 当天显示“今”，其余显示几号
        if (CalendarHelper.getTodayStart().getTimeInMillis() <= TIME.getTimeInMillis() && TIME.getTimeInMillis() < CalendarHelper.getTomorrowStart().getTimeInMillis()) {
            helper.tv_date.setText("今");
        } else {
            helper.tv_date.setText(String.valueOf(TIME.get(Calendar.DAY_OF_MONTH)));
        }
    }

    @Override
    @Marker
    public void convert(BaseViewHolder helper, Object item) {
        // Casts the untyped holder and item, then forwards them to the typed overload, which does
        // the actual binding.
        convert((VH_DisplayDate) helper, (CalendarRange) item);
    }
}
