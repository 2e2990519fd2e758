/*
 * Countdown listener for the focus screen. Each tick derives a progress angle and mm:ss text,
 * sends both to the floating window bus, updates the lock popup in lock mode and refreshes the
 * notification. The timer's tick field tells focus (101) apart from rest. When a focus round
 * finishes, it adds a tomato and either chains into the next round when autoRest is set or runs
 * the button animators. A rest round does the same under autoFocus. Cancel and finish both record
 * time through finishTimeSpent.
 */
package com.valrovia.todo.Tomato.activity;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.core.BasePopupView;
import com.valrovia.todo.Tomato.dialog.Tomato_dialog_lock;

import listeners.TimerCallback;
import com.lxj.xpopup.XPopup;
import app.tomato.SoundPlayer;
import bus.FocusStateBus;

public final class FocusTimerCallback implements TimerCallback {
    public final TomatoFocusActivity activity;
    public FocusTimerCallback(TomatoFocusActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel() {
        activity.finishTimeSpent();
    }

    @Override
    public void onTick(long leftTime) {
        // The angle is elapsed time scaled to the seek bar's max. E.g. duration 1500000, leftTime
        // 600000 and max 360 give 900000 × 360 / 1500000 = 216. It is computed before leftTime is
        // divided by 1000 below.
        int angle = (int) ((activity.countDownTimer.duration - leftTime) * 1.0f * activity.clockSeekBar.getMaxValue() /
                (activity.countDownTimer.duration * 1.0f));
        leftTime /= 1000;
        int minute = (int) (leftTime / 60);
        int second = (int) (leftTime % 60);
        String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
        String secondStr = second < 10 ? "0" + second : String.valueOf(second);
        String clockText = minuteStr + ":" + secondStr;
        // 更新悬浮窗
        FocusStateBus.getInstance().updateClock(clockText, angle, false);
        // The timer's tick is passed as the status, so the bus receives 101 during focus and the
        // rest value during rest.
        FocusStateBus.getInstance().updateStatus(activity.countDownTimer.tick, clockText);
        //如果是锁屏模式
        if (activity.kv.getInt("FocusMode", 0) == 1) {
            // The lock popup is only considered when the screen isn't RESUMED and the tick is 101.
            if (activity.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED
                    && activity.countDownTimer.tick == 101) {
                // 检查锁屏弹窗状态
                boolean hasLockDialog = !Tomato_dialog_lock.getInstance(0, activity).isDismiss();
                // The focus screen uses lock instance mode 0, while the chrono screen uses 1.
                if (!hasLockDialog) {
                    Log.i("TomatoFocusActivity", "onTick: 执行");
                    XPopup.Builder options = new XPopup.Builder(activity);
                    Boolean no = Boolean.FALSE;
                    options.isDestroyOnDismiss(no);
                    options.isPopupOnTop(true);
                    options.dismissOnBackPressed(no);
                    options.dismissOnTouchOutside(no);// 防误关
                    BasePopupView dialog_lock = Tomato_dialog_lock.getInstance(0, activity);
                    options.asCustom(dialog_lock).show();
                }
            }
            // In lock mode, progress and text reach the lock popup on every tick, rest ticks and
            // resumed state included, and the seek bar is made visible, unlike on the count-up
            // screen.
            Tomato_dialog_lock.setValued(angle);
            // 更新显示文字
            Tomato_dialog_lock.setClockText(clockText);
            if (Tomato_dialog_lock.instance != null &&
                    Tomato_dialog_lock.instance.circleSeekBar!=null
            ) {
                Tomato_dialog_lock.instance.circleSeekBar.setVisibility(View.VISIBLE);
            }
        }
        activity.updateNotification(clockText);
    }

    @Override
    public void onFinish() {
        // 重置悬浮窗计时
        FocusStateBus.getInstance().updateClock("00:00", activity.clockSeekBar.getMaxValue(), false);
        //发送信号，当前完成的是专注计时还是休息计时
        if (activity.countDownTimer.tick == 101) {
            FocusStateBus.getInstance().updateStatus(activity.countDownTimer.tick, "专注完毕");
            activity.updateNotification("专注完毕");
            activity.numTomato++;
            activity.finishTimeSpent();
            //如果自动休息
            if (activity.kv.getBoolean("autoRest", false)) {
                // With autoRest on, startFocus and start run without a tap. Otherwise the
                // animators bring up the buttons.
                activity.startFocus();
                activity.countDownTimer.start();
            }
            else { //显示按钮
                activity.focusSlideAnimator.start();
                activity.focusAlphaAnimator.start();
            }
            //如果是锁屏模式
            if (activity.kv.getInt("FocusMode", 0) == 1) {
                // In lock mode the popup is dismissed after a focus round ends; after a rest round
                // it stays.
                Tomato_dialog_lock.getInstance(0, activity).dismiss();
            }
        } else {
            FocusStateBus.getInstance().updateStatus(activity.countDownTimer.tick, "休息完毕");
            activity.updateNotification("休息完毕");
            activity.finishTimeSpent();
            if (activity.kv.getBoolean("autoFocus", false)) {
                activity.startFocus();
                activity.countDownTimer.start();
            }
            else { //显示按钮
                activity.restSlideAnimator.start();
                activity.restAlphaAnimator.start();
            }
        }
        // Sound is paused after either branch, even when the next round has already been started
        // above.
        SoundPlayer.getInstance().pause();
    }
}
