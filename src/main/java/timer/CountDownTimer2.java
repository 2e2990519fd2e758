/*
 * Counts down on an Android Handler. start records the stop time from elapsedRealtime and posts
 * message 1. Each message recomputes millisLeft from stopTime, reports it through onTick or
 * onFinish, and reposts itself with a delay reduced by the time the callback took. cancel removes
 * any pending message. All state changes run under the instance lock. The Parcelable methods write
 * and read the fields in one fixed order, and the parcel constructor re-arms a timer that was
 * running when it was written.
 */
package timer;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import app.toolkit.AppUtils;
import listeners.TimerCallback;

/**
 * 计时器计时时返回剩余时间，每60毫秒返回一次结果
 */
public class CountDownTimer2 implements Parcelable {
    /**
     * Fixed at 60 ms by the millis constructor, or restored from a parcel.
     */
    public final long interval;
    /**
     * 倒计时监听器
     */
    public TimerCallback listener;
    /**
     * 从起始到终点毫秒数
     */
    public final long duration;
    /**
     * 剩余毫秒数
     */
    public long millisLeft;
    /**
     * 未来时间的停止时间戳
     */
    public long stopTime;
    /**
     * 是否正在运行中
     */
    public boolean running = false;
    /**
     * 是否被手动取消
     */
    public boolean cancelled = false;
    /**
     * 是否被手动暂停
     */
    public boolean paused = false;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the timer must be
     * created on a thread that has one.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer2.this) {
                // A message already taken off the queue when cancel ran does nothing.
                if (!running) {
                    return;
                }
                // Derived from stopTime each time rather than decremented, so callback delays do
                // not build up.
                millisLeft = stopTime - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {//小于或等于0就结束,不然就消息就一直发到millis精确到毫秒而不会发送到0结束
                    running = false;
                    if (listener != null) {
                        listener.onFinish();
                    }
                } else {
                    //获取开始时间
                    long lastTickStart = SystemClock.elapsedRealtime();
                    //回调剩余时间
                    long millisLeft = CountDownTimer2.this.millisLeft;
                    if (listener != null) {
                        listener.onTick(millisLeft);
                    }

                    //补偿时间，此时有一堆耗时操作
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    long delay;

                    // Final partial step. With 40 ms left and a 5 ms callback, the delay is 35, so
                    // the next message lands at the stop time and finishes the countdown.
                    if (CountDownTimer2.this.millisLeft < interval) {
                        // no tick, just delay until done
                        delay = CountDownTimer2.this.millisLeft - lastTickDuration;

                        // 处理间隔错误
                        if (delay < 0) {
                            delay = 0;
                        }
                    } else {
                        // If the callback takes longer than an interval, whole intervals are added
                        // until the delay is non-negative. A 130 ms callback with interval 60
                        // gives -70, then -10, then 50, so missed ticks are skipped rather than
                        // queued.
                        delay = interval - lastTickDuration;

                        // 耗时超过间隔时补足到下一个间隔
                        while (delay < 0) {
                            delay += interval;
                        }
                    }

                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };

    /**
     * 直接new的全参构造方式，这个计时器每60毫秒返回一次结果
     *
     * @param millisInFuture 从起始到终点毫秒数
     */
    public CountDownTimer2(long millisInFuture) {
        // duration keeps the original length, while millisLeft is the value that counts down.
        this.duration = millisInFuture;
        this.millisLeft = millisInFuture;
        this.interval = 60L;
    }


    /**
     * Reads in exactly the order writeToParcel writes: duration, millisLeft, interval, stopTime,
     * then running, cancelled, paused.
     */
    public CountDownTimer2(Parcel source) {
        duration = source.readLong();
        millisLeft = source.readLong();
        interval = source.readLong();
        stopTime = source.readLong();
        running = AppUtils.readBooleanCompat(source);
        cancelled = AppUtils.readBooleanCompat(source);
        paused = AppUtils.readBooleanCompat(source);
        //解析后判断各项参数、时间是否需要重新修正
        long millisRemaining = stopTime - SystemClock.elapsedRealtime();//剩余时间
        if (running && !paused) {//判断是否暂停中
            // A correction is made only when stored time exceeds the real remainder by more than 5
            // s; e.g. 30000 stored but 20000 left. Either way the running timer ticks again.
            if (millisLeft - millisRemaining > 5000) {
                millisLeft = millisRemaining;
            }
            // Sends message 1 unless one is already queued, so the restored timer does not tick
            // twice per interval.
            synchronized (this) {
                if (!running) {
                    handler.removeMessages(1);
                } else if (paused) {
                    handler.removeMessages(1);
                } else if (!handler.hasMessages(1)) {
                    handler.sendMessage(handler.obtainMessage(1));
                }
            }
        }
    }

    /**
     * Cancel the countdown.
     * 停止计时器并保留剩余时间
     */
    public synchronized final void cancel() {
        // A stopped timer ignores cancel. Otherwise millisLeft keeps its last computed value.
        if (!running) {
            return;
        }
        running = false;
        cancelled = true;
        handler.removeMessages(1);
        if (listener != null) {
            listener.onCancel();
        }
    }


    /**
     * Start the countdown.
     * 开始计时
     */
    public synchronized final void start() {
        if (running) {
            return;
        }
        // Zero or negative time reports onFinish at once and never sets running.
        if (millisLeft <= 0) {
            running = false;
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        running = true;
        paused = false;
        cancelled = false;
        // The stop time is fixed from the current remainder, so a later start after cancel
        // continues from what was left.
        stopTime = SystemClock.elapsedRealtime() + millisLeft;
        handler.sendMessage(handler.obtainMessage(1));
    }

    @Override
    public final String toString() {
        return "CountDownTimer{" +
                "countDownListener=" + listener +
                ", mDuration=" + duration +
                ", mMillisInFuture=" + millisLeft +
                ", mCountdownInterval=" + interval +
                ", mStopTimeInFuture=" + stopTime +
                ", isRunning=" + running +
                ", cancel=" + cancelled +
                ", pause=" + paused +
                ", mHandler=" + handler +
                ", 地址为" + super.toString() +
                '}';
    }

    //Parcel系列
    public static final Creator<CountDownTimer2> CREATOR = new Creator<CountDownTimer2>() {
        @Override
        public CountDownTimer2 createFromParcel(Parcel source) {
            return new CountDownTimer2(source);
        }

        @Override
        public CountDownTimer2[] newArray(int size) {
            return new CountDownTimer2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the parcel constructor. Subclasses that append fields write them
        // after this.
        dest.writeLong(duration);
        dest.writeLong(millisLeft);
        dest.writeLong(interval);
        dest.writeLong(stopTime);
        AppUtils.writeBooleanCompat(dest, running);
        AppUtils.writeBooleanCompat(dest, cancelled);
        AppUtils.writeBooleanCompat(dest, paused);
    }
}
