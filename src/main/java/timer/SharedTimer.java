/*
 * Countdown timer that also carries an int tick through its lifetime and its parcel. newInstance
 * releases any previous shared instance and stores a new one, both under the class lock.
 * releaseInstance cancels the old timer before clearing its listener, so that listener still gets
 * onCancel.
 */
package timer;

import android.os.Parcel;
import android.util.Log;

/**
 * 全局共享的倒计时器，同一时间只保留一个实例
 */
public final class SharedTimer extends CountDownTimer2 {
    public static volatile SharedTimer instance;

    public int tick;

    /**
     * @param millisInFuture    从起始到终点毫秒数
     * @param tick 随计时器保存的数值
     */
    public SharedTimer(long millisInFuture, int tick){
        super(millisInFuture);
        this.tick = tick;
    }

    /**
     * 释放计时器实例
     */
    public static void releaseInstance(){

        synchronized (SharedTimer.class) {

            if (instance!=null){
                //停止计时
                instance.cancel();
                //释放回调接口
                instance.listener = null;
                //清空实例字段
                instance = null;
            }

        }
    }

    /**
     * 创建新的计时器实例
     * @param millisInFuture    从起始到终点毫秒数
     * @param tick 随计时器保存的数值
     * @return 新的计时器实例
     */
    public static SharedTimer newInstance(long millisInFuture, int tick){

        synchronized (SharedTimer.class){

            // releaseInstance locks SharedTimer.class again. Java monitors are re-entrant, so the
            // nested lock succeeds on the same thread.
            releaseInstance();
            instance = new SharedTimer(millisInFuture, tick);
            return instance;
        }

    }


    //Parcel系列
    public static final Creator<SharedTimer> CREATOR = new Creator<SharedTimer>() {
        @Override
        public SharedTimer createFromParcel(Parcel source) {
            SharedTimer target = new SharedTimer(source);
            Log.i("TomatoCountDownTimer", "createFromParcel: 调用结果为"+target);
            Log.i("TomatoCountDownTimer", "createFromParcel: 调用结果地址为"+target.hashCode());
            return target;
        }

        @Override
        public SharedTimer[] newArray(int size) {
            return new SharedTimer[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // tick is written after all parent fields, matching the read that follows the super call
        // in the parcel constructor.
        dest.writeInt(tick);
    }

    public SharedTimer(Parcel source) {
        super(source);
        tick = source.readInt();
    }
}
