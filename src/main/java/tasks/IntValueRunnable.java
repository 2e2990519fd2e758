package tasks;

import com.valrovia.todo.MainActivity;

/**
 * Posts a number to a screen, chosen by kind. Kind 5: the old home's focus minutes of the
 * period; 600 minutes or more are shown in hours (integer division), e.g. 615 gives "10 h".
 */
public final class IntValueRunnable implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public IntValueRunnable(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        MainActivity activity = (MainActivity) target;
        activity.tvMonthDuration.setText((value >= 600 ? value / 60 : value) + "");
        activity.tvMonthDurationUnit.setText(value >= 600 ? "h" : "min");
    }
}
