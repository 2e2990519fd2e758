package listeners;

/**
 * Listener of a CountDownTimer2: each tick with the time left, the end, and a cancel.
 */
public interface TimerCallback {
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
