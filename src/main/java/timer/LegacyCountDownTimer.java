/*
 * Counts elapsed time upward and calls the overridable onTick at a fixed 1000 ms interval. The
 * counting is driven by message 137 on a Handler. Each message stores elapsed as the time since
 * startTime, runs onTick and reposts itself, with the delay shortened by the time onTick took. The
 * handler does nothing unless running is true, and cancel clears running and removes the pending
 * message. Flags and times go through a parcel in a fixed order.
 */
package timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import app.toolkit.AppUtils;

/**
 * 已弃用的计时器，按固定间隔调用onTick并记录已经过的时间
 */
@Deprecated
public class LegacyCountDownTimer implements Parcelable {

    public final long interval;

    /**
     * Whether this timer is currently running.
     */
    public boolean running = false, paused = false,
            finished = false, cancelled = false;

    //最后开始时间和已经经过的时间
    public long startTime = 0, elapsed = 0;

    /**
     * 以1000毫秒为间隔创建计时器
     */
    public LegacyCountDownTimer() {
        super();

        // The interval is fixed at 1000 ms for this constructor and otherwise comes only from a
        // parcel.
        this.interval = 1000L;

    }

    /**
     * 手动回调事件，按间隔循环触发
     */
    public void onTick() { }

    /**
     * Cancel the countdown.
     *
     */
    public synchronized final void cancel() {
        if (!running) return;
        running = false;
        cancelled = true;
        timerHandler.removeMessages(137);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Order here must match the reads in the parcel constructor: four flags, then interval,
        // startTime and elapsed.
        AppUtils.writeBooleanCompat(dest, running);
        AppUtils.writeBooleanCompat(dest, finished);
        AppUtils.writeBooleanCompat(dest, paused);
        AppUtils.writeBooleanCompat(dest, cancelled);
        dest.writeLong(interval);
        dest.writeLong(startTime);
        dest.writeLong(elapsed);
    }

    public LegacyCountDownTimer(Parcel source) {
        running = AppUtils.readBooleanCompat(source);
        finished = AppUtils.readBooleanCompat(source);
        paused = AppUtils.readBooleanCompat(source);
        cancelled = AppUtils.readBooleanCompat(source);
        interval = source.readLong();
        startTime = source.readLong();
        elapsed = source.readLong();
    }

    public static final Parcelable.Creator<LegacyCountDownTimer>
            CREATOR = new Parcelable.Creator<LegacyCountDownTimer>() {
        public LegacyCountDownTimer createFromParcel(Parcel source) {
            return new LegacyCountDownTimer(source);
        }
        public LegacyCountDownTimer[] newArray(int size) {
            return new LegacyCountDownTimer[size];
        }
    };

    /**
     * Bound to the Looper of the thread that creates the timer, so onTick runs on that thread.
     */
    public final Handler timerHandler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            synchronized (LegacyCountDownTimer.this){
                if (!running) return;

                // 先记录开始时间，然后调用onTick，算出调用onTick所需的时间，将其
                // 作为调整项调整触发下一次onTick的时间，以尽可能地降低误差。

                //获取开始时间
                long lastTickStart = SystemClock.elapsedRealtime();
                // Measured from startTime each tick, so elapsed does not drift with handler
                // latency.
                elapsed = lastTickStart - startTime;
                //发送事件
                onTick();

                //补偿时间，此时有一堆耗时操作
                long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                long delay;

                // The reposting delay is shortened by the time onTick took. Negative values are
                // raised by whole intervals.
                delay = interval - lastTickDuration;

                // 耗时超过间隔时补足到下一个间隔
                while (delay < 0) delay += interval;

                sendMessageDelayed(obtainMessage(137), delay);
            }
        }
    };

}
