/*
 * Click handler for TomatoChronoActivity with two behaviours picked by mode. Mode 0 opens the
 * dialog for the current relation, as ChronoActionClickListener's mode 0 does, but binds mode 2
 * and TomatoChronoActivity$9. Mode 1 and unknown modes pause the count-up timer: they start the
 * pause animations, broadcast a paused status, close the current time segment, stop the timer's
 * tick messages, pause the sound and open a segment of type 5. ChronoActionClickListener's mode 1
 * reverses these steps.
 */
package com.valrovia.todo.Tomato.activity;

import com.lxj.xpopup.XPopup;
import android.view.View;

import app.base.BaseDialog;
import bus.FocusStateBus;
import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_sign;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.dialog.RelateScheduleDialog;
import com.valrovia.todo.Tomato.dialog.TomatoRelateDialog;
import app.habit.Habit;
import schedule.ScheduleParent;
import timer.PausableTimer;
import app.tomato.SoundPlayer;
import dates.DateUtils;

public final class ChronoClickListener implements View.OnClickListener {
    public final int mode;
    public final TomatoChronoActivity activity;

    public ChronoClickListener(TomatoChronoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                TomatoChronoActivity activity = this.activity;
                if (activity.relateInfo.first.intValue() == 0) {
                    TomatoRelateDialog instance = TomatoRelateDialog.newInstance(activity.relateInfo.first.intValue(), activity.relateInfo.second);
                    instance.show(activity.getSupportFragmentManager(), TomatoRelateDialog.class.getName());
                } else if (activity.relateInfo.first.intValue() == 1) {
                    // 关联了日程
                    BaseDialog dialog = new RelateScheduleDialog(activity, ScheduleParent.findByUuid(activity.relateInfo.second));
                    // ChronoMultiClickListener gets mode 2 here, where ChronoActionClickListener
                    // passes mode 1.
                    dialog.findView(R.id.tv_more).setOnClickListener(new ChronoMultiClickListener(2, activity, dialog));
                    dialog.showDialog();
                } else if (activity.relateInfo.first.intValue() == 2) {
                    // 关联了习惯
                    Dialog_Habit_sign dialog_habit_sign = new Dialog_Habit_sign(activity, Habit.findByUuid(activity.relateInfo.second), DateUtils.today());
                    new XPopup.Builder(dialog_habit_sign.getContext()).isRequestFocus(true).asCustom(dialog_habit_sign).show();
                    dialog_habit_sign.getLifecycle().addObserver(new TomatoChronoActivity$9(activity, dialog_habit_sign));
                }
                return;
            }

            default:
            case 1: {
                TomatoChronoActivity activity = this.activity;
                // Before the timer exists, the click is ignored: no animation, status or segment
                // change.
                if (activity.countUpTimer != null) {

                    activity.fadeAnimator.start();
                    activity.slideAnimator.start();

                    // Status code 101 with the paused label goes to FocusStateBus before the timer
                    // itself is paused.
                    FocusStateBus.getInstance().updateStatus(101, "已暂停");

                    activity.splitLastTimeSpent();
                    PausableTimer countUpTimer = activity.countUpTimer;
                    synchronized (countUpTimer) {
                        // Only a running, unpaused timer is changed, so a repeated pause leaves it
                        // as it is. elapsed is left untouched for the resume path, which uses it
                        // to rebase startTime.
                        if (countUpTimer.running && !countUpTimer.paused) {
                            countUpTimer.paused = true;
                            countUpTimer.timerHandler.removeMessages(137);
                        }
                    }
                    SoundPlayer.getInstance().pause();

                    // This runs whenever the timer exists, whether or not the synchronized block
                    // above changed it.
                    activity.addTimeSpent(5);
                }
                return;
            }
        }
    }
}
