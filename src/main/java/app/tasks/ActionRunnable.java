package app.tasks;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.y0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.rtsp.f_2;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.y_2;
import com.google.android.material.chip.Chip;
import com.google.android.material.internal.x_2;
import com.google.android.material.search.SearchView;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.DataBase.schedule.Table_ScheduleLabel;
import com.valrovia.todo.Days.adapter.DayAdapter;
import com.valrovia.todo.Days.fragment.CoverListFragment;
import com.valrovia.todo.Days.fragment.DayMainFragment;
import com.valrovia.todo.Days.fragment.PostEventRunnable;
import com.valrovia.todo.Days.fragment.PreDrawListener;
import com.valrovia.todo.Days.fragment.EdgeScrollListener;
import com.valrovia.todo.Days.fragment.DaysListFragment;
import com.valrovia.todo.Days.fragment.LifecycleEventHandler;
import com.valrovia.todo.HabitFormation.activity.EmojiManageActivity;
import com.valrovia.todo.HabitFormation.activity.HabitDetailActivity;
import com.valrovia.todo.HabitFormation.activity.EmojiManageCountUpdater;
import com.valrovia.todo.HabitFormation.dialog.HabitFormationDialogRunnable;
import com.valrovia.todo.HabitFormation.dialog.ColorDeselectCallback;
import com.valrovia.todo.HabitFormation.dialog.ColorSelectCallback;
import com.valrovia.todo.HabitFormation.dialog.HabitIconDialog;
import com.valrovia.todo.HabitFormation.viewHolder.VH_habit;
import com.valrovia.todo.Home.activity.EventLineActivity;
import com.valrovia.todo.Home.activity.GradientActivity;
import com.valrovia.todo.Home.oldHome.viewHolder.VH_Habit_Home;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.dialog.Dialog_ScheduleLabel_select2;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_add;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_sort;

import d0.b_2;
import d0.c_2;
import d0.e_2;

import app.callback2.a0_2;
import app.callback2.i_2;
import app.callback2.z_2;

import g6.e0_2;
import g6.k0_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import app.habit.ui.HabitIdeaAdapter;
import app.habit.ui.ColorAdapter;

import l6.n_2;

import n2.f0_2;
import n2.i0_2;
import n2.j0_2;

import org.litepal.LitePal;

import app.toolkit.FileUtils;
import app.toolkit.ValueArrays;

import app.home.GradientAdapter;

import schedule.ScheduleLabel;

import app.habit.Habit;
import dates.DateUtils;
import periods.SchedulePeriodFragment;
import periods.DelayedTask;
import scheduletasks.ScheduleAddDialogTasks;

/**
 * 执行动作的通用 Runnable。
 * 根据 kind 字段分发到不同的逻辑分支。
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); every value without its own case, including 13, 0, negatives
     * and anything above 28, falls to the default branch.
     */
    public final int kind;
    public final Object target;

    /**
     * target must be an instance of the type the chosen branch casts to, or run() throws
     * ClassCastException; the default branch expects a Dialog_Schedule_sort.
     */
    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                Activity activity = (Activity) target;
                // 如果Activity已结束，不重新创建。
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    boolean recreated = true;
                    // From API 28 the plain recreate() is used directly and the reflective path
                    // below is never tried.
                    if (sdk >= 28) {
                        activity.recreate();
                    } else {
                        recreated = false;
                        // Android 8.0/8.1 上通过反射请求重启 Activity
                        boolean isAndroidO = sdk == 26 || sdk == 27;
                        Method requestRelaunchActivity = e_2.f;
                        if ((!isAndroidO || requestRelaunchActivity != null) && (e_2.e != null || e_2.d != null)) {
                            try {
                                // A null token or null activity thread skips the relaunch and
                                // leaves recreated false, so the plain recreate() still runs.
                                Object token = e_2.c.get(activity);
                                if (token != null) {
                                    Object activityThread = e_2.b.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        e_2.a_2 callback = new e_2.a_2(activity);
                                        // The callback is registered before the relaunch is
                                        // requested, and b_2 is queued on e_2.g ahead of it, so
                                        // both are in place when the new instance starts.
                                        application.registerActivityLifecycleCallbacks(callback);
                                        Handler handler = e_2.g;
                                        handler.post(new b_2(callback, token));
                                        try {
                                            if (isAndroidO) {
                                                requestRelaunchActivity.invoke(activityThread, token, null, null, 0, false, null, null, false, false);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // Posted from finally so c_2 is queued on e_2.g after
                                            // b_2 even when invoke() or recreate() throws.
                                            handler.post(new c_2(application, callback));
                                        }
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    if (!recreated) {
                        activity.recreate();
                    }
                }
                break;
            }
            case 2: {
                j0_2 lottieResult = (j0_2) target;
                i0_2 result = lottieResult.d;
                // No result yet means there is nothing to deliver.
                if (result == null) break;
                Object value = result.a;
                if (value != null) {
                    lottieResult.b(value);
                } else {
                    Throwable th2 = result.b;
                    synchronized (lottieResult) {
                        LinkedHashSet listeners = lottieResult.b;
                        // Listeners are copied while the lock is held, so a listener that changes
                        // the set during onResult does not disturb this loop.
                        ArrayList arrayList = new ArrayList(listeners);
                        if (arrayList.isEmpty()) {
                            // A failure with no failure listener is logged instead of being
                            // dropped silently.
                            z2.c_2.c("Lottie encountered an error but no failure listener was added:", th2);
                        } else {
                            for (f0_2 listener : (ArrayList<f0_2>) arrayList) {
                                listener.onResult(th2);
                            }
                        }
                    }
                }
                break;
            }
            case 3: {
                z_2 actionFragment = (z_2) target;
                a0_2.a_2 models = actionFragment.m0();
                actionFragment.r0(models, 1036, new i_2(models, 1));
                actionFragment.f.c();
                break;
            }
            case 4: {
                j5.a_2 fragment = (j5.a_2) target;
                fragment.b(null);
                break;
            }
            case 5: {
                e0_2 request = (e0_2) target;
                // Skipped entirely once request.O is set.
                if (!request.O) {
                    k0_2.a_2 inputStreamListener = request.q;
                    inputStreamListener.k(request);
                }
                break;
            }
            case 6: {
                DashMediaSource mediaSource = (DashMediaSource) target;
                mediaSource.B();
                break;
            }
            case 7: {
                n_2 episodeTitleView = (n_2) target;
                episodeTitleView.B = true;
                episodeTitleView.D();
                break;
            }
            case 8: {
                f_2 rtspClient = (f_2) target;
                f_2.b(rtspClient);
                break;
            }
            case 9: {
                ((HandlerThread) target).quit();
                break;
            }
            case 10: {
                PlayerControlView playerControlView = (PlayerControlView) target;
                playerControlView.c();
                break;
            }
            case 11: {
                com.google.android.exoplayer2.ui.a0_2 titleProvider = (com.google.android.exoplayer2.ui.a0_2) target;
                titleProvider.l.start();
                y_2 updateAnimator = titleProvider.u;
                // u runs 2000 ms after l starts.
                titleProvider.a.postDelayed(updateAnimator, 2000L);
                break;
            }
            case 12: {
                View view = (View) target;
                view.requestLayout();
                break;
            }
            case 14: {
                SearchView searchView = (SearchView) target;
                View editText = searchView.j;
                editText.clearFocus();
                // Focus moves to r only when it exists; editText loses focus either way.
                View focusTarget = searchView.r;
                if (focusTarget != null) {
                    focusTarget.requestFocus();
                }
                x_2.d(editText, searchView.w);
                break;
            }
            case 15: {
                com.google.android.material.search.e_2 searchBar = (com.google.android.material.search.e_2) target;
                AnimatorSet animatorSet = searchBar.c(true);
                animatorSet.addListener(new com.google.android.material.search.a_2(searchBar));
                animatorSet.start();
                break;
            }
            case 16: {
                DayMainFragment fragment = (DayMainFragment) target;
                fragment.drawerLayout.close();
                break;
            }
            case 17: {
                CoverListFragment fragment = (CoverListFragment) target;
                RecyclerView recyclerView = (RecyclerView) fragment.findView(R.id.rv_cover);
                // The field is assigned before h() runs, so h() sees the newly found list.
                fragment.recyclerView = recyclerView;
                fragment.requireContext();
                GridLayoutManager layoutManager = new GridLayoutManager(3, 1);
                recyclerView.setLayoutManager(layoutManager);
                fragment.recyclerView.setAdapter(fragment.adapter);
                break;
            }
            case 18: {
                DaysListFragment fragment = (DaysListFragment) target;
                // A pre-draw listener can only be added while the observer is alive, so it is
                // skipped otherwise.
                if (fragment.dayList.getViewTreeObserver().isAlive()) {
                    fragment.dayList.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(fragment));
                }

                // 设置和刷新适配器
                DayAdapter adapter = fragment.dayAdapter;
                RecyclerView list = fragment.dayList;
                if (list != null) {
                    // loadMode 2 always uses style 20 and ignores the saved "DayLayoutStyle"; any
                    // other mode uses the saved value, which is 0 when nothing is stored.
                    if (adapter.loadMode == 2) {
                        adapter.applyLayoutStyle(list, 20);
                    } else {
                        int layoutStyle = adapter.settings.getInt("DayLayoutStyle", 0);
                        adapter.applyLayoutStyle(list, layoutStyle);
                    }
                    list.setAdapter(adapter);
                    adapter.D(R.layout.empty_days);
                }

                // 添加监听
                fragment.dayList.addOnScrollListener(new EdgeScrollListener(fragment));

                // Posted 60 ms later rather than run inline.
                fragment.requireView().postDelayed(new PostEventRunnable(0), 60L);
                break;
            }
            case 19: {
                EmojiManageActivity activity = (EmojiManageActivity) target;
                int length = FileUtils.getRemoteFileLength("https://downloads.example/app/days/emoji/emoji_firefox.ttf");
                String fileSize = FileUtils.formatFileSize(length);
                // The fetched length and its formatted size reach the activity only through
                // activity.v, not by touching views here.
                activity.v.post(new EmojiManageCountUpdater(activity, length, fileSize));
                break;
            }
            case 20: {
                HabitDetailActivity activity = (HabitDetailActivity) target;
                Habit habit = activity.habit;
                activity.ideaAdapter = new HabitIdeaAdapter(habit.amount, habit.customTarget);
                Calendar start = DateUtils.getPeriodStart(activity.today);
                Calendar end = DateUtils.getPeriodEnd(activity.today);
                // BETWEEN includes both period bounds, compared as epoch milliseconds; records
                // whose idea is null or empty are excluded.
                activity.ideaAdapter.E(LitePal.where("habit_uuid= ? and date between ? and ? and idea is not null and idea != ''",
                        activity.habit.uuid, String.valueOf(start.getTimeInMillis()),
                        String.valueOf(end.getTimeInMillis())).order("date asc")
                        .find(Table_Habit_SignRecord.class));
                HabitIdeaAdapter adapter = activity.ideaAdapter;
                // Re-sorted with dotPool only when there is something to sort, replacing the date
                // order from the query.
                if (!ValueArrays.isNullOrEmpty(adapter.b)) {
                    Collections.sort(adapter.b, adapter.dotPool);
                }
                // The UI step is posted to activity.v after the adapter is fully filled.
                activity.v.post(new y0_2(21, activity));
                break;
            }
            case 21: {
                VH_habit vhHabit = (VH_habit) target;
                LottieAnimationView lavFinish = vhHabit.lav_finish;
                // Same play sequence as kind 26: record PLAY_OPTION in n, then start through h.
                lavFinish.n.add(LottieAnimationView.c_2.PLAY_OPTION);
                lavFinish.h.i();
                break;
            }
            case 22: {
                HabitIconDialog dialog = (HabitIconDialog) target;
                dialog.colorAdapter = new ColorAdapter(dialog.d);
                int defaultColor = dialog.iconColorTint.getDefaultColor();    // 获取当前颜色
                ColorAdapter.ColorItem colorItem = new ColorAdapter.ColorItem(defaultColor);
                // The current tint is preselected before ColorSelectCallback is added.
                dialog.colorAdapter.select(colorItem, new ColorDeselectCallback(dialog, colorItem));
                dialog.colorAdapter.listeners.add(new ColorSelectCallback(dialog));
                dialog.e.post(new HabitFormationDialogRunnable(dialog, 1));
                break;
            }
            case 23: {
                SchedulePeriodFragment fragment = (SchedulePeriodFragment) target;
                fragment.allDayAdapter.G(fragment.allDayList);
                fragment.forenoonAdapter.G(fragment.forenoonList);
                fragment.afternoonAdapter.G(fragment.afternoonList);
                fragment.eveningAdapter.G(fragment.eveningList);

                // 刷新显隐
                fragment.allDayCard.setVisibility(fragment.allDayAdapter.b.isEmpty() ? View.GONE : View.VISIBLE);
                fragment.forenoonCard.setVisibility(fragment.forenoonAdapter.b.isEmpty() ? View.GONE : View.VISIBLE);
                fragment.afternoonCard.setVisibility(fragment.afternoonAdapter.b.isEmpty() ? View.GONE : View.VISIBLE);
                fragment.eveningCard.setVisibility(fragment.eveningAdapter.b.isEmpty() ? View.GONE : View.VISIBLE);

                fragment.scheduleRefresh();

                fragment.requireView().postDelayed(new DelayedTask(), 60L);
                break;
            }
            case 24: {
                ComponentActivity activity = (EventLineActivity) target;
                activity.d.a(new LifecycleEventHandler(9, activity));
                break;
            }
            case 25: {
                GradientActivity activity = (GradientActivity) target;
                activity.C = new GradientAdapter();
                activity.v.post(new androidx.activity.b_2(26, activity));
                break;
            }
            case 26: {
                VH_Habit_Home vhHabit = (VH_Habit_Home) target;
                // 播放动画
                LottieAnimationView lavFinish = vhHabit.lav_finish;
                lavFinish.n.add(LottieAnimationView.c_2.PLAY_OPTION);
                lavFinish.h.i();
                break;
            }
            case 27: {
                Dialog_ScheduleLabel_select2 dialog = (Dialog_ScheduleLabel_select2) target;
                List<Table_ScheduleLabel> labels = Table_ScheduleLabel.getListOrderBySeq();
                // With load factor 1.0 the resize threshold equals the rounded-up capacity, so all
                // labels fit without rehashing. For example, 5 labels give capacity 8 and
                // threshold 8.
                dialog.labelMap = new HashMap<>(labels.size(), 1.0F);

                for (Table_ScheduleLabel desLabel : labels) {
                    Chip chip = (Chip) View.inflate(dialog.getContext(), R.layout.item_label, null);
                    chip.setText(desLabel.getName());
                    chip.setTag(desLabel.getUuid());
                    chip.setEnsureMinTouchTargetSize(false);
                    ScheduleLabel scheduleLabel = new ScheduleLabel(desLabel);

                    // A repeated uuid overwrites the earlier map entry, but a chip is still posted
                    // for each label.
                    dialog.labelMap.put(desLabel.getUuid(), scheduleLabel);
                    // Chips are built here but only attached through dialog.i.
                    dialog.i.post(new f5.y0_2(dialog, chip, scheduleLabel, 4));
                }
                break;
            }
            case 28: {
                Dialog_Schedule_add dialog = (Dialog_Schedule_add) target;
                ScheduleAddDialogTasks.perform(dialog);
                break;
            }
            default: {
                Dialog_Schedule_sort dialog = (Dialog_Schedule_sort) target;
                dialog.reverseButton.setEnabled(true);
                break;
            }
        }
    }
}
