/*
 * Alert dialog that shows a schedule's content as its title and lists that schedule's children
 * with the home-screen child adapter; both buttons only dismiss it. The constructor uses the views
 * found in initViews, so those fields must be set by the time super(context) returns.
 */
package com.valrovia.todo.Tomato.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.Base.BaseAlertDialog;
import com.valrovia.todo.Home.adapter.ScheduleChildAdapter_Home;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.entity.Schedule_Parent;

public class Tomato_dialog_relate_schedule extends BaseAlertDialog {
    public Schedule_Parent schedule;
    public TextView titleView;
    public RecyclerView recyclerView;
    public MaterialButton okButton, cancelButton;
    public ScheduleChildAdapter_Home adapter;

    public Tomato_dialog_relate_schedule(Context context,
                                         Schedule_Parent scheduleParent) {
        super(context);
        schedule = scheduleParent;
        //后台创建子日程适配器，再回到主线程绑定列表
        new Thread(() -> {
            adapter = new ScheduleChildAdapter_Home();
            adapter.setList(schedule.scheduleChildren);
            recyclerView.post(() -> {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                recyclerView.setAdapter(adapter);
            });
        }).start();
        // Runs without waiting for the background thread, so the title can appear before the list
        // is bound.
        titleView.setText(schedule.content);
        okButton.setOnClickListener(v -> {
            dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.tomato_dialog_schedule;
    }

    @Override
    public final void initViews() {
        titleView = (TextView) findView(R.id.topTitleView);
        TextView noItemHintView = (TextView) findView(R.id.noItemHintView);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        okButton = (MaterialButton) findView(R.id.confirmButton);
        cancelButton = (MaterialButton) findView(R.id.cancelButton);
    }
}
