/*
 * One click listener serves several statistics and focus screens: the kind fixed at construction
 * picks the branch of onClick and the cast applied to target. Kind 0 opens the white-noise popup,
 * kind 1 steps the day statistics back one day, and kind 2 opens a month picker. Kind 3 moves the
 * year statistics forward one year, and kind 4 posts the schedule's uuid on StatisticsEventHub.
 * Any other kind falls through the switch and does nothing.
 */
package com.valrovia.todo.Tomato.fragment;

import android.os.Bundle;
import android.view.View;

import app.callbacks2.MultiListener;
import com.lxj.xpopup.XPopup;
import com.valrovia.todo.Tomato.dialog.Tomato_dialog_whiteNoise;
import dates.DateUtils;
import app.dialog2.DateNumberPickerDialog;
import bus.StatisticsEventHub;
import schedule.ScheduleParent;
import app.toolkit.AppUtils;

import java.util.Calendar;

/**
 * The type of target follows kind: 0 main fragment, 1 day, 2 month, 3 year statistics, 4
 * ScheduleParent. A mismatch throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // 主要页面点击白噪音事件，弹出白噪音窗口
                Tomato_Main_Fragment fragment = (Tomato_Main_Fragment) this.target;
                // The popup opens only when AppUtils.isFastClick() returns true, so a click on
                // which it returns false is dropped.
                if (AppUtils.isFastClick()) {
                    Tomato_dialog_whiteNoise p = new Tomato_dialog_whiteNoise(fragment.requireContext());
                    // When a noise is picked, MainMenuListener.onSelected calls
                    // updateWhiteNoiseIcon, which keeps the fragment's icon in step with the
                    // choice.
                    p.listener = new MainMenuListener(fragment);
                    new XPopup.Builder(p.getContext()).isRequestFocus(true).asCustom(p).show();
                }
                break;
            case 1: {
                // 日事件
                TomatoDayStatisticsFragment statisticsFragment = (TomatoDayStatisticsFragment) this.target;
                // The clone leaves the fragment's own calendar untouched, so updateDay gets a new
                // Calendar. Calendar.add rolls across month ends, so 1 March becomes the last day
                // of February.
                Calendar c = (Calendar) statisticsFragment.calendar.clone();
                c.add(Calendar.DAY_OF_MONTH, -1);
                statisticsFragment.updateDay(c);
            }
            break;
            case 2: {
                // 月事件
                TomatoStatisticsMonthFragment statisticsMonthFragment = (TomatoStatisticsMonthFragment) this.target;
                //点击弹出日期选择器
                Bundle bundle = new Bundle();
                bundle.putBoolean("UnitDayOfMonth", false);
                // The picker opens on the month the fragment is currently showing.
                bundle.putLong("TimeInMillis", statisticsMonthFragment.month.getTimeInMillis());
                Calendar c = DateUtils.today();
                bundle.putLong("MillisMaxValue", c.getTimeInMillis());
                // The same Calendar is reused, so the max is read before it is moved back. For
                // example, today 15 May gives a max of 15 May and a min of 15 March.
                c.add(Calendar.MONTH, -2);
                bundle.putLong("MillisMinValue", c.getTimeInMillis());
                DateNumberPickerDialog dialog = new DateNumberPickerDialog(
                        statisticsMonthFragment.requireContext(),
                        bundle
                );
                // The picked date comes back through a MultiListener built with code 6 and the
                // month fragment.
                dialog.callback = new MultiListener(6, statisticsMonthFragment);
                dialog.showDialog();
            }
            break;
            case 3: {
                // 年事件
                TomatoYearStatisticsFragment statisticsYearFragment = (TomatoYearStatisticsFragment) this.target;
                // Unlike the day case, this adds to the fragment's own calendar in place.
                // updateYear then receives that same object, and updateStatistics runs after it.
                statisticsYearFragment.calendar.add(Calendar.YEAR, 1);
                statisticsYearFragment.updateYear(statisticsYearFragment.calendar);
                statisticsYearFragment.updateStatistics();
            }
            break;
            case 4: {
                // 发送日程事件
                ScheduleParent scheduleParent = (ScheduleParent) this.target;
                // Posts event code 1 carrying the schedule's uuid.
                StatisticsEventHub.getInstance().post(1, scheduleParent.uuid);
            }
            break;
        }
    }
}
