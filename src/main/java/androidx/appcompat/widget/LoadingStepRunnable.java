package androidx.appcompat.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.AdapterSetupRunnable;
import androidx.appcompat.app.AppCompatActivity;

import com.valrovia.todo.Days.Day_dialog_selectCover;
import com.valrovia.todo.Days.adapter.DayAdapter;
import com.valrovia.todo.Days.adapter.WebImageCoverAdapter;
import com.valrovia.todo.Days.fragment.CoverGalleryFragment;
import com.valrovia.todo.Days.fragment.DayMainFragment;
import com.valrovia.todo.Days.fragment.LabelChangeSubscriber;
import com.valrovia.todo.HabitFormation.activity.HabitDetailActivity;
import com.valrovia.todo.HabitFormation.dialog.HabitIconDialog;
import com.valrovia.todo.Home.activity.EventLineActivity;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.Schedule_ChildRVAdapter;
import com.valrovia.todo.Schedule.activity.ScheduleEditActivity;
import com.valrovia.todo.Schedule.activity.ScheduleRecycleActivity;
import com.valrovia.todo.Schedule.activity.ScheduleSearchActivity;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import app.habit.ui.FinishedHabitAdapter;
import app.habit.ui.UnfinishedHabitAdapter;
import app.habit2.ArchiveSetFragment;
import app.habit2.HabitDayFragment;
import app.habit2.InsistSetFragment;
import app.home.HomeMultiTypeAdapter;
import app.tasks.ActionRunnable;
import worker.DispatchRunnable;

/**
 * The app's loading steps that sit under this name: callers write {@code new LoadingStepRunnable(kind, target)}
 * and run it on a thread or post it. A loading kind builds its adapter off the main thread and
 * posts the step that shows it; a posted kind touches the views.
 */
public final class LoadingStepRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public LoadingStepRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        switch (kind) {
            case 15: {
                Day_dialog_selectCover dialog = (Day_dialog_selectCover) target;
                dialog.coverAdapter = new Day_dialog_selectCover.CoverPagerAdapter((AppCompatActivity) dialog.getContext());
                dialog.handler.post(() -> dialog.viewPager.setAdapter(dialog.coverAdapter));
                break;
            }
            case 16:
                // A new layout style reloads the list; reloadData posts the result to the list.
                ((DayAdapter) target).reloadData();
                break;
            case 17:
                ((DayMainFragment) target).drawerLayout.close();
                break;
            case 18: {
                CoverGalleryFragment fragment = (CoverGalleryFragment) target;
                fragment.adapter = new WebImageCoverAdapter();
                main.post(new AdapterSetupRunnable(19, fragment));
                break;
            }
            case 19:
                // The shown label changed: the list is built again (AdapterSetupRunnable 20 posts it).
                new AdapterSetupRunnable(20, ((LabelChangeSubscriber) target).fragment).run();
                break;
            case 21: {
                HabitDetailActivity activity = (HabitDetailActivity) target;
                activity.ideaRecyclerView.setAdapter(activity.ideaAdapter);
                break;
            }
            case 22: {
                HabitIconDialog dialog = (HabitIconDialog) target;
                dialog.iconRecycler.setAdapter(dialog.emojiAdapter);
                break;
            }
            case 23: {
                ArchiveSetFragment fragment = (ArchiveSetFragment) target;
                fragment.archiveAdapter = new FinishedHabitAdapter();
                fragment.handler.post(new AdapterSetupRunnable(22, fragment));
                break;
            }
            case 24:
                // Refresh: the four slot lists are built again (AdapterSetupRunnable 23 posts them).
                new Thread(new AdapterSetupRunnable(23, target)).start();
                break;
            case 25: {
                InsistSetFragment fragment = (InsistSetFragment) target;
                fragment.insistAdapter = new UnfinishedHabitAdapter();
                fragment.handler.post(new AdapterSetupRunnable(24, fragment));
                break;
            }
            case 26: {
                // The event line: focus sessions newest first, paged in by the load-more module.
                EventLineActivity activity = (EventLineActivity) target;
                activity.eventCursor = LitePal.findBySQL("select *, duration as dur from Table_TimeSpent order by beginTime desc");
                activity.eventAdapter = new HomeMultiTypeAdapter();
                // DispatchRunnable 14 groups the rows into the events that the load-more listener
                // hands to the adapter; ActionRunnable 24 stops it and closes the cursor on destroy.
                activity.loadThread = new Thread(new DispatchRunnable(14, activity, new CountDownLatch(1)));
                activity.loadThread.start();
                activity.handler.post(new ActionRunnable(24, activity));
                try {
                    activity.loadThread.join();
                } catch (InterruptedException e) {
                    return;
                }
                activity.handler.post(new AdapterSetupRunnable(25, activity));
                break;
            }
            case 27: {
                ScheduleEditActivity activity = (ScheduleEditActivity) target;
                activity.childAdapter = new Schedule_ChildRVAdapter(R.layout.item_schedule_child_add);
                activity.childAdapter.setList(new ArrayList(activity.schedule.childNodes));
                activity.handler.post(new AdapterSetupRunnable(27, activity));
                break;
            }
            case 28: {
                ScheduleRecycleActivity activity = (ScheduleRecycleActivity) target;
                Bundle bundle = new Bundle();
                bundle.putString("keyword", activity.keyword);
                new DispatchRunnable(17, activity, bundle).run();
                break;
            }
            case 29: {
                ScheduleSearchActivity activity = (ScheduleSearchActivity) target;
                activity.scheduleList.setAdapter(activity.adapter);
                break;
            }
            default:
                break;
        }
    }
}
