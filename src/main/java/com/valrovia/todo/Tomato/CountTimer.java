/*
 * Counts up elapsed time and delivers onTick with the elapsed milliseconds every interval, through
 * a Handler on the constructing thread's looper. stop freezes the elapsed total, and start shifts
 * startTime back by it, so start after stop resumes rather than restarting from 0.
 */
package com.valrovia.todo.Tomato;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class CountTimer {

    public boolean running = false;
    public boolean stopped = false;
    public long elapsedTime = 0;
    public long startTime;
    public final long interval;
    public TomatoCountListener listener;

    public CountTimer(long interval) {
        this.interval = interval;
    }


    /**
     * 停止CountTimer
     */
    public synchronized final void stop() {
        if (!running) {
            return;
        }
        running = false;
        // Saved so the next start can subtract it from the clock.
        elapsedTime = SystemClock.elapsedRealtime() - startTime;
        handler.removeMessages(MSG);

        if (null != listener) {
            listener.onCancel();
        }
    }

    /**
     * 通知listener计时进度
     *
     * @param millisUntilFinished 已计时的毫秒数
     */
    public void notifyTick(long millisUntilFinished) {
        if (null != listener) {
            listener.onTick(millisUntilFinished);
        }
    }

    /**
     * 开始计时
     */
    public synchronized final CountTimer start() {
        if (running) {
            return this;
        }
        running = true;
        // For example, stopped at 5000 ms: startTime becomes now minus 5000, so the next tick
        // reports about 5000.
        startTime = SystemClock.elapsedRealtime() - elapsedTime;
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }


    static final int MSG = 0x89;

    public final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            synchronized (CountTimer.this) {
                // A tick already queued when stop ran is dropped here.
                if (!running) {
                    return;
                }
                final long currentTime = SystemClock.elapsedRealtime();
                long elapsedTime = currentTime - startTime;
                CountTimer.this.elapsedTime = elapsedTime;
                notifyTick(elapsedTime);

                // take into account user's onTick taking time to execute
                long delay = currentTime + interval - SystemClock.elapsedRealtime();

                // special case: user's onTick took more than interval to
                // complete, skip to next interval

                while (delay < 0) delay += interval;

                // The next tick is aimed one interval after this one, skipping whole intervals if
                // onTick ran long: interval 1000, tick at 10000 and onTick done at 12500 give
                // -1500, then -500, then a 500 ms delay.
                sendMessageDelayed(obtainMessage(MSG), delay);
            }
        }
    };


    public interface TomatoCountListener {
        /**
         * 计时进行时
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
