/*
 * Counts up from startTime and reports elapsed milliseconds to a ChronoTimerListener about every
 * 60 ms. start2 resets the counters, records startTime and posts message 137. Each message
 * refreshes elapsed, calls onTick and reposts with a delay compensated for the callback's
 * duration. cancel stops the loop and notifies onCancel. The parcel constructor restores the
 * fields and resumes ticking only when the stored elapsed lags the real one by more than 5 s.
 */
package timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import app.callbacks2.SwitchTask;
import app.toolkit.AppUtils;
import listeners.ChronoTimerListener;

/**
 * 正向计时器，每隔固定间隔回报已经过的时间
 */
public class PausableTimer implements Parcelable {

    /**
     * 计时器使用的监听器
     */
    public ChronoTimerListener listener;

    public final long interval;

    public long startTime;//最后开始时间

    /**
     * 是否正在运行中、是否被手动暂停、是否被手动取消、是否被手动停止
     */
    public boolean running = false,
            paused = false,
            cancelled = false, stopped = false;
    /**
     * 已经经过的时间，单位毫秒
     */
    public long elapsed = 0;

    /**
     * 以60毫秒为间隔创建计时器
     */
    public PausableTimer(){
        super();
        this.interval = 60L;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 停止计时
     */
    public synchronized final void cancel() {//取消定时
        // cancel does nothing unless the timer is running, so onCancel is reported at most once
        // per run.
        if (!running) return;
        running = false;
        cancelled = true;

        timerHandler.removeMessages(137);
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * 开始计时
     */
    public synchronized final void start2(){
        // A running timer ignores start2. Otherwise it always restarts from zero, dropping any
        // earlier elapsed value.
        if (running) return;

        running = true;
        paused = false;
        cancelled = false;
        stopped = false;
        elapsed = 0;
        startTime = SystemClock.elapsedRealtime();

        timerHandler.sendMessage(timerHandler.obtainMessage(137));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppUtils.writeBooleanCompat(dest, running);
        AppUtils.writeBooleanCompat(dest, cancelled);
        AppUtils.writeBooleanCompat(dest, paused);
        AppUtils.writeBooleanCompat(dest, stopped);
        dest.writeLong(interval);
        dest.writeLong(startTime);
        dest.writeLong(elapsed);
    }

    public PausableTimer(Parcel source) {
        new Thread(new SwitchTask(8, source)).start();
        running = AppUtils.readBooleanCompat(source);
        cancelled = AppUtils.readBooleanCompat(source);
        paused = AppUtils.readBooleanCompat(source);
        stopped = AppUtils.readBooleanCompat(source);
        interval = source.readLong();
        startTime = source.readLong();
        elapsed = source.readLong();

        //解析后判断各项参数、时间是否需要重新修正，这里只涉及上文的成员属性
        long elapsed = SystemClock.elapsedRealtime() - startTime;//以解析的开始时间为计时起点
        if (running && !paused) {//判断是否暂停中
            if (elapsed>0&&elapsed - this.elapsed > 5000) {//数据对不上，等于没有走计时循环
                this.elapsed = elapsed;

                synchronized (this) {
                    if (!running) {
                        timerHandler.removeMessages(137);
                    } else if (paused) {
                        timerHandler.removeMessages(137);
                    } else if (!timerHandler.hasMessages(137)) {//如果已经有了message就不再发了
                        //发送消息，让计时继续
                        timerHandler.sendMessage(timerHandler.obtainMessage(137));
                    }
                }
            }
        }
    }

    public static final Parcelable.Creator<PausableTimer>
            CREATOR = new Parcelable.Creator<PausableTimer>() {
        public PausableTimer createFromParcel(Parcel source) {
            return new PausableTimer(source);
        }

        public PausableTimer[] newArray(int size) {
            return new PausableTimer[size];
        }
    };

    public final Handler timerHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (PausableTimer.this) {
                if (!running) return;
                // 先记录开始时间，然后回调监听器，算出回调所需的时间，将其
                // 作为调整项调整下一次回调的时间，以尽可能地降低误差。

                //获取开始时间
                long lastTickStart = SystemClock.elapsedRealtime();
                // Always measured from the last start2, so listeners see total time since start.
                elapsed = lastTickStart - startTime;
                if(listener!=null){
                    listener.onTick(elapsed);
                }

                //补偿时间，此时有一堆耗时操作
                long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                //准备延迟
                long delay = interval - lastTickDuration;

                // 耗时超过间隔时补足到下一个间隔
                while (delay < 0) delay += interval;
                // Same compensation as the countdown timers: a 70 ms callback with interval 60
                // gives -10, then 50.
                sendMessageDelayed(obtainMessage(137), delay);
            }
        }
    };

}
