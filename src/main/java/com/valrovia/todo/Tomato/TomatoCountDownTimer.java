/*
 * Counts down from totalTime to an absolute endTime on the clock. It sends onTick with the
 * remaining milliseconds about every 60 ms through a Handler, and onFinish once remaining reaches
 * 0. cancel stops the ticks and reports onCancel; remaining is recomputed on each tick, so calling
 * start again continues from the last reported time.
 */
package com.valrovia.todo.Tomato;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 番茄钟 定时器
 */
public class TomatoCountDownTimer {
    public final long totalTime;
    public int type;

    public long remaining;          // remaining millis
    public long endTime;
    public final long interval = 60;
    public boolean cancelled = false;
    public boolean paused = false;
    public TomatoCountDownListener listener;

    /**
     * 构造函数
     */
    public TomatoCountDownTimer(int type, long totalTime) {
        this.type = type;
        this.totalTime = totalTime;
        this.remaining = totalTime;
    }


    /**
     * 开始计时
     */
    public synchronized final TomatoCountDownTimer start() {
        this.cancelled = false;

        // A timer with no time left finishes at once without scheduling any tick.
        if (remaining <= 0) {
            notifyFinish();
            return this;
        }
        // The deadline is fixed on the clock, so ticks that arrive late do not lengthen the
        // countdown.
        this.endTime = SystemClock.elapsedRealtime() + remaining;

        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }

    /**
     * 取消计时
     */
    public final synchronized void cancel() {
        // The flag makes handleMessage drop a tick that is delivered anyway.
        this.cancelled = true;
        handler.removeMessages(MSG);

        if (null != listener) {
            listener.onCancel();
        }
    }

    /**
     * 通知listener计时结束
     */
    public final void notifyFinish() {
        if (null != listener) {
            listener.onFinish();
        }
    }

    /**
     * 消息码
     */
    private static final int MSG = 1;

    // handles counting down
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public final void handleMessage(Message msg) {

            synchronized (TomatoCountDownTimer.this) {
                if (cancelled) {
                    return;
                }

                // Read from the deadline on each tick rather than decremented, so late messages
                // cannot make it drift.
                remaining = endTime - SystemClock.elapsedRealtime();

                // check if we are finished
                if (remaining <= 0) {
                    notifyFinish();
                } else {
                    long currentTime = SystemClock.elapsedRealtime();
                    if (null != listener) {
                        listener.onTick(remaining);
                    }
                    long stopTime = SystemClock.elapsedRealtime();

                    // take into account user's onTick taking time to execute
                    long delay = 0;
                    // Below one interval, the last wait is aimed at the deadline itself: remaining
                    // 40 with onTick taking 5 gives 35, clamped at 0.
                    if (remaining < interval) {
                        delay = remaining - (stopTime - currentTime);
                        if (delay < 0) delay = 0;
                    } else {
                        // Subtracts the time onTick took, and skips whole intervals if it overran:
                        // onTick taking 130 gives -70, then -10, then 50 ms.
                        delay = interval - (stopTime - currentTime);

                        // special case: user's onTick took more than interval to
                        // finish, skip to next interval
                        while (delay < 0) delay += interval;
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

    /**
     * 计时器的回调接口
     */
    public interface TomatoCountDownListener {
        /**
         * 用于更新计时进度
         */
        void onTick(long millisUntilElapsed);

        /**
         * 当计时正常停止时回调
         * 使为0
         * 且仍然在计时的状态
         */
        void onFinish();

        /**
         * 当计时被取消时回调
         * 即提前dismiss
         */
        void onCancel();
    }
}
