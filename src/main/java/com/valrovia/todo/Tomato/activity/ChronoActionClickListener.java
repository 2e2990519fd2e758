/*
 * One click handler shared by three kinds of view on TomatoChronoActivity, with mode picking the
 * behaviour. Mode 0 opens a dialog for the current relation: the relation picker when nothing is
 * linked (type 0), a schedule dialog for type 1, or a habit sign-in popup for type 2. Mode 1
 * resumes a paused count-up timer: it reverses the pause animators, closes the current time
 * segment, unpauses the timer, restarts its tick messages, resumes white noise and opens a segment
 * of type 4. Mode 2 and unknown modes open a full-screen clock fragment seeded with the current
 * clock text.
 */
package com.valrovia.todo.Tomato.activity;

import com.lxj.xpopup.XPopup;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import app.base.BaseDialog;
import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_sign;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.dialog.RelateScheduleDialog;
import com.valrovia.todo.Tomato.dialog.TomatoRelateDialog;
import com.valrovia.todo.Tomato.fragment.TomatoFullScreenFragment;
import app.habit.Habit;
import schedule.ScheduleParent;
import timer.PausableTimer;
import app.tomato.SoundPlayer;
import app.toolkit.AppUtils;
import dates.DateUtils;

public final class ChronoActionClickListener implements View.OnClickListener {
    public final int mode;
    public final TomatoChronoActivity activity;

    public ChronoActionClickListener(TomatoChronoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                TomatoChronoActivity activity = this.activity;
                // relateInfo.first is the relation type as stored by ChronoRelatedEventListener; a
                // value other than 0, 1 or 2 opens nothing.
                if (activity.relateInfo.first.intValue() == 0) {
                    TomatoRelateDialog instance = TomatoRelateDialog.newInstance(activity.relateInfo.first.intValue(), activity.relateInfo.second);
                    instance.show(activity.getSupportFragmentManager(), TomatoRelateDialog.class.getName());
                } else if (activity.relateInfo.first.intValue() == 1) {
                    // 关联了日程
                    BaseDialog dialog = new RelateScheduleDialog(activity, ScheduleParent.findByUuid(activity.relateInfo.second));
                    // The schedule dialog's more button gets a ChronoMultiClickListener in mode 1,
                    // bound to this dialog; ChronoClickListener passes mode 2 instead.
                    dialog.findView(R.id.tv_more).setOnClickListener(new ChronoMultiClickListener(1, activity, dialog));
                    dialog.showDialog();
                } else if (activity.relateInfo.first.intValue() == 2) {
                    // 关联了习惯
                    Dialog_Habit_sign dialog_habit_sign = new Dialog_Habit_sign(activity, Habit.findByUuid(activity.relateInfo.second), DateUtils.today());
                    new XPopup.Builder(dialog_habit_sign.getContext()).isRequestFocus(true).asCustom(dialog_habit_sign).show();
                    dialog_habit_sign.getLifecycle().addObserver(new TomatoChronoActivity$8(activity, dialog_habit_sign));
                }
                return;
            }

            case 1: {
                TomatoChronoActivity activity = this.activity;
                // Reversing plays backwards the animations that ChronoClickListener's pause path
                // starts.
                activity.fadeAnimator.reverse();
                activity.slideAnimator.reverse();

                // The segment recorded during the pause is closed before the timer resumes, and
                // addTimeSpent(4) below opens the next one.
                activity.splitLastTimeSpent();
                PausableTimer countUpTimer = activity.countUpTimer;

                // Holding the timer's lock keeps the running/paused check and the field updates
                // together for any other code that synchronizes on the same timer.
                synchronized (countUpTimer) {
                    if (countUpTimer.running && countUpTimer.paused) {
                        countUpTimer.paused = false;
                        // Rebasing startTime by the elapsed time lets elapsedRealtime() -
                        // startTime continue from the paused value. For example, elapsed 90000 ms
                        // at clock 500000 gives startTime 410000, so one second later the
                        // difference reads 91000.
                        countUpTimer.startTime = SystemClock.elapsedRealtime() - countUpTimer.elapsed;
                        // Posting message 137 restarts the handler's tick loop; the pause path
                        // stops that loop with removeMessages(137).
                        countUpTimer.timerHandler.sendMessage(countUpTimer.timerHandler.obtainMessage(137));
                    }
                }

                // When soundId is 0, a player is selected from the stored whiteNoise_type setting
                // (0 if unset) and played. Otherwise the existing instance resumes.
                if (SoundPlayer.getInstance().soundId == 0) {
                    SoundPlayer.select(activity.kv.getInt("whiteNoise_type", 0)).play();
                } else {
                    SoundPlayer.getInstance().play();
                }

                activity.addTimeSpent(4);
                return;
            }

            default:
            case 2: {
                int defaultValue = TomatoChronoActivity.DEFAULT_VALUE;
                TomatoChronoActivity activity = this.activity;
                // The click proceeds only when isFastClick returns true; a false result ignores
                // it.
                if (!AppUtils.isFastClick()) {
                    return;
                }
                String string = activity.clockText.getText().toString();
                int initialTick = TomatoFullScreenFragment.INITIAL_TICK;
                Bundle bundle = new Bundle();
                bundle.putString("clockText", string);
                // focusType 1 goes to the fragment along with the clock text, which is captured
                // once at the moment of the click.
                bundle.putInt("focusType", 1);
                TomatoFullScreenFragment instance = new TomatoFullScreenFragment();
                instance.setArguments(bundle);
                instance.show(activity.getSupportFragmentManager(), instance.getClass().getName());
                return;
            }
        }
    }
}
