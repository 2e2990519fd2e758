package handler;

import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.Widget.activity.configure.WidgetConfigureActivity_Schedule;

/**
 * Work run off the main thread, by kind. 4: loads the schedule widget's configure preview (the
 * adapter queries its rows when built) and attaches it to the list on the main thread.
 */
public final class BackgroundRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public BackgroundRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                WidgetConfigureActivity_Schedule activity = (WidgetConfigureActivity_Schedule) target;
                RecyclerView list = (RecyclerView) arg;
                WidgetConfigureActivity_Schedule.ScheduleAdapter adapter = activity.new ScheduleAdapter();
                activity.runOnUiThread(() -> {
                    activity.scheduleAdapter = adapter;
                    list.setAdapter(adapter);
                });
                break;
            }
            default:
        }
    }
}
