package task;

import java.util.List;

import com.valrovia.todo.Days.activity.DayArchiveActivity;

/**
 * Work handed back to the main thread, chosen by kind. Kind 9: an archive search result (payload)
 * replaces the rows of the archive screen (target); the adapter's diff callback animates the
 * change.
 */
public final class PostedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public PostedTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9 -> ((DayArchiveActivity) target).archiveAdapter.setDiffNewData((List) payload);
            default -> {
            }
        }
    }
}
