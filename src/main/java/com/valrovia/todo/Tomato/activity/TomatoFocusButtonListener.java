/*
 * Handles the focus screen's button clicks, with the mode fixed at construction choosing the
 * action. Mode 0 opens a popup for whatever the activity's relateIdentity points at. Mode 1 pauses
 * a running countdown, mode 2 starts focus and the white noise again, and every other mode opens a
 * full-screen clock. All the state read or changed (timer, animators, key-value store,
 * relateIdentity) belongs to the activity; the listener keeps only the mode and the activity.
 */
package com.valrovia.todo.Tomato.activity;

import android.os.Bundle;
import android.view.View;

import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_sign;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.dialog.RelateScheduleDialog;
import com.valrovia.todo.Tomato.dialog.TomatoRelateDialog;
import com.valrovia.todo.Tomato.fragment.TomatoFullScreenFragment;

import bus.FocusStateBus;
import dates.DateUtils;
import app.habit.Habit;
import com.lxj.xpopup.XPopup;
import schedule.ScheduleParent;
import app.tomato.SoundPlayer;
import timer.CountDownTimer2;
import timer.SharedTimer;
import app.toolkit.AppUtils;

public final class TomatoFocusButtonListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick; any value other than 0, 1 and 2 takes the full-screen clock
     * path.
     */
    public final int mode;
    public final TomatoFocusActivity activity;

    public TomatoFocusButtonListener(TomatoFocusActivity tomatoFocusActivity, int mode) {
        this.mode = mode;
        this.activity = tomatoFocusActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                TomatoFocusActivity activity = this.activity;
                // relateIdentity.first picks the kind of related item and second is passed on as
                // its identity (a uuid for kinds 1 and 2); any other kind makes the click do
                // nothing.
                if (activity.relateIdentity.first.intValue() == 0) {
                    TomatoRelateDialog.newInstance(activity.relateIdentity.first.intValue(), activity.relateIdentity.second).show(activity.getSupportFragmentManager(), TomatoRelateDialog.class.getName());
                    break;
                } else if (activity.relateIdentity.first.intValue() == 1) {
                    // The schedule is looked up by the uuid in relateIdentity.second. The dialog's
                    // tv_more view gets a TomatoFocusClickListener in mode 0, which dismisses this
                    // dialog and opens TomatoRelateDialog in its place.
                    ScheduleParent parent = ScheduleParent.findByUuid(activity.relateIdentity.second);
                    RelateScheduleDialog relateScheduleDialog = new RelateScheduleDialog(activity, parent);
                    relateScheduleDialog.findView(R.id.tv_more).setOnClickListener(new TomatoFocusClickListener(activity, relateScheduleDialog, 0));
                    relateScheduleDialog.showDialog();
                    break;
                } else if (activity.relateIdentity.first.intValue() == 2) {
                    // For a habit, the sign popup is built for today's date, and
                    // MoreButtonObserver joins the popup's lifecycle only after show() has been
                    // called.
                    Dialog_Habit_sign dialog_Habit_sign = new Dialog_Habit_sign(activity, Habit.findByUuid(activity.relateIdentity.second), DateUtils.today());
                    XPopup.Builder popupOptions = new XPopup.Builder(activity);
                    popupOptions.isRequestFocus(true);
                    popupOptions.asCustom(dialog_Habit_sign).show();
                    dialog_Habit_sign.getLifecycle().addObserver(new MoreButtonObserver(activity, dialog_Habit_sign));
                    break;
                } else {
                    break;
                }
            case 1:
                TomatoFocusActivity activity2 = this.activity;
                SharedTimer countDownTimer = activity2.countDownTimer;
                // With no timer on the activity the click does nothing.
                if (countDownTimer != null) {
                    // A tick of exactly 101 runs the two stop animators; any other tick runs the
                    // rest-slide and play-alpha animators.
                    if (countDownTimer.tick == 101) {
                        activity2.stopAlphaAnimator.start();
                        activity2.stopSlideAnimator.start();
                    } else {
                        activity2.restSlideAnimator.start();
                        activity2.playAlphaAnimator.start();
                    }
                    // FocusStateBus listeners get the current tick with the paused label before
                    // finishTimeSpent runs and before the timer is actually paused.
                    FocusStateBus.getInstance().updateStatus(activity2.countDownTimer.tick, "已暂停");
                    activity2.finishTimeSpent();
                    CountDownTimer2 countDownTimer2 = activity2.countDownTimer;
                    // The test and the flag change happen under the timer's own lock, so a timer
                    // that is not running or is already paused is left as it was. Otherwise any
                    // pending message with what 1 is dropped from the timer's handler.
                    synchronized (countDownTimer2) {
                        if (countDownTimer2.running && !countDownTimer2.paused) {
                            countDownTimer2.paused = true;
                            countDownTimer2.handler.removeMessages(1);
                        }
                    }
                    SoundPlayer.getInstance().pause();
                    activity2.addTimeSpent(3);
                    break;
                }
                break;
            case 2:
                TomatoFocusActivity activity3 = this.activity;
                // reverse() plays each focus animator back toward its start values, undoing its
                // last forward run.
                activity3.focusSlideAnimator.reverse();
                activity3.focusAlphaAnimator.reverse();
                activity3.startFocus();
                // The countdown is started only after startFocus has run; the sound played is the
                // one for the stored whiteNoise_type, or type 0 when nothing is stored.
                activity3.countDownTimer.start();
                SoundPlayer.select(activity3.kv.getInt("whiteNoise_type", 0)).play();
                break;
            default:
                int i7 = TomatoFocusActivity.INITIAL_VALUE;
                TomatoFocusActivity activity4 = this.activity;
                // The full-screen clock opens only when AppUtils.isFastClick() returns true;
                // otherwise the click is ignored.
                if (AppUtils.isFastClick()) {
                    String charSequence = activity4.clockText.getText().toString();
                    int i8 = TomatoFullScreenFragment.INITIAL_TICK;
                    Bundle bundle = new Bundle();
                    // The fragment receives the text the clock shows at the moment of the click,
                    // along with focusType 0.
                    bundle.putString("clockText", charSequence);
                    bundle.putInt("focusType", 0);
                    TomatoFullScreenFragment tomatoFullScreenFragment = new TomatoFullScreenFragment();
                    tomatoFullScreenFragment.setArguments(bundle);
                    tomatoFullScreenFragment.show(activity4.getSupportFragmentManager(), tomatoFullScreenFragment.getClass().getName());
                    break;
                }
                break;
        }
    }
}
