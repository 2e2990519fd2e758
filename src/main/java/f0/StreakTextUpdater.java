package f0;

import com.valrovia.todo.HabitFormation.viewHolder.VH_habit_archive;
import com.valrovia.todo.HabitFormation.viewHolder.VH_habit_insist;

/**
 * Shows a habit's current streak, counted on a worker thread, in its row; posted to the row's
 * view, so it runs on the main thread. Kind 3: an archived habit's row (VH_habit_archive). Kind 4:
 * a habit row of the insist list (VH_habit_insist).
 */
public final class StreakTextUpdater implements Runnable {
    public final int count;
    public final int kind;
    public final Object holder;

    public StreakTextUpdater(int count, int kind, Object holder) {
        this.count = count;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((VH_habit_archive) holder).tv_consistent.setText(String.format("%d天", count));
                break;
            case 4:
                ((VH_habit_insist) holder).tv_consistent.setText(String.format("%d天", count));
                break;
            default:
                break;
        }
    }
}
