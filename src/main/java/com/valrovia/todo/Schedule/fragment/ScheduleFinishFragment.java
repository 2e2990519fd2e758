/*
 * Shows finished schedules with a bottom bar for select-all, redo and delete. initView fills the
 * view fields, and onCreateView relies on them right after super.onCreateView. It then registers
 * FinishCheckedListener on ScheduleEventBus so newly finished overdue items join the list. Next it
 * starts a ScheduleUiTask on a new thread and attaches the scroll, check-all and button handlers.
 */
package com.valrovia.todo.Schedule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.callbacks2.ClickDispatcher;
import app.ui.LifecycleDispatcher;
import app.ui2.CheckedChangeHandler;

import schedulebus.ScheduleEventBus;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.ParentSelectRVAdapter;

public class ScheduleFinishFragment extends BaseFragment {
    
    
    public RecyclerView scheduleList;
    public BottomAppBar bottomBar;
    public MaterialCheckBox checkAll;
    public TextView deleteButton, redoButton;
    public FinishCheckedListener finishListener;
    /**
     * Read by FinishCheckedListener and FinishSelectionListener, so it must be set before any
     * events reach them.
     */
    public ParentSelectRVAdapter adapter;
    

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_schedule_finish;
    }
    
    @Override
    public final void initView() {
        this.scheduleList = (RecyclerView) findView(R.id.rv_schedule);
        this.bottomBar = (BottomAppBar) findView(R.id.bottomAppBar);
        this.checkAll = (MaterialCheckBox) findView(R.id.ck_checkAll);
        this.deleteButton = (TextView) findView(R.id.btn_delete);
        this.redoButton = (TextView) findView(R.id.btn_redo);
    }
    
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);

        finishListener = new FinishCheckedListener(this);
        ScheduleEventBus.getInstance().register(finishListener);
        
        (new Thread(new ScheduleUiTask(2, this))).start();
        scheduleList.addOnScrollListener(new FinishScrollListener(this));
        checkAll.setOnCheckedChangeListener(new CheckedChangeHandler(2, this));
        redoButton.setOnClickListener(new com.google.android.exoplayer2.ui.ClickByKind2(27, this));
        deleteButton.setOnClickListener(new ClickDispatcher(5, this));

        getLifecycle().addObserver(new LifecycleDispatcher(8, this));

        return rootView;
    }
}
