/*
 * Glass poster version of the date style sheet: five entries built from the fragment's calendar,
 * routed through an EventRouter of kind 9 that is bound to this listener. Entry "2" pairs the long
 * date with the weekday name, whereas onViewInflated shows the short date with the weekday.
 */
package com.valrovia.todo.Days.fragment;

import android.view.View;

import com.ibm.icu.util.ChineseCalendar;

import java.util.ArrayList;

import dates.DateUtils;
import app.callback.EventRouter;
import listener.SafeClickListener;
import lunar.BaseItemType;
import model.OptionItem;
import app.ui2.ItemChooseSheet;

public final class ShowDateFormatOptionsListener extends SafeClickListener {
    public final GlassPosterFragment fragment;

    public ShowDateFormatOptionsListener(GlassPosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSafeClick(View view) {
        ArrayList<OptionItem> list = new ArrayList<>(5);
        // Formatting at tap time keeps each preview in step with fragment.calendar.
        list.add(new OptionItem("0", fragment.longDateFormat.format(fragment.calendar.getTime())));
        list.add(new OptionItem("1", fragment.shortDateFormat.format(fragment.calendar.getTime())));
        // 7 is Calendar.DAY_OF_WEEK.
        list.add(new OptionItem("2", String.format("%s %s", fragment.longDateFormat.format(fragment.calendar.getTime()),
                DateUtils.weekdayName(fragment.calendar.get(7)))));
        // A fresh ChineseCalendar built from the same time gives the lunar preview whatever the
        // day's own lunar flag is.
        list.add(new OptionItem("3", BaseItemType.formatLunarDate(new ChineseCalendar(fragment.calendar.getTime()))));
        list.add(new OptionItem("4", "自定义日期"));

        ItemChooseSheet ItemChooseSheet = new ItemChooseSheet(fragment.requireContext(), list);
        ItemChooseSheet.itemListener = new EventRouter(9, this);
        ItemChooseSheet.show();
    }
}
