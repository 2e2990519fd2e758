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
import com.valrovia.todo.PictureSelector.UIStyle;

/**
 * One handler for three owners; each callback casts owner to the type it expects, so the owner
 * must match the callback it is registered for.
 */
public final class DayAddEventHandler implements DateNumberPickerSheet.DateSelectListener, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener, j4.b_2 {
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
    // The lunar flag picks the calendar type; the ChineseCalendar cast when formatting below
    // relies on this branch.
    if (isLunar) {
      c1 = new ChineseCalendar();
      c1.setTimeInMillis(timeMillis);
    } else {
      c1 = Calendar.getInstance();
      c1.setTimeInMillis(timeMillis);
    }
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
    // Anniversary repeats only when the switch is on (3), countdown never repeats (0), birthday
    // always repeats (3). An unknown item id changes nothing but still refreshes and consumes the
    // click.
    if (item.getItemId() == R.id.item_day_anniversary) {
      activity.dayData.dayType = 1;
      activity.dayData.repeatType = activity.repeatSwitch.isChecked() ? 3 : 0;
    } else if (item.getItemId() == R.id.item_day_countDownDay) {
      activity.dayData.dayType = 2;
      activity.dayData.repeatType = 0;
    } else if (item.getItemId() == R.id.item_day_birthday) {
      activity.dayData.dayType = 3;
      activity.dayData.repeatType = 3;
    }
    activity.refreshTypeViews();
    return true;
  }

  @Override
  public final void o(d4.l_2 clickedAdapter, View view, int position) {
    DayRecordAddActivity.ImageAdapter adapter = (DayRecordAddActivity.ImageAdapter) owner;
    // A position equal to the list size is the slot after the last image and opens the picker; any
    // other position previews existing images.
    if (position == clickedAdapter.b.size()) {
      n3.b_2 factory = n3.b_2.d(adapter.n());
      zf.g_2 selector = new zf.g_2(factory);
      p9.a_2.B0 = UIStyle.buildStyle(adapter.n());
      selector.s(GlideBitmapLoader.getInstance());
      selector.t();
      selector.y(2);
      selector.u();
      selector.e();
      selector.j();
      selector.i();
      selector.d();
      selector.h();
      selector.n();
      selector.k();
      selector.l();
      selector.m();
      selector.g();
      // Caps the total at 9: with 3 images already added, up to 6 more can be picked.
      selector.v(9 - adapter.b.size());
      selector.w();
      selector.f();
      selector.a(adapter.new ResultCallback());
    } else {
      n3.b_2 factory = n3.b_2.d(adapter.n());
      s2.i_2 launcher = new s2.i_2(factory);
      GlideBitmapLoader engine = GlideBitmapLoader.getInstance();
      if (p9.a_2.y0 != engine) {
        p9.a_2.y0 = engine;
      }
      p9.a_2.B0 = UIStyle.buildStyle(adapter.n());
      launcher.b.B = -1;
      launcher.b.J = true;
      p9.a_2.D0 = new DayRecordAddSelectListener(adapter);
      // Preview starts at the clicked position within the adapter's current list.
      launcher.e(position, (ArrayList) adapter.b);
    }
  }
}
