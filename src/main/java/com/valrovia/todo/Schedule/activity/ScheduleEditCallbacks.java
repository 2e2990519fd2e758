package com.valrovia.todo.Schedule.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.toolkit.ValueArrays;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.dialog.LabelSelectPopupView;
import com.valrovia.todo.Schedule.dialog.ScheduleDateDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.google.android.material.color.MaterialColors;
import androidx.core.util.Pair;

/**
 * Handles the priority menu, label selection and date-time selection for ScheduleEditActivity.
 */
public final class ScheduleEditCallbacks implements PopupMenu.OnMenuItemClickListener, LabelSelectPopupView.LabelSelectListener, ScheduleDateDialog.DateTimeListener {

    private final ScheduleEditActivity activity;

    public ScheduleEditCallbacks(ScheduleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int requestCode = ScheduleEditActivity.requestCode;
        int tintColor = Color.WHITE;
        // Priority 3 uses attribute priority6, 2 uses priority4 and 1 uses priority1.
        if (item.getItemId() == R.id.item_schedule_priority3) {
            tintColor = MaterialColors.getColor(activity, R.attr.priority6, Color.WHITE);
            activity.schedule.priority = 3;
        } else if (item.getItemId() == R.id.item_schedule_priority2) {
            tintColor = MaterialColors.getColor(activity, R.attr.priority4, Color.WHITE);
            activity.schedule.priority = 2;
        } else if (item.getItemId() == R.id.item_schedule_priority1) {
            tintColor = MaterialColors.getColor(activity, R.attr.priority1, Color.WHITE);
            activity.schedule.priority = 1;
        }
        // Index 0 is the start drawable; the button must have one, or this throws.
        activity.priorityButton.getCompoundDrawables()[0].setTint(tintColor);
        activity.priorityButton.setTextColor(tintColor);
        activity.checkFinish.setButtonTintList(ColorStateList.valueOf(tintColor));
        activity.priorityButton.setText(String.format("优先级%d", activity.schedule.priority));
        return true;
    }

    @Override
    public void onLabelsSelected(ArrayList tagList) {
        activity.schedule.labels = tagList;
        if (!ValueArrays.isEmptyCollection(tagList)) {
            // Label names are joined with a full-width comma; an empty list shows the placeholder
            // "标签" and deselects the button.
            activity.labelButton.setText(ValueArrays.joinStrings(activity.schedule.getLabelNames(), "，", null));
        } else {
            activity.labelButton.setText("标签");
        }
        activity.labelButton.setSelected(!tagList.isEmpty());
    }

    @Override
    public void onDateTimeSelected(Pair selectedTime, List reminders) {
        //对Schedule赋值
        activity.schedule.deadline = ((Calendar) selectedTime.first).getTime();
        activity.schedule.certainTime = (Boolean) selectedTime.second;
        activity.schedule.remindList = reminders;
        //修改按钮文字
        activity.dateButton.setSelected(true);
        // The pattern leaves month and day unpadded.
        activity.dateButton.setText(new SimpleDateFormat("yyyy年M月d日").format(((Calendar) selectedTime.first).getTime()));
    }
}
