/*
 * Drives a screen with a schedule list, a select-all checkbox and a bottom bar of four action
 * buttons. initView stores each view in a public field, and onCreateView then registers an
 * event-bus listener, starts a background load, pads the list above the navigation bar and wires
 * the listeners. Every listener and observer it installs receives the fragment itself, so those
 * helpers can reach its public fields.
 */
package com.valrovia.todo.Schedule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import schedulebus.ScheduleEventBus;
import app.ui.LifecycleDispatcher;
import app.ui.layout.PopupUtils;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.valrovia.todo.HabitFormation.activity.SettingsCheckedChangeListener;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.ParentSelectRVAdapter;

public class ScheduleUnfinishFragment extends BaseFragment {

    /**
     * Created anew on each onCreateView call and registered on the default event bus, so this
     * field holds the instance that the bus delivers to.
     */
    public UnfinishedCheckedListener adapter;
    public MaterialCheckBox checkAll;
    public BottomAppBar bottomBar;
    public TextView deleteButton, finishButton, postponeTodayButton, postponeButton;
    public RecyclerView scheduleList;

    public static final int DEFAULT_MODE = 0;

    public ParentSelectRVAdapter scheduleController;

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_schedule_unfinish;
    }

    @Override
    public final void initView() {
        this.scheduleList = (RecyclerView) findView(R.id.rv_schedule);
        this.bottomBar = (BottomAppBar) findView(R.id.bottomAppBar);
        this.checkAll = (MaterialCheckBox) findView(R.id.ck_checkAll);
        this.deleteButton = (TextView) findView(R.id.btn_delete);
        this.finishButton = (TextView) findView(R.id.btn_finish);
        this.postponeTodayButton = (TextView) findView(R.id.btn_postpone_today);
        this.postponeButton = (TextView) findView(R.id.btn_postpone);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields read below are the ones initView assigns, so they must already be set when
        // super.onCreateView returns, as must the rootView returned at the end.
        super.onCreateView(inflater, container, savedInstanceState);

        this.adapter = new UnfinishedCheckedListener(this);
        ScheduleEventBus.getDefault().register(this.adapter);
        // The load runs on a new plain thread, so this method returns before any data arrives.
        new Thread(new UnfinishedLoadTask(this, 0)).start();
        ((CoordinatorLayout.LayoutParams) this.findView(R.id.springBackLayout).getLayoutParams())
                .bottomMargin = PopupUtils.getNavigationBarHeight();
        this.scheduleList.addOnScrollListener(new UnfinishedScrollListener(this));
        this.checkAll.setOnCheckedChangeListener(new SettingsCheckedChangeListener(4, this));
        // Postpone and delete share one listener class and differ only in the int they pass: 0 for
        // postpone, 1 for delete.
        this.postponeButton.setOnClickListener(new UnfinishedActionListener(this, 0));
        this.postponeTodayButton.setOnClickListener(new com.google.android.exoplayer2.ui.ClickByKind(26, this));
        this.finishButton.setOnClickListener(new com.google.android.exoplayer2.ui.ClickByKind2(28, this));
        this.deleteButton.setOnClickListener(new UnfinishedActionListener(this, 1));

        // The observer also gets the fragment, so lifecycle callbacks can act on it after the view
        // is built.
        getLifecycle().addObserver(new LifecycleDispatcher(9, this));
        return this.rootView;
    }
}
