/*
 * Runs one of several UI or data setup steps picked by the integer kind, each against a target
 * object whose runtime type must match that branch. Kinds 16 to 28 have their own cases, and any
 * other value enables the sort dialog's reverse button. Several branches prepare data or adapters
 * and then hand a follow-up step to the target's handler or root view. Steps that must wait, such
 * as posts with a 60 ms delay, run after the current pass finishes instead of inline.
 */
package app.tasks;

import android.view.View;

import androidx.appcompat.widget.LoadingStepRunnable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.chip.Chip;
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

import androidx.emoji2.text.MainThreadHandoff;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.habit.ui.HabitIdeaAdapter;
import app.habit.ui.ColorAdapter;

import org.litepal.LitePal;

import app.toolkit.FileUtils;
import app.toolkit.ValueArrays;

import app.home.GradientAdapter;

import schedule.ScheduleLabel;

import app.habit.Habit;
import app.habit2.HabitDayFragment;
import app.habit2.PostEventTask;
import dates.DateUtils;

/**
 * 执行动作的通用 Runnable。
 * 根据 kind 字段分发到不同的逻辑分支。
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); every value without its own case, including negatives and
     * anything above 28, falls to the default branch.
     */
    public final int kind;
    /**
     * Cast in run() to the type that kind selects, with no check. A target that does not match its
     * kind throws ClassCastException at that cast.
     */
    public final Object target;

    /**
     * Both values are stored without validation, so a wrong kind and target pairing only fails
     * when run() executes.
     */
    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16: {
                // Kind 16 only closes the day fragment's drawer.
                DayMainFragment fragment = (DayMainFragment) target;
                fragment.drawerLayout.close();
                break;
            }
            case 17: {
                CoverListFragment fragment = (CoverListFragment) target;
                // If the lookup returns null, the setLayoutManager call below throws
                // NullPointerException.
                RecyclerView recyclerView = (RecyclerView) fragment.findView(R.id.rv_cover);
                // The field is assigned before the layout manager is set, so the fragment sees the
                // newly found list.
                fragment.recyclerView = recyclerView;
                // The grid has three columns, so seven covers fill rows of 3, 3 and 1.
                GridLayoutManager layoutManager = new GridLayoutManager(fragment.requireContext(), 3);
                recyclerView.setLayoutManager(layoutManager);
                fragment.recyclerView.setAdapter(fragment.adapter);
                break;
            }
            case 18: {
                DaysListFragment fragment = (DaysListFragment) target;
                // Registering on a ViewTreeObserver that is no longer alive throws
                // IllegalStateException, so the pre-draw listener is added only while it is alive.
                if (fragment.dayList.getViewTreeObserver().isAlive()) {
                    fragment.dayList.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(fragment));
                }

                // 设置和刷新适配器
                DayAdapter adapter = fragment.dayAdapter;
                RecyclerView list = fragment.dayList;
                // The layout style, adapter and empty view are applied only when the list is
                // non-null.
                if (list != null) {
                    // Load mode 2 forces style 20 and ignores the saved preference. Other modes
                    // read "DayLayoutStyle" and fall back to 0 when it is unset.
                    if (adapter.loadMode == 2) {
                        adapter.applyLayoutStyle(list, 20);
                    } else {
                        int layoutStyle = adapter.settings.getInt("DayLayoutStyle", 0);
                        adapter.applyLayoutStyle(list, layoutStyle);
                    }
                    list.setAdapter(adapter);
                    adapter.setEmptyView(R.layout.empty_days);
                }

                // 添加监听
                fragment.dayList.addOnScrollListener(new EdgeScrollListener(fragment));

                // Posted on the fragment's root view with a 60 ms delay, so it runs after this
                // setup pass rather than inside it.
                fragment.requireView().postDelayed(new PostEventRunnable(0), 60L);
                break;
            }
            case 19: {
                EmojiManageActivity activity = (EmojiManageActivity) target;
                int length = FileUtils.getRemoteFileLength("https://downloads.example/app/days/emoji/emoji_firefox.ttf");
                String fileSize = FileUtils.formatFileSize(length);
                // The fetched length and its formatted size reach the activity only through its
                // handler, not by touching views here.
                activity.handler.post(new EmojiManageCountUpdater(activity, length, fileSize));
                break;
            }
            case 20: {
                HabitDetailActivity activity = (HabitDetailActivity) target;
                Habit habit = activity.habit;
                // The adapter is built from the habit's amount and custom target before any
                // records are loaded into it.
                activity.ideaAdapter = new HabitIdeaAdapter(habit.amount, habit.customTarget);
                // Both period bounds come from activity.today and are passed to the query as
                // epoch-millisecond strings.
                Calendar start = DateUtils.getPeriodStart(activity.today);
                Calendar end = DateUtils.getPeriodEnd(activity.today);
                // Selects this habit's sign records whose date lies within start to end, both ends
                // included because SQL BETWEEN is inclusive, and whose idea is neither null nor
                // empty, in ascending date order.
                activity.ideaAdapter.setList(LitePal.where("habit_uuid= ? and date between ? and ? and idea is not null and idea != ''",
                        activity.habit.uuid, String.valueOf(start.getTimeInMillis()),
                        String.valueOf(end.getTimeInMillis())).order("date asc")
                        .find(Table_Habit_SignRecord.class));
                HabitIdeaAdapter adapter = activity.ideaAdapter;
                // An empty list skips the sort. Collections.sort is stable, so records that
                // dotPool ranks equal keep the date order from the query.
                if (!ValueArrays.isEmptyCollection(adapter.getData())) {
                    Collections.sort(adapter.getData(), adapter.dotPool);
                }
                // The UI step is posted to the activity's handler after the adapter is fully filled.
                activity.handler.post(new LoadingStepRunnable(21, activity));
                break;
            }
            case 21: {
                // Kind 21 plays the finish animation of a habit list view holder.
                VH_habit vhHabit = (VH_habit) target;
                LottieAnimationView lavFinish = vhHabit.lav_finish;
                // Same play sequence as kind 26.
                lavFinish.playAnimation();
                break;
            }
            case 22: {
                HabitIconDialog dialog = (HabitIconDialog) target;
                dialog.colorAdapter = new ColorAdapter(dialog.mContext);
                // The default color of the current tint list becomes the item that is selected at
                // first.
                int defaultColor = dialog.iconColorTint.getDefaultColor();    // 获取当前颜色
                ColorAdapter.ColorItem colorItem = new ColorAdapter.ColorItem(defaultColor);
                // The deselect callback keeps this exact item, so it can refer to the starting
                // color later.
                dialog.colorAdapter.select(colorItem, new ColorDeselectCallback(dialog, colorItem));
                // The select listener is registered only after the initial selection has already
                // been made.
                dialog.colorAdapter.listeners.add(new ColorSelectCallback(dialog));
                // The follow-up step is posted to the dialog's handler, after the adapter and its
                // callbacks are in place.
                dialog.handler.post(new HabitFormationDialogRunnable(dialog, 1));
                break;
            }
            case 23: {
                HabitDayFragment fragment = (HabitDayFragment) target;
                // Each time-slot adapter is attached to its own list before the visibility checks
                // below read its data.
                fragment.allDayAdapter.attachTo(fragment.allDayList);
                fragment.forenoonAdapter.attachTo(fragment.forenoonList);
                fragment.afternoonAdapter.attachTo(fragment.afternoonList);
                fragment.eveningAdapter.attachTo(fragment.eveningList);

                // 刷新显隐
                fragment.allDayCard.setVisibility(fragment.allDayAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                fragment.forenoonCard.setVisibility(fragment.forenoonAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                fragment.afternoonCard.setVisibility(fragment.afternoonAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                fragment.eveningCard.setVisibility(fragment.eveningAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);

                // The empty view shows only when no slot has a habit; a refresh here would reload forever.
                fragment.emptyContainer.setVisibility(fragment.allDayAdapter.getData().isEmpty() && fragment.forenoonAdapter.getData().isEmpty()
                        && fragment.afternoonAdapter.getData().isEmpty() && fragment.eveningAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);

                fragment.requireView().postDelayed(new PostEventTask(), 60L);
                break;
            }
            case 24: {
                EventLineActivity activity = (EventLineActivity) target;
                // This case only registers the observer; the observer's own work runs later on
                // lifecycle events.
                activity.getLifecycle().addObserver(new LifecycleEventHandler(9, activity));
                break;
            }
            case 25: {
                GradientActivity activity = (GradientActivity) target;
                // The adapter is assigned before step 26 is posted, so that step finds
                // gradientAdapter already set when it runs.
                activity.gradientAdapter = new GradientAdapter();
                activity.handler.post(new androidx.activity.AdapterSetupRunnable(26, activity));
                break;
            }
            case 26: {
                VH_Habit_Home vhHabit = (VH_Habit_Home) target;
                // 播放动画
                LottieAnimationView lavFinish = vhHabit.lav_finish;
                lavFinish.playAnimation();
                break;
            }
            case 27: {
                Dialog_ScheduleLabel_select2 dialog = (Dialog_ScheduleLabel_select2) target;
                // The labels come back in seq order. With a load factor of 1.0 and an initial size
                // equal to the label count, the map never resizes: 5 labels give capacity 8 and
                // threshold 8.
                List<Table_ScheduleLabel> labels = Table_ScheduleLabel.getListOrderBySeq();
                dialog.labelMap = new HashMap<>(labels.size(), 1.0F);

                for (Table_ScheduleLabel desLabel : labels) {
                    // Each chip is inflated with no parent. Its text is the label name and its tag
                    // is the label's uuid.
                    Chip chip = (Chip) View.inflate(dialog.getContext(), R.layout.item_label, null);
                    chip.setText(desLabel.getName());
                    chip.setTag(desLabel.getUuid());
                    // Turning off the minimum touch target keeps each chip at its laid-out size,
                    // with no extra padding.
                    chip.setEnsureMinTouchTargetSize(false);
                    ScheduleLabel scheduleLabel = new ScheduleLabel(desLabel);

                    // Keyed by uuid, so a repeated uuid replaces the earlier map entry, while a
                    // chip is still posted for each label.
                    dialog.labelMap.put(desLabel.getUuid(), scheduleLabel);
                    // Chips are built here but only attached on the popup's own thread.
                    dialog.post(new f5.LabelChipAdder(dialog, chip, scheduleLabel, 4));
                }
                break;
            }
            case 28: {
                Dialog_Schedule_add dialog = (Dialog_Schedule_add) target;
                // Runs the step at once on the current thread instead of posting it.
                new app.callbacks2.UiRunnable(0, dialog).run();
                break;
            }
            default: {
                // Reached by kinds 0 to 15 and any other value without its own case. The target
                // must be the schedule sort dialog.
                Dialog_Schedule_sort dialog = (Dialog_Schedule_sort) target;
                dialog.reverseButton.setEnabled(true);
                break;
            }
        }
    }
}
