/*
 * Offers five ways to print the share card's date and passes the pick to a CallbackDispatcher tied
 * to this listener. Each label is a preview built from the fragment's start-of-day calendar at
 * click time.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import app.dispatch.CallbackDispatcher;
import app.ui2.ItemChooseSheet;
import listener.SafeClickListener;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ChineseCalendar;
import dates.DateUtils;
import model.OptionItem;
import lunar.BaseItemType;

import java.util.ArrayList;

public final class DateFormatClickListener extends SafeClickListener {

    public final DayShareFragment fragment;

    public DateFormatClickListener(DayShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSafeClick(View view) {
        ArrayList<OptionItem> dataItems = new ArrayList<>(5);
        // Options carry the ids "0" to "4" in list order; the first two use the patterns
        // "yyyy年MM月dd日" and "yyyy.MM.dd".
        dataItems.add(new OptionItem("0", fragment.longDateFormat.format(fragment.calendar.getTime())));
        dataItems.add(new OptionItem("1", fragment.shortDateFormat.format(fragment.calendar.getTime())));
        // The short form, followed by a space and the weekday name for DAY_OF_WEEK.
        dataItems.add(new OptionItem("2", String.format(
                "%s %s",
                fragment.shortDateFormat.format(fragment.calendar.getTime()),
                DateUtils.getWeekdayName(fragment.calendar.get(Calendar.DAY_OF_WEEK))
        )));
        // Converts the same instant to a ChineseCalendar, so the lunar label describes the same
        // day as the other previews.
        dataItems.add(new OptionItem("3", BaseItemType.formatLunarDate(new ChineseCalendar(fragment.calendar.getTime()))));
        // The last option, "自定义日期" (custom date), shows fixed text rather than a preview.
        dataItems.add(new OptionItem("4", "自定义日期"));
        ItemChooseSheet dataDialog = new ItemChooseSheet(fragment.requireContext(), dataItems);
        dataDialog.itemListener = new CallbackDispatcher(11, this);
        dataDialog.show();
    }

}
