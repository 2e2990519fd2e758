package tasks;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valrovia.todo.Tomato.fragment.RelateScheduleFragment;

/**
 * Background loads picked by kind; the result is handed to the screen on its main-thread handler.
 * Kind 9: the open to-dos of the focus relation dialog (target), loaded into its list.
 */
public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 9) {
            RelateScheduleFragment fragment = (RelateScheduleFragment) target;
            // The adapter queries the database in its constructor, so it is built here.
            RelateScheduleFragment.RelateScheduleAdapter adapter = fragment.new RelateScheduleAdapter();
            fragment.handler.post(() -> {
                fragment.adapter = adapter;
                if (fragment.scheduleRecycler.getLayoutManager() == null) {
                    fragment.scheduleRecycler.setLayoutManager(new LinearLayoutManager(fragment.scheduleRecycler.getContext()));
                }
                fragment.scheduleRecycler.setAdapter(adapter);
            });
        }
    }
}
