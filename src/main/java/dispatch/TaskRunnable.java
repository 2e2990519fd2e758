package dispatch;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import c7.e0_2;
import c7.r_2;

import com.google.android.material.datepicker.f_2;
import com.google.android.material.datepicker.h0_2;
import com.google.android.material.datepicker.l0_2;
import com.google.android.material.textfield.TextInputLayout;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.Global.MyApplication;
import com.valrovia.todo.HabitFormation.viewHolder.VH_habit_archive;
import com.valrovia.todo.HabitFormation.viewHolder.VH_habit_insist;
import com.valrovia.todo.Schedule.activity.ScheduleSearchActivity;
import com.valrovia.todo.Schedule.ScheduleRVAdapter;
import com.tencent.mmkv.MMKV;

import d7.p_2;

import app.callback.o0_2;

import app.maintenance.GlobalConfig;
import app.maintenance.VersionInitializer;

import app.habit.Habit;

import j5.h_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.litepal.LitePalApplication;
import com.google.android.material.datepicker.MaterialDatePicker;

/**
 * Runs one of several unrelated actions chosen by kind. Each kind casts target and arg to its own
 * types, so a kind paired with the wrong objects fails with ClassCastException when run.
 */
public final class TaskRunnable implements Runnable {

    // Selects which of the actions below this runnable performs.
    public final int kind;
    public final Object target;
    public final Object arg;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final void run() {
        i5.e_2 item;
        int version;
        switch ( kind ) {
            case 1:
                String name = (String) this.arg;
                h5.k_2.a_2 nameDispatcher = (h5.k_2.a_2) this.target;
                nameDispatcher.getClass();
                version = e0_2.a;
                nameDispatcher.b.C(name);
                return;
            case 2:
                h5.k_2.a_2 itemDispatcher = (h5.k_2.a_2) this.target;
                item = (i5.e_2) this.arg;
                itemDispatcher.getClass();
                // Acquire the monitor so earlier writes to the counters are visible.
                synchronized (item) {
                }
                version = e0_2.a;
                itemDispatcher.b.Z(item);
                return;
            case 3:
                h5.k_2.a_2 errorDispatcher = (h5.k_2.a_2) this.target;
                Exception exception = (Exception) this.arg;
                errorDispatcher.getClass();
                version = e0_2.a;
                errorDispatcher.b.X(exception);
                return;
            case 4:
                j5.b_2.d_2 sessionRef = (j5.b_2.d_2) this.target;
                o0_2 payload = (o0_2) this.arg;
                j5.b_2 manager = sessionRef.this$0;
                // Nothing happens when manager.p is 0 or sessionRef.e is set. Otherwise d is
                // assigned and the session is added to manager.n.
                if (manager.p == 0 || sessionRef.e) {
                    return;
                }
                Looper looper = manager.t;
                // Fails with NullPointerException before f is reached if manager.t is null.
                looper.getClass();
                sessionRef.d = manager.f(looper, sessionRef.c, payload, false);
                manager.n.add(sessionRef);
                return;
            case 5:
                h_2.a_2 entry = (h_2.a_2) this.target;
                h_2 receiver = (h_2) this.arg;
                receiver.B(entry.a, entry.b);
                return;
            case 6:
                ab.b_2.r(this.target);
                version = h6.b_2.j;
                throw null;
            case 7:
                m6.b_2.b_3 pending = (m6.b_2.b_3) this.target;
                Uri uri = (Uri) this.arg;
                // i is cleared before b runs, so b always sees it as false.
                pending.i = false;
                pending.b(uri);
                return;
            case 8:
                r_2 source = (r_2) this.target;
                ((r_2.a_2) this.arg).a(source.b());
                return;
            case 9:
                p_2.a_2 counterDispatcher = (p_2.a_2) this.target;
                item = (i5.e_2) this.arg;
                counterDispatcher.getClass();
                version = e0_2.a;
                counterDispatcher.b.w(item);
                return;
            case 10:
                f_2 watcher = (f_2) this.target;
                String pattern = (String) this.arg;
                TextInputLayout textInputLayout = watcher.a;
                Context context = textInputLayout.getContext();
                String invalidText = context.getString(f7.k_2.mtrl_picker_invalid_format);
                // Spaces become char 160, the non-breaking space, so the pattern in the error text
                // does not wrap across lines.
                String useText = String.format(context.getString(f7.k_2.mtrl_picker_invalid_format_use), pattern.replace(' ', (char) 160));
                String exampleTemplate = context.getString(f7.k_2.mtrl_picker_invalid_format_example);
                Date date = new Date(MaterialDatePicker.todayInUtcMilliseconds());
                // The example date uses the same watcher.b format that input is checked against.
                // Its spaces are replaced the same way.
                textInputLayout.setError(invalidText + "\n" + useText + "\n" + String.format(exampleTemplate, watcher.b.format(date).replace(' ', (char) 160)));
                // Valid only when the watcher is an h0_2. The error just set is read back into i.a
                // before g is notified.
                h0_2 dateHolder = (h0_2) watcher;
                CharSequence error = dateHolder.h.getError();
                dateHolder.i.a = error;
                dateHolder.g.a();
                return;
            case 11:
                ReentrantLock lock = (ReentrantLock) this.target;
                GlobalConfig globalConfig = (GlobalConfig) this.arg;
                version = MyApplication.status;
                // The lock and the GlobalConfig.class monitor are both held across the read, init
                // and writes, so concurrent runs cannot interleave the version update.
                lock.lock();
                Context appContext = LitePalApplication.getContext();
                globalConfig.getClass();
                synchronized (GlobalConfig.class) {
                    // A missing value counts as 70, so a first install writes no lastVersion.
                    // Example: stored 65 gives lastVersion 65, then nowVersion 70.
                    int i = globalConfig.prefs.getInt("nowVersion", 70);

                    // init runs while nowVersion still holds the previous value.
                    VersionInitializer.init(appContext);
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
                // The count is computed on this thread. Only the result is posted, so it reaches
                // the view on the view's own thread.
                int curConsistent = Table_Habit_SignRecord.getCurConsistent(habit.uuid);
                TextView consistentView = archiveHolder.tv_consistent;
                consistentView.post(new f0.h_2(curConsistent, 3, archiveHolder));
                return;
            case 13:
                Habit insistHabit = (Habit) this.target;
                VH_habit_insist insistHolder = (VH_habit_insist) this.arg;
                int insistConsistent = Table_Habit_SignRecord.getCurConsistent(insistHabit.uuid);
                TextView insistConsistentView = insistHolder.tv_consistent;
                insistConsistentView.post(new f0.h_2(insistConsistent, 4, insistHolder));
                return;
            case 14:
                ScheduleRVAdapter scheduleRVAdapter = (ScheduleRVAdapter) this.target;
                List list = (List) this.arg;
                scheduleRVAdapter.getClass();
                // A copy is handed over, so later changes to the caller's list do not reach the
                // adapter.
                scheduleRVAdapter.C(new ArrayList(list), null);
                return;
            case 15:
                ScheduleSearchActivity scheduleSearchActivity = (ScheduleSearchActivity) this.target;
                List results = (List) this.arg;
                scheduleSearchActivity.adapter.C(new ArrayList(results), null);
                return;
            default:
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) this.target;
                String formatted = String.format("白噪音文件大小为：%s", (String) this.arg);
                // The text is stored in f even when the message view is not created yet. B is only
                // updated when it already exists.
                AlertController alertController = alertDialog.e_4;
                alertController.f = formatted;
                TextView messageView = alertController.B;
                if (messageView != null) {
                    messageView.setText(formatted);
                    return;
                }
                return;
        }
    }
}
