/*
 * Shows the habits of one day, given as epoch milliseconds under "date", in four card and
 * RecyclerView pairs. onCreate queues two DataLoadTask runnables (codes 0 and 1) through Z.a.
 * onCreateView turns the day into a Calendar, finds the views, starts a ClickAction with code 0 on
 * a new thread and adds a placeholder to the frame. Later habit events each post a ClickAction
 * with code 2 after a delay, and getCacheKey builds a per-day key from the class name.
 */
package com.valrovia.todo.HabitFormation.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.Base.BaseFragment;
import com.valrovia.todo.HabitFormation.adapter.HabitRVAdapter;
import com.valrovia.todo.HabitFormation.entity.Habit;
import com.valrovia.todo.HabitFormation.manager.listener.HabitOnChangeListener;
import com.valrovia.todo.R;
import com.valrovia.todo.Util.DateUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

public class Habit_display_Fragment extends BaseFragment {
    public FrameLayout frameLayout;
    public RecyclerView recyclerView1, recyclerView2, recyclerView3, recyclerView4;
    public CardView cardView1, cardView2, cardView3, cardView4;
    public HabitRVAdapter adapter1, adapter2, adapter3, adapter4;
    public Calendar calendar;
    /**
     * Each of the five overrides ignores the habit passed in and only calls scheduleRefresh.
     * onHabitCheckedIn is not overridden, so check-ins sent through
     * HabitManager.notifyHabitChanged do not schedule one.
     */
    public HabitOnChangeListener habitListener = new HabitOnChangeListener() {
        @Override
        public final void onHabitAdded(@NonNull Habit habit) {
            scheduleRefresh();
        }

        @Override
        public final void onHabitUpdated(@NonNull Habit habit) {
            scheduleRefresh();
        }

        @Override
        public final void onHabitDeleted(@NonNull Habit habit) {
            scheduleRefresh();
        }

        @Override
        public final void onHabitCompleted(@NonNull Habit habit) {
            scheduleRefresh();
        }

        @Override
        public final void onHabitArchived(@NonNull Habit habit) {
            scheduleRefresh();
        }
    };
    public View rootView;
    public static final int defaultValue = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.frg_habit_display;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        long millis = g.getLong("date");
        LinkedHashMap weekdays = DateUtil.weekdays;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Once this field is set, getCacheKey formats this Calendar instead of reading "date"
        // again.
        this.calendar = calendar;
        initViews();
        new Thread(new ClickAction(this, defaultValue)).start();
        FrameLayout viewGroup = frameLayout;
        LayoutInflater inflater1 = V == null ? U(null) : V;
        // The placeholder is added to frameLayout, which initViews set just above. Without that
        // call the field would still be null here.
        View v = inflater1.inflate(R.layout.layout_placeholder, null);
        viewGroup.addView(v);
        return rootView;
    }

    @Override
    public final void initViews() {
        frameLayout = (FrameLayout) findView(R.id.frameLayout);
        cardView1 = (CardView) findView(R.id.cardView1);
        cardView2 = (CardView) findView(R.id.cardView2);
        cardView3 = (CardView) findView(R.id.cardView3);
        cardView4 = (CardView) findView(R.id.cardView4);
        recyclerView1 = (RecyclerView) findView(R.id.recyclerView1);
        recyclerView2 = (RecyclerView) findView(R.id.recyclerView2);
        recyclerView3 = (RecyclerView) findView(R.id.recyclerView3);
        recyclerView4 = (RecyclerView) findView(R.id.recyclerView4);
    }

    @SuppressLint("SimpleDateFormat")
    public final String getCacheKey() {
        // The key is the class name, "_", and eight digits for year, month and day in the default
        // time zone. Two times on the same local day give the same key. Before onCreateView sets
        // calendar, the day is read straight from "date".
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return Habit_display_Fragment.class.getName() + "_" + dateFormat.format(calendar == null ? new Date(g.getLong("date")) : calendar.getTime());
    }

    /**
     * "date" is the only key this fragment reads its day from, so any other way of creating it
     * must also store that key.
     */
    public static Habit_display_Fragment newInstance(long millis) {
        Bundle bundle = new Bundle();
        bundle.putLong("date", millis);
        Habit_display_Fragment f = new Habit_display_Fragment();
        f.g0(bundle);
        return f;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both tasks are queued in onCreate, before onCreateView has set calendar.
        Z.a(new DataLoadTask(Habit_display_Fragment.this, defaultValue));
        Z.a(new DataLoadTask(Habit_display_Fragment.this, 1));
    }

    //创建一个延迟刷新任务
    public final void scheduleRefresh() {
        // Posts are not merged. Three events within 300 ms give three separate ClickAction runs,
        // each about 300 ms after its own event.
        handler.postDelayed(new ClickAction(Habit_display_Fragment.this, 2), 300);
    }
}
