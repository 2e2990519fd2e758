/*
 * Lets the user choose how a DayPosterFragment displays its date. A bottom sheet lists the
 * fragment's calendar date in four renderings plus a custom option. A key within the range of the
 * day_date_format_values array is stored as dateFormatIndex and applied. Any other key opens a
 * text dialog whose entry replaces the title text.
 */
package com.valrovia.todo.Days.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.ibm.icu.util.ChineseCalendar;
import com.valrovia.todo.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import dates.DateUtils;
import app.dialog2.InputDialog;
import listener.SafeClickListener;
import lunar.BaseItemType;
import app.ui2.ItemChooseSheet;
import model.OptionItem;

public final class DateFormatClickListener2 extends SafeClickListener {
    public final DayPosterFragment fragment;

    public DateFormatClickListener2(DayPosterFragment dayPosterFragment) {
        this.fragment = dayPosterFragment;
    }

    @Override
    public final void onSafeClick(View v) {
        // 显示日期格式选择对话框
        ArrayList<OptionItem> items = new ArrayList<>(5);
        items.add(new OptionItem("0", fragment.chineseDateFormat.format(fragment.calendar.getTime())));
        items.add(new OptionItem("1", fragment.dateFormat.format(fragment.calendar.getTime())));
        // Option "2" is the Chinese-style date followed by the week name for the calendar's
        // DAY_OF_WEEK.
        items.add(new OptionItem("2", String.format("%s %s", fragment.chineseDateFormat.format(fragment.calendar.getTime()), DateUtils.getWeekName(fragment.calendar.get(Calendar.DAY_OF_WEEK)))));
        // Option "3" formats the same instant as a lunar date through an ICU ChineseCalendar.
        items.add(new OptionItem("3", BaseItemType.formatLunarDate(new ChineseCalendar(fragment.calendar.getTime()))));
        items.add(new OptionItem("4", "自定义日期"));

        ItemChooseSheet dialog = new ItemChooseSheet(fragment.requireContext(), items);
        dialog.itemListener = item -> {
            // Keys are the digit strings added above, so each one parses to 0 through 4.
            int index = Integer.parseInt(item.key);
            // start is the last valid index of the format array. With five values it is 4, so
            // every key counts as a format. With four values it is 3, and key "4" falls through to
            // the custom branch.
            int start = fragment.requireContext().getResources().getTextArray(R.array.day_date_format_values).length - 1;
            if (index >= 0 && index <= start) {
                // 修改日期格式
                fragment.dateFormatIndex = index;
                // The index is stored on the fragment first, and then setDayDateFormat applies it.
                fragment.setDayDateFormat(fragment.dateFormatIndex);
            } else {
                // 自定义标题
                String title = "自定义标题";
                Bundle bundle = new Bundle();
                bundle.putString("Title", title);
                bundle.putString("Content", fragment.titleText.getText().toString());
                bundle.putString("Hint", fragment.titleText.getText().toString());
                bundle.putBoolean("AllowEmpty", true);
                InputDialog inputDialog = new InputDialog(fragment.requireContext(), bundle);

                // A blank entry shows "自定义". Nothing in this branch saves the title to the
                // database.
                inputDialog.confirmListener = view -> {
                    String s = Objects.requireNonNull(inputDialog.inputEdit.getText()).toString();
                    if (TextUtils.isEmpty(s)) {
                        fragment.titleText.setText("自定义");
                    } else {
                        fragment.titleText.setText(s);
                    }
                };
                inputDialog.showDialog();
            }
        };
        dialog.show();
    }
}
