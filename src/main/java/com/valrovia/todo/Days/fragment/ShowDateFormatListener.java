/*
 * On a tap on the white card's date, lists five date styles for the fragment's calendar: the long
 * Chinese date, the dotted short date, the short date with weekday, the lunar date, and a custom
 * date entry. The choice goes to a ListenerDispatcher of kind 12 that is bound to this listener.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import com.ibm.icu.util.ChineseCalendar;

import java.util.ArrayList;

import dates.DateUtils;
import app.dispatch.CallbackDispatcher;
import listener.SafeClickListener;
import lunar.BaseItemType;
import model.OptionItem;
import app.ui2.ItemChooseSheet;

public final class ShowDateFormatListener extends SafeClickListener {
    public final WhiteCardFragment fragment;

    public ShowDateFormatListener(WhiteCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSafeClick(View view) {
        // Every label is formatted at tap time from fragment.calendar, so each preview shows the
        // calendar's current value.
        ArrayList<OptionItem> list = new ArrayList<>(5);
        list.add(new OptionItem("0", fragment.longDateFormat.format(fragment.calendar.getTime())));
        list.add(new OptionItem("1", fragment.shortDateFormat.format(fragment.calendar.getTime())));
        // calendar.get(7) reads Calendar.DAY_OF_WEEK for the weekday name.
        list.add(new OptionItem("2", String.format("%s %s", fragment.shortDateFormat.format(fragment.calendar.getTime()),
                DateUtils.weekdayName(fragment.calendar.get(7)))));
        // The lunar entry converts the calendar's time into a new ChineseCalendar, so it appears
        // even when the day itself is not lunar.
        list.add(new OptionItem("3", BaseItemType.formatLunarDate(new ChineseCalendar(fragment.calendar.getTime()))));
        list.add(new OptionItem("4", "自定义日期"));
        ItemChooseSheet ItemChooseSheet = new ItemChooseSheet(fragment.requireContext(), list);
        ItemChooseSheet.itemListener = new app.callback.ListenerDispatcher(12, this);
        ItemChooseSheet.show();
    }
}
