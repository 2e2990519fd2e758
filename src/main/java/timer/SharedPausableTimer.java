/*
 * Extends the forward timer with a static, volatile slot for one shared instance. releaseInstance
 * cancels that instance, drops its listener and clears the slot under the class lock. Parceling
 * adds no fields and delegates to the parent.
 */
package timer;

import android.os.Parcel;

/**
 * 全局共享的正向计时器，同一时间只保留一个实例
 */
public final class SharedPausableTimer extends PausableTimer {
    public static volatile SharedPausableTimer instance;

    /**
     * 以默认间隔创建计时器
     */
    public SharedPausableTimer() {
        super();
    }


    /**
     * 手动释放计时器实例
     */
    public static void releaseInstance() {

        synchronized (SharedPausableTimer.class) {

            if (instance != null) {
                //停止计时
                instance.cancel();
                // The listener is cleared only after cancel, so it still receives onCancel.
                instance.listener = null;
                instance = null;
            }

        }
    }

    //Parcel系列
    public static final Creator<SharedPausableTimer> CREATOR = new Creator<SharedPausableTimer>() {
        @Override
        public SharedPausableTimer createFromParcel(Parcel source) {
            return new SharedPausableTimer(source);
        }

        @Override
        public SharedPausableTimer[] newArray(int size) {
            return new SharedPausableTimer[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // No extra state is written, so the parent's parcel constructor reads everything back.
        super.writeToParcel(dest, flags);
    }

    public SharedPausableTimer(Parcel source) {
        super(source);
    }
}
