/*
 * Handles clicks on the focus screen of TomatoFocusActivity, with the constructor's mode choosing
 * the action. Mode 0 resumes the paused countdown, closing the current time-spent entry and
 * opening a new one. Mode 1 saves records and closes the screen. Mode 2 sets tick to 102 and
 * starts focus and the countdown. Other modes open a dialog for the item the session is linked to.
 * Every branch reads and changes the activity's countDownTimer, animators and time-spent list
 * directly.
 */
package com.valrovia.todo.Tomato.activity;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import dates.DateUtils;
import app.habit.Habit;
import com.lxj.xpopup.XPopup;
import schedule.ScheduleParent;
import app.tomato.SoundPlayer;
import timer.CountDownTimer2;
import listeners.TimerCallback;

import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_sign;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.dialog.TomatoRelateDialog;
import com.valrovia.todo.Tomato.dialog.RelateScheduleDialog;

public final class FocusControlClickListener implements View.OnClickListener {
    public final TomatoFocusActivity activity;
    public final int mode;

    public FocusControlClickListener(TomatoFocusActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                TomatoFocusActivity activity = this.activity;
                // Tick 101 picks which animator pair is reversed, stop or play. The same test at
                // the end of this branch picks the type of the new time-spent entry.
                if (activity.countDownTimer.tick == 101) {
                    activity.stopAlphaAnimator.reverse();
                    activity.stopSlideAnimator.reverse();
                } else {
                    activity.playSlideAnimator.reverse();
                    activity.playAlphaAnimator.reverse();
                }
                // The running entry is closed before the timer resumes. Its replacement is added
                // only at the end of this branch, after the sound restarts.
                activity.finishTimeSpent();
                // Resume the paused countdown
                CountDownTimer2 timer = activity.countDownTimer;
                // paused, millisLeft and stopTime are changed together under the timer's lock.
                // Resuming only acts if the timer is both running and paused.
                synchronized (timer) {
                    if (timer.running && timer.paused) {
                        timer.paused = false;
                        // Nothing left at resume time: stop and fire onFinish directly instead of
                        // scheduling a tick. listener may be null.
                        if (timer.millisLeft <= 0L) {
                            timer.running = false;
                            TimerCallback callback = timer.listener;
                            if (callback != null) {
                                callback.onFinish();
                            }
                        } else {
                            // The new end is measured on the monotonic elapsedRealtime clock from
                            // the time left. Resuming at T with 90,000 ms left gives stopTime T +
                            // 90,000, so time spent paused is not counted.
                            timer.stopTime = SystemClock.elapsedRealtime() + timer.millisLeft;
                            Handler handler = timer.handler;
                            handler.sendMessage(handler.obtainMessage(1));
                        }
                    }
                }
                // With soundId 0, the stored white-noise type is reselected (default 0) before
                // playing. Otherwise the current sound is replayed.
                if (SoundPlayer.getInstance().soundId == 0) {
                    SoundPlayer.select(activity.kv.getInt("whiteNoise_type", 0)).play();
                } else {
                    SoundPlayer.getInstance().play();
                }
                activity.addTimeSpent(activity.countDownTimer.tick == 101 ? 1 : 2);
                break;
            case 1:
                int INITIAL_VALUE = TomatoFocusActivity.INITIAL_VALUE;
                activity = this.activity;
                activity.saveTimeSpents(); // 保存专注记录
                activity.finish();
                break;
            case 2:
                activity = this.activity;
                // tick is set to 102 before the timer starts, so code that tests tick, such as the
                // rest branch in FocusExitClickListener, sees the new value.
                activity.countDownTimer.tick = 102;
                activity.restSlideAnimator.reverse();
                activity.restAlphaAnimator.reverse();
                // startFocus runs before countDownTimer.start(). After both, the white noise is
                // chosen from the stored type, which defaults to 0.
                activity.startFocus();
                activity.countDownTimer.start();
                SoundPlayer.select(activity.kv.getInt("whiteNoise_type", 0)).play();
                break;
            default:
                activity = this.activity;
                // relateIdentity.first selects the kind of linked item, and second carries the id
                // passed to the dialog or looked up by uuid. Any kind other than 0, 1 or 2 shows
                // nothing.
                if (activity.relateIdentity.first.intValue() == 0) {
                    TomatoRelateDialog.newInstance(activity.relateIdentity.first.intValue(), activity.relateIdentity.second)
                            .show(activity.getSupportFragmentManager(), TomatoRelateDialog.class.getName());
                } else if (activity.relateIdentity.first.intValue() == 1) {
                    RelateScheduleDialog dialog = new RelateScheduleDialog(activity, ScheduleParent.findByUuid(activity.relateIdentity.second));
                    // The dialog's more button is wired to TomatoFocusClickListener mode 1, which
                    // receives the dialog as well as the activity.
                    dialog.findView(R.id.tv_more).setOnClickListener(new TomatoFocusClickListener(activity, dialog, 1));
                    dialog.showDialog();
                } else if (activity.relateIdentity.first.intValue() == 2) {
                    Habit habit = Habit.findByUuid(activity.relateIdentity.second);
                    Dialog_Habit_sign habit_sign = new Dialog_Habit_sign(activity, habit, DateUtils.today());
                    XPopup.Builder dialogX = new XPopup.Builder(activity);
                    dialogX.isRequestFocus(true);
                    dialogX.asCustom(habit_sign).show();
                    // The observer is attached to the habit dialog's own lifecycle after show()
                    // and receives both the activity and the dialog.
                    habit_sign.getLifecycle().addObserver(new MoreButtonObserver2(activity, habit_sign));
                }
        }
    }
}
