/*
 * Handles events for three Day screens, and owner is cast differently in each callback, so an
 * instance serves only the callback that matches the object it was built with. Date selection
 * expects a DayEditDateClickListener and writes the picked date, lunar or solar, into its
 * DayEditActivity's model before showing it. Menu clicks expect a DayAddActivity and set its day
 * type and repeat type. Item clicks expect a DayRecordAddActivity.ImageAdapter and open either the
 * image gallery or a preview through PictureSelector.
 */
package com.valrovia.todo.Days.activity;

import android.view.MenuItem;
import android.view.View;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ChineseCalendar;
import com.valrovia.todo.R;

import app.glide2.GlideBitmapLoader;
import lunar.BaseItemType;
import app.ui2.DateNumberPickerSheet;

import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.valrovia.todo.PictureSelector.UIStyle;

public final class DayAddEventHandler implements DateNumberPickerSheet.DateSelectListener, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener, OnItemClickListener {
  public final Object owner;

  public DayAddEventHandler(Object owner) {
    this.owner = owner;
  }

  @Override
  public final void onDateSelected(long timeMillis, boolean isLunar) {
    DayEditActivity activity = ((DayEditDateClickListener) owner).activity;
    // 记录是否为农历
    activity.dayModel.lunar = isLunar;
    Calendar c1;
    // A lunar pick is held in a ChineseCalendar so that later reads of the date's fields give
    // lunar values; the display code below casts back to ChineseCalendar on that basis.
    if (isLunar) {
      c1 = new ChineseCalendar();
      c1.setTimeInMillis(timeMillis);
    } else {
      c1 = Calendar.getInstance();
      c1.setTimeInMillis(timeMillis);
    }
    // Both lunar and date are set before updateComputeDate, so it works from the new values.
    activity.dayModel.date = c1;
    // 更新规范化日期
    activity.dayModel.updateComputeDate();
    // 显示选择结果
    activity.dateText.setText(activity.dayModel.lunar ?
        BaseItemType.formatLunarDate((ChineseCalendar) activity.dayModel.date) :
        activity.dateFormat.format(activity.dayModel.date.getTime())
    );
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    DayAddActivity activity = (DayAddActivity) owner;
    if (item.getItemId() == R.id.item_day_anniversary) {
      activity.dayData.dayType = 1;
      // An anniversary takes its repeat from the switch (3 when checked, 0 when not); a countdown
      // day is set to 0 and a birthday to 3.
      activity.dayData.repeatType = activity.repeatSwitch.isChecked() ? 3 : 0;
    } else if (item.getItemId() == R.id.item_day_countDownDay) {
      activity.dayData.dayType = 2;
      activity.dayData.repeatType = 0;
    } else if (item.getItemId() == R.id.item_day_birthday) {
      activity.dayData.dayType = 3;
      activity.dayData.repeatType = 3;
    }
    // Runs for any menu item, even an id that no branch matches, in which case the type is left as
    // it was.
    activity.refreshTypeViews();
    return true;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter<?, ?> clickedAdapter, View view, int position) {
    DayRecordAddActivity.ImageAdapter adapter = (DayRecordAddActivity.ImageAdapter) owner;
    // A position equal to the data size is one past the last image, so it is treated as the add
    // slot rather than an existing image.
    if (position == clickedAdapter.getData().size()) {
      PictureSelector.create(adapter.getContext())
          .openGallery(SelectMimeType.ofImage())
          .setSelectorUIStyle(UIStyle.buildStyle(adapter.getContext()))
          .setImageEngine(GlideBitmapLoader.getInstance())
          .setSelectionMode(SelectModeConfig.MULTIPLE)
          .setMaxSelectNum(9 - adapter.getData().size())
          .forResult(adapter.new ResultCallback());
    } else {
      // Preview starts at the clicked position within the adapter's current list; a delete in
      // the preview goes back to the adapter.
      PictureSelector.create(adapter.getContext())
          .openPreview()
          .setImageEngine(GlideBitmapLoader.getInstance())
          .setSelectorUIStyle(UIStyle.buildStyle(adapter.getContext()))
          .setExternalPreviewEventListener(new DayRecordAddSelectListener(adapter))
          .startActivityPreview(position, true, new ArrayList<LocalMedia>(adapter.getData()));
    }
  }
}
