/*
 * Opens a number-style date picker sheet on the add-day screen, seeded with the day's lunar flag
 * and current date.
 */
package com.valrovia.todo.Days.activity;

import android.os.Bundle;
import android.view.View;

import listener.SafeClickListener;
import app.ui2.DateNumberPickerSheet;

/**
 * onSafeClick is the hook this SafeClickListener subclass fills in.
 */
public final class DayAddDateClickListener extends SafeClickListener {
  public final DayAddActivity activity;

  public DayAddDateClickListener(DayAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSafeClick(View view) {
    // The sheet receives the lunar flag and date millis under the keys IsLunarMode and
    // TimeInMillis, and its callback is set to DayMenuActionListener kind 1 built on this
    // listener.
    Bundle args = new Bundle();
    args.putBoolean("IsLunarMode", activity.dayData.lunar);
    args.putLong("TimeInMillis", activity.dayData.date.getTimeInMillis());
    DateNumberPickerSheet sheet = new DateNumberPickerSheet(activity, args);
    sheet.callback = new DayMenuActionListener(1, this);
    sheet.show();
  }
}
