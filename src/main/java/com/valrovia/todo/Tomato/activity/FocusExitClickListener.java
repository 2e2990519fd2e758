/*
 * Handles the exit and rest buttons of TomatoFocusActivity: mode 0 is exit, any other mode is
 * rest. In focusMode 1, exit is limited by a monthly unlock count kept in kv. In other focus
 * modes, exit stops the timer and sound, closes or drops the last time-spent entry, saves and
 * finishes. Rest updates FocusStateBus, swaps the animators, and cancels the timer and sound.
 */
package com.valrovia.todo.Tomato.activity;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dates.DateUtils;
import bus.FocusStateBus;
import app.tomato.SoundPlayer;
import app.toolkit.AppUtils;

import com.un4seen.bass.BASS;

import java.util.Calendar;

public final class FocusExitClickListener implements View.OnClickListener {
    public final TomatoFocusActivity activity;
    public final int mode;

    public FocusExitClickListener(TomatoFocusActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                TomatoFocusActivity activity = this.activity;
                if (activity.focusMode == 1) {
                    // The unLock value has the form "<month start millis>|<count>". It defaults to
                    // the current month start with 3 unlocks.
                    String unlock = activity.kv.getString("unLock", DateUtils.getMonthStart(Calendar.getInstance()).getTimeInMillis() + "|3");
                    String[] splitUnlock = unlock.split("\\|");
                    // A stored month start earlier than the current one resets the count to 3. For
                    // example, an entry from last month with count 0 still allows 3 unlocks this
                    // month.
                    int unlockTime = Long.parseLong(splitUnlock[0]) < DateUtils.getMonthStart(Calendar.getInstance()).getTimeInMillis() ?
                            3 : Integer.parseInt(splitUnlock[1]);
                    // The month field is rewritten to the current month start before the array and
                    // count are handed to TomatoFocusUnlockListener.
                    splitUnlock[0] = DateUtils.getMonthStart(Calendar.getInstance()).getTimeInMillis() + "";
                    if (unlockTime <= 0) AppUtils.showSnackbarAction(v, "本月解锁次数已用完:(", 1500, "知道了");
                    else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0)
                                .setTitle(String.format("本月还剩%d次解锁机会", unlockTime))
                                .setNegativeButton("取消", null);
                        builder.setMessage(":(中途退出严格模式将不会保持本次专注记录，你确定要这么做吗？");
                        TomatoFocusUnlockListener unlockListener = new TomatoFocusUnlockListener(activity, splitUnlock, unlockTime);
                        builder.setPositiveButton("确定", unlockListener).create().show();
                    }
                    break;
                } else {
                    activity.countDownTimer.cancel();
                    BASS.BASS_ChannelStop(SoundPlayer.getInstance().heHandle);
                    // An exit within 20,000 ms of markTime removes the last time-spent entry
                    // instead of closing it, so the list needs at least one entry here. At 25 s
                    // the entry is kept and finished.
                    if (System.currentTimeMillis() - activity.markTime.getTimeInMillis() < 20_000) {
                        activity.timeSpentList.remove(activity.timeSpentList.size() - 1);
                    } else activity.finishTimeSpent();
                    activity.saveTimeSpents();
                    activity.finish();
                }
                break;
            default:
                int INITIAL_VALUE = TomatoFocusActivity.INITIAL_VALUE;
                activity = this.activity;
                FocusStateBus.getInstance().updateStatus(activity.countDownTimer.tick, "休息完毕");
                FocusStateBus.getInstance().updateClock("00:00", activity.clockSeekBar.getMaxValue(), true);
                // Ticks 102 and 103 close the running entry and reverse the play animators. Any
                // other tick reverses the focus animators and leaves the entry as it is.
                if (activity.countDownTimer.tick == 102 || activity.countDownTimer.tick == 103) {
                    activity.finishTimeSpent();
                }
                if (activity.countDownTimer.tick == 102 || activity.countDownTimer.tick == 103) {
                    activity.playSlideAnimator.reverse();
                    activity.playAlphaAnimator.reverse();
                } else {
                    activity.focusSlideAnimator.reverse();
                    activity.focusAlphaAnimator.reverse();
                }
                activity.restSlideAnimator.start();
                activity.restAlphaAnimator.start();
                activity.countDownTimer.cancel();
                BASS.BASS_ChannelStop(SoundPlayer.getInstance().heHandle);
        }
    }
}
