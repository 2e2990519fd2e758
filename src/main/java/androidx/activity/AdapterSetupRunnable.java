/*
 * Runs one setup step, chosen by kind, on a target screen held as a plain Object. Kinds 17 to 28
 * each cast the target to a different dialog, fragment or activity, and any other kind falls
 * through to the default branch. Several branches only build an adapter and then post a follow-up
 * runnable to the target's handler, so the view work happens after run() returns. Other branches
 * attach the adapter, empty view, animator settings and loading state straight onto existing
 * views. Kind 21 gets a file length through FileUtils and hands the result to an updater posted on
 * the activity's handler.
 */
package androidx.activity;

import app.tasks.ActionRunnable;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.valrovia.todo.Days.Day_dialog_selectCover;
import com.valrovia.todo.Days.adapter.DayAdapter;
import com.valrovia.todo.Days.adapter.GradientCoverAdapter;
import com.valrovia.todo.Days.fragment.CoverGalleryFragment;
import com.valrovia.todo.Days.fragment.CoverListFragment;
import com.valrovia.todo.Days.fragment.DaysListFragment;
import androidx.lifecycle.Lifecycle;
import com.valrovia.todo.Days.fragment.LifecycleEventHandler;
import com.valrovia.todo.HabitFormation.activity.EmojiManageActivity;
import com.valrovia.todo.HabitFormation.activity.EmojiManageHintUpdater;
import com.valrovia.todo.Home.activity.EventLineActivity;
import com.valrovia.todo.Home.activity.GradientActivity;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.Schedule_ChildRVAdapter;
import com.valrovia.todo.Schedule.activity.ActivityTask;
import com.valrovia.todo.Schedule.activity.ScheduleEditActivity;
import com.valrovia.todo.Schedule.activity.ScheduleLabelActivity;
import com.valrovia.todo.Schedule.activity.ScheduleRecycleActivity;

import app.callback.ListenerDispatcher;
import dispatch.TabConfigurator;

import app.toolkit.FileUtils;

import app.habit.ui.HabitAdapter;

import app.habit2.ArchiveSetFragment;
import app.habit2.HabitDayFragment;
import app.habit2.InsistSetFragment;

import app.home.HomeMultiTypeAdapter;

/**
 * Runnable that picks its action by kind. Object target must be of the type that kind casts to, or
 * run() throws ClassCastException.
 */
public final class AdapterSetupRunnable implements Runnable {
    /**
     * Picks the branch in run(). Values 17 to 28 have their own cases, and every other value takes
     * the default branch.
     */
    public final int kind;
    /**
     * Held as Object so one runnable type can serve every branch. Its class is only checked by the
     * cast inside run().
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a kind and target that don't match fail only
     * later, in run().
     */
    public AdapterSetupRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 17:
                Day_dialog_selectCover day_dialog_selectCover = (Day_dialog_selectCover) target;
                // The adapter is set before the mediator is attached, so the tabs link to a pager
                // that already has pages.
                day_dialog_selectCover.viewPager.setAdapter(day_dialog_selectCover.coverAdapter);
                TabLayout tabLayout = day_dialog_selectCover.tabLayout;
                ViewPager2 viewPager2 = day_dialog_selectCover.viewPager;
                TabConfigurator tabConfigurator = new TabConfigurator(23);
                // attach() links the tab strip to the pager. Both views are read from the dialog's
                // own fields.
                new TabLayoutMediator(tabLayout, viewPager2, tabConfigurator).attach();
                return;
            case 18:
                CoverListFragment coverListFragment = (CoverListFragment) target;
                int coverListConstant = CoverListFragment.DEFAULT_VALUE;
                coverListFragment.getClass();
                // Only the adapter is built here. The follow-up posted with kind 17 runs on the
                // fragment's handler after this run() has returned.
                coverListFragment.adapter = new GradientCoverAdapter();
                coverListFragment.handler
                    .post(new ActionRunnable(17, coverListFragment));
                return;
            case 19:
                CoverGalleryFragment coverGalleryFragment = (CoverGalleryFragment) target;
                int galleryConstant = CoverGalleryFragment.DEFAULT_VALUE;
                coverGalleryFragment.recyclerView = (RecyclerView) coverGalleryFragment.findView(R.id.rv_cover);
                // The findView result is cast, so R.id.rv_cover must be a RecyclerView in the
                // fragment's layout. The grid has three columns.
                coverGalleryFragment.recyclerView.setLayoutManager(new GridLayoutManager(coverGalleryFragment.requireContext(), 3));
                // Attaches the adapter the fragment already holds; this branch creates none.
                coverGalleryFragment.recyclerView.setAdapter(coverGalleryFragment.adapter);
                return;
            case 20:
                DaysListFragment daysListFragment = (DaysListFragment) target;
                int dayTypeConstant = DaysListFragment.DEFAULT_DAY_TYPE;
                daysListFragment.getClass();
                // DayAdapter receives the label uuid and the day type under the keys LabelUuid and
                // DayType. A null labelUuid is stored as null.
                Bundle b = new Bundle();
                b.putString("LabelUuid", daysListFragment.labelUuid);
                b.putInt("DayType", daysListFragment.dayType);
                Context context = daysListFragment.requireContext();
                // A list built again (its label changed) lets go of the adapter it replaces.
                if (daysListFragment.dayAdapter != null) {
                    db.DataObserverRegistry.getInstance().unregister(daysListFragment.dayAdapter.dataListener);
                    db.LayoutEventHub.getInstance().unregister(daysListFragment.dayAdapter.layoutListener);
                }
                // The field is assigned before the post below, so it already holds the new adapter
                // when the posted step runs.
                daysListFragment.dayAdapter = new DayAdapter(context, b);
                daysListFragment.handler
                    .post(new ActionRunnable(18, daysListFragment));
                return;
            case 21:
                EmojiManageActivity emojiManageActivity = (EmojiManageActivity) target;
                int emojiConstant = EmojiManageActivity.defaultType;
                emojiManageActivity.getClass();
                // Both the raw int size and its formatted text go to the updater posted on the
                // activity's handler, so the hint changes there and not in this method.
                int size = FileUtils.getRemoteFileLength("https://downloads.app-host.example/app/days/emoji/emoji_android.ttf");
                String sizeText = FileUtils.formatFileSize(size);
                emojiManageActivity.handler.post(new EmojiManageHintUpdater(emojiManageActivity, size, sizeText));
                return;
            case 22:
                ArchiveSetFragment archiveSetFragment = (ArchiveSetFragment) target;
                // The adapter is attached before its empty view is set.
                archiveSetFragment.archiveList.setAdapter(archiveSetFragment.archiveAdapter);
                archiveSetFragment.archiveAdapter.setEmptyView(R.layout.empty_habit);
                ((SimpleItemAnimator) archiveSetFragment.archiveList.getItemAnimator()).setSupportsChangeAnimations(false);
                // 8 is View.GONE, so the loading bar leaves the layout once the list is wired.
                archiveSetFragment.loadingBar.setVisibility(8);
                return;
            case 23:
                HabitDayFragment habitDayFragment = (HabitDayFragment) target;
                // A reload replaces the adapters, so the old ones stop listening first, as on ON_DESTROY.
                new LifecycleEventHandler(7, habitDayFragment).onStateChanged(habitDayFragment, Lifecycle.Event.ON_DESTROY);
                // The four adapters share the fragment's calendar and differ only in the int
                // passed to them: 0, 1, 2 and 3.
                habitDayFragment.allDayAdapter = new HabitAdapter(habitDayFragment.calendar, 0);
                habitDayFragment.forenoonAdapter = new HabitAdapter(habitDayFragment.calendar, 1);
                habitDayFragment.afternoonAdapter = new HabitAdapter(habitDayFragment.calendar, 2);
                habitDayFragment.eveningAdapter = new HabitAdapter(habitDayFragment.calendar, 3);
                // ActionRunnable is a different class from this one, so kind 23 here does not loop
                // back into this branch.
                habitDayFragment.handler.post(
                    new ActionRunnable(23, habitDayFragment));
                return;
            case 24:
                InsistSetFragment insistSetFragment = (InsistSetFragment) target;
                insistSetFragment.insistList.setAdapter(insistSetFragment.insistAdapter);
                insistSetFragment.insistAdapter.setEmptyView(R.layout.empty_habit);
                ((SimpleItemAnimator) insistSetFragment.insistList.getItemAnimator()).setSupportsChangeAnimations(false);
                insistSetFragment.loadingBar.setVisibility(8);
                return;
            case 25:
                EventLineActivity eventLineActivity = (EventLineActivity) target;
                HomeMultiTypeAdapter homeMultiTypeAdapter = eventLineActivity.eventAdapter;
                eventLineActivity.eventList
                    .addItemDecoration(homeMultiTypeAdapter.new ItemOffsetDecoration());
                eventLineActivity.eventList.setAdapter(homeMultiTypeAdapter);
                eventLineActivity.eventAdapter.setEmptyView(R.layout.empty_event);
                ((CircularProgressIndicator) eventLineActivity.findViewById(R.id.progress)).hide();
                BaseLoadMoreModule loadMoreModule = eventLineActivity.eventAdapter.getLoadMoreModule();
                loadMoreModule.setOnLoadMoreListener(new ListenerDispatcher(23, eventLineActivity));
                // Load-more stays enabled even when the first page doesn't fill the screen, so a
                // short batch can still lead to the next one.
                loadMoreModule.setEnableLoadMore(true);
                loadMoreModule.setEnableLoadMoreIfNotFullPage(true);
                // The list starts empty, and the library shows no load-more row for an empty list:
                // ask for the first batch here.
                loadMoreModule.loadMoreToLoading();
                return;
            case 26:
                GradientActivity gradientActivity = (GradientActivity) target;
                // The adapter is attached first. When addObserver is called, it replays the
                // lifecycle events up to the current state to the new handler, so a late call
                // still brings the handler up to date.
                gradientActivity.gradientList.setAdapter(gradientActivity.gradientAdapter);
                LifecycleEventHandler lifecycleEventHandler =
                    new LifecycleEventHandler(10, gradientActivity);
                gradientActivity.getLifecycle().addObserver(lifecycleEventHandler);
                return;
            case 27:
                ScheduleEditActivity scheduleEditActivity = (ScheduleEditActivity) target;
                Schedule_ChildRVAdapter schedule_ChildRVAdapter = scheduleEditActivity.childAdapter;
                RecyclerView recyclerView = scheduleEditActivity.childRecycler;
                schedule_ChildRVAdapter.getClass();
                // Attaches the activity's existing child adapter; nothing is created here.
                recyclerView.setAdapter(schedule_ChildRVAdapter);
                return;
            case 28:
                ScheduleLabelActivity scheduleLabelActivity = (ScheduleLabelActivity) target;
                scheduleLabelActivity.getClass();
                // LabelAdapter is built without an outer instance, so it is a static nested class.
                // The ActivityTask with kind 1 runs after this method returns.
                scheduleLabelActivity.adapter = new ScheduleLabelActivity.LabelAdapter();
                scheduleLabelActivity.handler
                    .post(new ActivityTask(1, scheduleLabelActivity));
                return;
            default:
                // Every kind outside 17 to 28 ends here, so an unknown kind is cast to
                // ScheduleRecycleActivity.
                ScheduleRecycleActivity scheduleRecycleActivity = (ScheduleRecycleActivity) target;
                // The adapter is attached first, then the empty layout that shows while the list
                // has no items.
                scheduleRecycleActivity.scheduleRecycler.setAdapter(scheduleRecycleActivity.adapter);
                scheduleRecycleActivity.adapter.setEmptyView(R.layout.empty_schedule);
                return;
        }
    }
}
