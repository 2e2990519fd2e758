/*
 * Shows habit lists for the one date passed in as the "date" argument, over four
 * card-and-RecyclerView pairs. newInstance stores the date; onCreateView copies it into calendar,
 * looks up the views and starts a background AdapterSetupRunnable. getDateTag turns the date into
 * a per-day fragment tag that HabitMainFragment uses to find a stored fragment for that day. Each
 * TimerCallbacks event in listener ends in scheduleRefresh, which posts a delayed
 * LoadingStepRunnable.
 */
package app.habit2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LoadingStepRunnable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.Days.fragment.LifecycleEventHandler;
import com.valrovia.todo.R;

import app.base.BaseFragment;
import app.habit.Habit;
import app.habit.ui.HabitAdapter;
import observers.ModuleSyncTask;

import events.TimerCallbacks;

import dates.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

public class HabitDayFragment extends BaseFragment {
    public Calendar calendar;

    public View rootView2;
    public FrameLayout emptyContainer;
    public CardView allDayCard, forenoonCard, afternoonCard, eveningCard;
    public RecyclerView allDayList, forenoonList, afternoonList, eveningList;

    public HabitAdapter allDayAdapter, forenoonAdapter, afternoonAdapter, eveningAdapter;

    public static final int DEFAULT_VALUE = 0;
    /**
     * All five timer events share one path: each queues its own delayed refresh and none removes
     * earlier posts, so a burst of events gives one refresh per event.
     */
    public final TimerCallbacks listener = new TimerCallbacks() {
        @Override
        public final void onStart(Habit habit) {
            scheduleRefresh();
        }

        @Override
        public final void onPause(Habit habit) {
            scheduleRefresh();
        }

        @Override
        public final void onResume(Habit habit) {
            scheduleRefresh();
        }

        @Override
        public final void onStop(Habit habit) {
            scheduleRefresh();
        }

        @Override
        public final void onFinish(Habit habit) {
            scheduleRefresh();
        }
    };

    public static HabitDayFragment newInstance(long date) {
        Bundle args = new Bundle();
        args.putLong("date", date);
        HabitDayFragment fragment = new HabitDayFragment();
        fragment.setArguments(args); // 通过setArguments传递数据
        return fragment;
    }

    /**
     * Any two instances for the same day get the same tag: class name, underscore, then the date
     * as yyyyMMdd. Before onCreateView sets calendar, it falls back to the "date" argument, which
     * lets a new, never-attached instance be matched against a stored fragment.
     */
    public final String getDateTag() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String date = sdf.format(calendar == null ? new Date(getArguments().getLong("date")) : calendar.getTime());
        return HabitDayFragment.class.getName() + "_" + date;
    }

    @Override
    public final void initView() {
        emptyContainer = (FrameLayout) findView(R.id.fl_empty);
        allDayCard = (CardView) findView(R.id.card_allDay);
        forenoonCard = (CardView) findView(R.id.card_forenoon);
        afternoonCard = (CardView) findView(R.id.card_afternoon);
        eveningCard = (CardView) findView(R.id.card_evening);
        allDayList = (RecyclerView) findView(R.id.rv_Habit_allDay);
        forenoonList = (RecyclerView) findView(R.id.rv_Habit_forenoon);
        afternoonList = (RecyclerView) findView(R.id.rv_Habit_afternoon);
        eveningList = (RecyclerView) findView(R.id.rv_Habit_evening);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_habit_list;
    }

    public final void scheduleRefresh() {
        // Posts through the inherited handler with a 300 ms delay instead of running at once.
        handler.postDelayed(new LoadingStepRunnable(24, this), 300L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added in onCreate, so once per fragment instance rather than once per view.
        getLifecycle().addObserver(new LifecycleEventHandler(7, this));
        getLifecycle().addObserver(new ModuleSyncTask(11, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView2 = super.onCreateView(inflater, container, savedInstanceState);
        long date = getArguments().getLong("date");
        LinkedHashMap cache = DateUtils.cache;
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(date);
        // calendar is set before initView and the thread start, so getDateTag reads it from here
        // on.
        calendar = instance;
        initView();
        new Thread(new androidx.activity.AdapterSetupRunnable(23, this)).start();
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent and added to emptyContainer each time the view is created.
        emptyContainer.addView(layoutInflater.inflate(R.layout.empty_habit, null));
        return rootView2;
    }
}
