package androidx.activity;

import app.tasks.ActionRunnable;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.z0_2;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.a0_2;
import androidx.viewpager2.widget.ViewPager2;

import checks.NullChecks;

import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.search.SearchView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.valrovia.todo.Days.Day_dialog_selectCover;
import com.valrovia.todo.Days.adapter.DayAdapter;
import com.valrovia.todo.Days.adapter.GradientCoverAdapter;
import com.valrovia.todo.Days.fragment.CoverGalleryFragment;
import com.valrovia.todo.Days.fragment.CoverListFragment;
import com.valrovia.todo.Days.fragment.DaysListFragment;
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

import java.util.Map;
import java.util.Set;

import loadmore.LoadMoreModule;

import media.ProgressivePeriod;

import app.insets.AnimatorFactory;
import app.insets.r0_2;

import streams.SampleStreamWrapper;

/**
 * Runnable that picks its action by kind a. Object b must be of the type that kind casts to, or
 * run() throws ClassCastException.
 */
public final class b_2 implements Runnable {
    public final int a;
    public final Object b;

    public b_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                ((ComponentActivity) target).invalidateOptionsMenu();
                return;
            case 1:
                g_2.b((g_2) target);
                return;
            case 2:
                ((Toolbar) target).l();
                return;
            case 3:
                ((z0_2) target).a();
                return;
            case 4:
                // The string is Context.INPUT_METHOD_SERVICE. The keyboard is requested for this
                // view with no flags.
                View view = (View) target;
                ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .showSoftInput(view, 0);
                return;
            case 5:
                ContentLoadingProgressBar contentLoadingProgressBar =
                    (ContentLoadingProgressBar) target;
                int progressBarConstant = ContentLoadingProgressBar.c;
                contentLoadingProgressBar.getClass();
                System.currentTimeMillis();
                // 0 is View.VISIBLE.
                contentLoadingProgressBar.setVisibility(0);
                return;
            case 6:
                ((androidx.emoji2.text.l_2.b_2) target).c();
                return;
            case 7:
                LoadMoreModule module = (LoadMoreModule) target;
                NullChecks.checkNotNull(module, "this$0");
                ListenerDispatcher listenerDispatcher = module.loadMoreListener;
                // With no load-more listener set, this kind does nothing.
                if (listenerDispatcher != null) {
                    listenerDispatcher.onLoadMore();
                    return;
                }
                return;
            case 8:
                ProgressivePeriod mediaPeriod = (ProgressivePeriod) target;
                Map<String, String> headers = ProgressivePeriod.HEADERS;
                mediaPeriod.finishPrepare();
                return;
            case 9:
                SampleStreamWrapper sampleStreamWrapper = (SampleStreamWrapper) target;
                Set<Integer> trackTypes = SampleStreamWrapper.TRACK_TYPES;
                sampleStreamWrapper.finishPrepare();
                return;
            case 10:
                SsMediaSource ssMediaSource = (SsMediaSource) target;
                int sourceConstant = SsMediaSource.z;
                ssMediaSource.y();
                return;
            case 11:
                PlayerControlView playerControlView = (PlayerControlView) target;
                int controlViewConstant = PlayerControlView.g0;
                playerControlView.j();
                return;
            case 12:
                SearchView searchView = (SearchView) target;
                View searchInput = searchView.j;
                // 8 is the view-focused accessibility event type. It is sent only when focus was
                // actually gained.
                if (searchInput.requestFocus()) {
                    searchInput.sendAccessibilityEvent(8);
                }
                // When w is set and an insets controller exists, the keyboard goes through the
                // controller and the input method manager below is skipped.
                if (searchView.w) {
                    r0_2 insetsController = AnimatorFactory.getInsetsController(searchInput);
                    if (insetsController != null) {
                        insetsController.a.h(8);
                        return;
                    }
                }
                // Without an insets controller, fall back to the input method manager
                compat.ContextHelper.getSystemService(searchInput.getContext(), InputMethodManager.class)
                    .showSoftInput(searchInput, 1);
                return;
            case 13:
                com.google.android.material.search.e_2 searchAnimator =
                    (com.google.android.material.search.e_2) target;
                View animatedView = searchAnimator.c;
                // Starting one view height down gives the animation its distance. The listener is
                // attached before start so it sees the whole run.
                animatedView.setTranslationY(animatedView.getHeight());
                AnimatorSet animatorSet = searchAnimator.g(true);
                animatorSet.addListener(new com.google.android.material.search.c_2(searchAnimator));
                animatorSet.start();
                return;
            case 14:
                SideSheetBehavior.c_2 settleRunnable = (SideSheetBehavior.c_2) target;
                // Clears b before deciding, on every path below.
                settleRunnable.b = false;
                SideSheetBehavior sideSheetBehavior = settleRunnable.this$0;
                drag.DragHelper dragHelper = sideSheetBehavior.i;
                // Without a drag helper, or once settling reports no more work, target state a is
                // applied only while h is 2. Otherwise the same target goes back to a().
                if (dragHelper == null || !dragHelper.continueSettling(true)) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.s(settleRunnable.a);
                        return;
                    }
                    return;
                }
                settleRunnable.a(settleRunnable.a);
                return;
            case 15:
                com.google.android.material.textfield.i_2 endIconDelegate =
                    (com.google.android.material.textfield.i_2) target;
                // The same popup state is passed to t() and kept in m.
                boolean isPopupShowing = endIconDelegate.h.isPopupShowing();
                endIconDelegate.t(isPopupShowing);
                endIconDelegate.m = isPopupShowing;
                return;
            case 17:
                Day_dialog_selectCover day_dialog_selectCover = (Day_dialog_selectCover) target;
                // The adapter is set before f_2 is built and run, so the tabs link to a pager that
                // already has pages.
                day_dialog_selectCover.viewPager.setAdapter(day_dialog_selectCover.coverAdapter);
                TabLayout tabLayout = day_dialog_selectCover.tabLayout;
                ViewPager2 viewPager2 = day_dialog_selectCover.viewPager;
                TabConfigurator tabConfigurator = new TabConfigurator(23);
                new com.google.android.material.tabs.f_2(tabLayout, viewPager2, tabConfigurator).a();
                return;
            case 18:
                CoverListFragment coverListFragment = (CoverListFragment) target;
                int coverListConstant = CoverListFragment.DEFAULT_VALUE;
                coverListFragment.getClass();
                // The adapter exists before the follow-up is posted, so the queued task finds it
                // set.
                coverListFragment.adapter = new GradientCoverAdapter();
                coverListFragment.handler
                    .post(new ActionRunnable(17, coverListFragment));
                return;
            case 19:
                CoverGalleryFragment coverGalleryFragment = (CoverGalleryFragment) target;
                int galleryConstant = CoverGalleryFragment.DEFAULT_VALUE;
                coverGalleryFragment.recyclerView = (RecyclerView) coverGalleryFragment.findView(R.id.rv_cover);
                coverGalleryFragment.requireContext();
                coverGalleryFragment.recyclerView.setLayoutManager(new GridLayoutManager(3, 1));
                coverGalleryFragment.recyclerView.setAdapter(coverGalleryFragment.adapter);
                return;
            case 20:
                DaysListFragment daysListFragment = (DaysListFragment) target;
                int dayTypeConstant = DaysListFragment.DEFAULT_DAY_TYPE;
                daysListFragment.getClass();
                Bundle b = new Bundle();
                // The keys are literal strings, and any reader of this Bundle must use the same
                // names.
                b.putString("LabelUuid", daysListFragment.labelUuid);
                b.putInt("DayType", daysListFragment.dayType);
                Context context = daysListFragment.requireContext();
                daysListFragment.dayAdapter = new DayAdapter(context, b);
                // Posted only after the adapter is built, so the queued task sees it.
                daysListFragment.handler
                    .post(new ActionRunnable(18, daysListFragment));
                return;
            case 21:
                EmojiManageActivity emojiManageActivity = (EmojiManageActivity) target;
                int emojiConstant = EmojiManageActivity.defaultType;
                emojiManageActivity.getClass();
                // The size is fetched here. The hint update goes through the activity's handler
                // and runs on that handler's thread.
                int size = FileUtils.fetchFileSize("https://downloads.app-host.example/app/days/emoji/emoji_android.ttf");
                String sizeText = FileUtils.formatFileSize(size);
                emojiManageActivity.handler.post(new EmojiManageHintUpdater(emojiManageActivity, size, sizeText));
                return;
            case 22:
                ArchiveSetFragment archiveSetFragment = (ArchiveSetFragment) target;
                archiveSetFragment.archiveList.setAdapter(archiveSetFragment.archiveAdapter);
                archiveSetFragment.archiveAdapter.setEmptyView(R.layout.empty_habit);
                ((a0_2) archiveSetFragment.archiveList.getItemAnimator()).g = false;
                // 8 is View.GONE. The bar is hidden only after the adapter and empty view are in
                // place.
                archiveSetFragment.loadingBar.setVisibility(8);
                return;
            case 23:
                HabitDayFragment habitDayFragment = (HabitDayFragment) target;
                // One adapter per slot index 0 to 3, all sharing the same calendar.
                habitDayFragment.allDayAdapter = new HabitAdapter(habitDayFragment.calendar, 0);
                habitDayFragment.forenoonAdapter = new HabitAdapter(habitDayFragment.calendar, 1);
                habitDayFragment.afternoonAdapter = new HabitAdapter(habitDayFragment.calendar, 2);
                habitDayFragment.eveningAdapter = new HabitAdapter(habitDayFragment.calendar, 3);
                habitDayFragment.handler.post(
                    new ActionRunnable(23, habitDayFragment));
                return;
            case 24:
                InsistSetFragment insistSetFragment = (InsistSetFragment) target;
                insistSetFragment.insistList.setAdapter(insistSetFragment.insistAdapter);
                insistSetFragment.insistAdapter.setEmptyView(R.layout.empty_habit);
                ((a0_2) insistSetFragment.insistList.getItemAnimator()).g = false;
                insistSetFragment.loadingBar.setVisibility(8);
                return;
            case 25:
                EventLineActivity eventLineActivity = (EventLineActivity) target;
                HomeMultiTypeAdapter homeMultiTypeAdapter = eventLineActivity.eventAdapter;
                eventLineActivity.eventList
                    .addItemDecoration(homeMultiTypeAdapter.new Decoration());
                eventLineActivity.eventList.setAdapter(homeMultiTypeAdapter);
                eventLineActivity.eventAdapter.setEmptyView(R.layout.empty_event);
                ((CircularProgressIndicator) eventLineActivity.findViewById(R.id.progress)).hide();
                LoadMoreModule loadMoreModule = eventLineActivity.eventAdapter.getLoadMoreModule();
                // The listener is in place before load more is switched on.
                loadMoreModule.loadMoreListener = new ListenerDispatcher(23, eventLineActivity);
                loadMoreModule.enableLoadMore();
                eventLineActivity.eventAdapter.getLoadMoreModule().loadMoreIfNotFullPage = true;
                return;
            case 26:
                GradientActivity gradientActivity = (GradientActivity) target;
                gradientActivity.gradientList.setAdapter(gradientActivity.gradientAdapter);
                LifecycleEventHandler lifecycleEventHandler =
                    new LifecycleEventHandler(10, gradientActivity);
                gradientActivity.d.a(lifecycleEventHandler);
                return;
            case 27:
                ScheduleEditActivity scheduleEditActivity = (ScheduleEditActivity) target;
                Schedule_ChildRVAdapter schedule_ChildRVAdapter = scheduleEditActivity.childAdapter;
                RecyclerView recyclerView = scheduleEditActivity.childRecycler;
                // getClass() throws on a null adapter before it reaches the list.
                schedule_ChildRVAdapter.getClass();
                recyclerView.setAdapter(schedule_ChildRVAdapter);
                return;
            case 28:
                ScheduleLabelActivity scheduleLabelActivity = (ScheduleLabelActivity) target;
                int labelRequestCode = ScheduleLabelActivity.requestCode;
                scheduleLabelActivity.getClass();
                scheduleLabelActivity.adapter = new ScheduleLabelActivity.LabelAdapter();
                scheduleLabelActivity.handler
                    .post(new ActivityTask(1, scheduleLabelActivity));
                return;
            default:
                // Every kind outside 0 to 28 ends here, so an unknown kind is cast to
                // ScheduleRecycleActivity.
                ScheduleRecycleActivity scheduleRecycleActivity = (ScheduleRecycleActivity) target;
                scheduleRecycleActivity.scheduleRecycler.setAdapter(scheduleRecycleActivity.adapter);
                scheduleRecycleActivity.adapter.setEmptyView(R.layout.empty_schedule);
                return;
        }
    }
}
