/*
 * A single Runnable whose kind picks one action. The actions are: recording version keys under
 * both a lock and a class monitor; reading a habit's current streak from the database and posting
 * a text update to its view holder; handing a fresh copy of a schedule list to an adapter for
 * diffing; or setting a dialog message that shows a file size. The habit kinds compute off the
 * view and then use View.post, so the view update runs on the UI thread.
 */
package dispatch;

import android.content.Context;
import android.widget.TextView;

import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.HabitFormation.viewHolder.VH_habit_archive;
import com.valrovia.todo.HabitFormation.viewHolder.VH_habit_insist;
import com.valrovia.todo.Schedule.activity.ScheduleSearchActivity;
import com.valrovia.todo.Schedule.ScheduleRVAdapter;
import com.tencent.mmkv.MMKV;

import app.maintenance.GlobalConfig;
import app.maintenance.VersionInitializer;

import app.habit.Habit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.litepal.LitePalApplication;

import f0.StreakTextUpdater;

public final class TaskRunnable implements Runnable {

    // Selects which of the actions below this runnable performs.
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * The arguments are, in order, the kind, the target and the argument.
     */
    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final void run() {
        switch ( kind ) {
            case 11:
                ReentrantLock lock = (ReentrantLock) this.target;
                GlobalConfig globalConfig = (GlobalConfig) this.arg;
                // The ReentrantLock and the GlobalConfig.class monitor are both held, so the
                // version keys are not read and written concurrently with code guarded by either
                // one.
                lock.lock();
                Context appContext = LitePalApplication.getContext();
                globalConfig.getClass();
                synchronized (GlobalConfig.class) {
                    // A missing nowVersion key reads as 70, so a first run looks the same as an
                    // already current one.
                    int i = globalConfig.prefs.getInt("nowVersion", 70);

                    VersionInitializer.init(appContext);
                    // Example: if the stored nowVersion is 68, lastVersion becomes 68 and
                    // nowVersion becomes 70. If it is already 70 or missing, lastVersion is left
                    // as it was.
                    if (i != 70) {
                        MMKV mmkv = globalConfig.prefs;
                        mmkv.putInt("lastVersion", mmkv.getInt("nowVersion", 70));
                    }
                    globalConfig.prefs.putInt("nowVersion", 70);
                }
                lock.unlock();
                return;
            case 12:
                Habit habit = (Habit) this.target;
                VH_habit_archive archiveHolder = (VH_habit_archive) this.arg;
                // The streak is looked up by the habit's uuid, and the result is posted to
                // tv_consistent's queue instead of being set directly.
                int curConsistent = Table_Habit_SignRecord.getCurConsistent(habit.uuid);
                TextView consistentView = archiveHolder.tv_consistent;
                consistentView.post(new StreakTextUpdater(curConsistent, 3, archiveHolder));
                return;
            case 13:
                Habit insistHabit = (Habit) this.target;
                VH_habit_insist insistHolder = (VH_habit_insist) this.arg;
                // Kind 13 works like kind 12 for the insisting-habit holder, passing 4 instead of
                // 3 to StreakTextUpdater.
                int insistConsistent = Table_Habit_SignRecord.getCurConsistent(insistHabit.uuid);
                TextView insistConsistentView = insistHolder.tv_consistent;
                insistConsistentView.post(new StreakTextUpdater(insistConsistent, 4, insistHolder));
                return;
            case 14:
                ScheduleRVAdapter scheduleRVAdapter = (ScheduleRVAdapter) this.target;
                List list = (List) this.arg;
                // The list is copied into a new ArrayList, so the adapter diffs against its own
                // list rather than the caller's.
                scheduleRVAdapter.setDiffNewData(new ArrayList(list), null);
                return;
            case 15:
                ScheduleSearchActivity scheduleSearchActivity = (ScheduleSearchActivity) this.target;
                List results = (List) this.arg;
                scheduleSearchActivity.adapter.setDiffNewData(new ArrayList(results), null);
                return;
            // Any kind not listed above, not just one specific value, takes this branch and
            // formats arg into the message.
            default:
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) this.target;
                String formatted = String.format("白噪音文件大小为：%s", (String) this.arg);
                // The text is kept even when the message view is not created yet.
                alertDialog.setMessage(formatted);
                return;
        }
    }
}
