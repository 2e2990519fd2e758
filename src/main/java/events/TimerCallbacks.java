package events;

import app.habit.Habit;

import java.util.Calendar;

/**
 * Every callback has an empty default body, so subclasses override only the events they need. Each
 * callback receives the Habit that triggered it.
 */
public abstract class TimerCallbacks {

    /**
     * 开始计时时的回调
     *
     * @param target 调用开始计时方法的习惯
     */
    public void onStart(Habit target) {
    }

    /**
     * 暂停计时时的回调
     *
     * @param target 调用暂停计时方法的习惯
     */
    public void onPause(Habit target) {
    }

    /**
     * 恢复计时时的回调
     *
     * @param target 调用恢复计时方法的习惯
     */
    public void onResume(Habit target) {
    }

    /**
     * 结束计时时的回调
     *
     * @param target 调用取消计时的方法的习惯
     */
    public void onStop(Habit target) {
    }

    /**
     * 进度变化时的回调
     *
     * @param target   进度发生变化的习惯
     * @param progress 对应的进度
     */
    public void onProgress(Habit target, int progress) {
    }

    /**
     * 结束计时后的回调
     *
     * @param target 结束计时的习惯
     */
    public void onFinish(Habit target) {
    }

    /**
     * 当进度被程序模拟达到时的回调
     * @param target 发生变化的习惯
     * @param time 该习惯模拟的时间
     * @param progress 对应的进度
     */
    public void onProgressAt(Habit target, Calendar time, int progress) {
    }
}
