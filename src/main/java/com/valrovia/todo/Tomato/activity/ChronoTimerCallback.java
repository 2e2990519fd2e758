/*
 * Count-up listener for the chrono screen, with the same tick and stop handling as
 * ChronoTickHandler. Every tick converts the time to padded mm:ss text and sends it to the
 * floating window with angle 0 and status 101, then to the notification. In lock mode, a
 * non-resumed activity gets the lock popup (instance mode 1) if it was dismissed. Stop splits off
 * the last time spent and pauses the shared sound player.
 */
package com.valrovia.todo.Tomato.activity;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.core.BasePopupView;
import com.valrovia.todo.Tomato.dialog.Tomato_dialog_lock;

import listeners.ChronoTimerListener;
import com.lxj.xpopup.XPopup;
import app.tomato.SoundPlayer;
import bus.FocusStateBus;

public final class ChronoTimerCallback implements ChronoTimerListener {
    public final TomatoChronoActivity activity;
    public ChronoTimerCallback(TomatoChronoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel() {
    }

    @Override
    public void onTick(long leftTime) {
        // E.g. 61500 becomes 61 after the division, so minute 1 and second 1 give "01:01".
        leftTime /= 1000;
        int minute = (int) (leftTime / 60);
        int second = (int) (leftTime % 60);
        String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
        String secondStr = second < 10 ? "0" + second : String.valueOf(second);
        String clockText = minuteStr + ":" + secondStr;
        // 更新悬浮窗
        FocusStateBus.getInstance().updateClock(clockText, 0, false);
        FocusStateBus.getInstance().updateStatus(101, clockText);
        TomatoChronoActivity.showChronoNotification(activity, clockText);
        //如果是锁屏模式
        if (activity.kv.getInt("FocusMode", 0) == 1) {
            if (activity.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                // 检查锁屏弹窗状态
                boolean hasLockDialog = !Tomato_dialog_lock.getInstance(1, activity).isDismiss();
                if (!hasLockDialog) {
                    XPopup.Builder options = new XPopup.Builder(activity);
                    Boolean no = Boolean.FALSE;
                    options.isDestroyOnDismiss(no);
                    options.isPopupOnTop(true);
                    options.dismissOnBackPressed(no);
                    options.dismissOnTouchOutside(no);// 防误关
                    BasePopupView dialog_lock = Tomato_dialog_lock.getInstance(1, activity);
                    options.asCustom(dialog_lock).show();
                }
            }
            // 更新显示文字
            Tomato_dialog_lock.setClockText(clockText);
            if (Tomato_dialog_lock.instance != null &&
                    Tomato_dialog_lock.instance.circleSeekBar!=null
            ) {
                // The count-up screen keeps the lock popup's progress ring hidden, because this
                // listener sends no angle.
                Tomato_dialog_lock.instance.circleSeekBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onStop() {
        // 完成记录
        activity.splitLastTimeSpent();
        // 停止声音
        SoundPlayer.getInstance().pause();
    }
}
