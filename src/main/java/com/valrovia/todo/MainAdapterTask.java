package com.valrovia.todo;

import android.view.View;

import app.home.ScheduleParentAdapter;
import app.toolkit.ValueArrays;

/**
 * Runnable dispatcher for list adapters of MainActivity, selected by type:
 * 0 - creates the schedule adapter and posts it to the UI.
 * other - attaches the habit adapter and updates the list visibility.
 */
public final class MainAdapterTask implements Runnable {
    public final int type;
    public final MainActivity activity;

    public MainAdapterTask(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Type 0 runs on a background thread. The default branch runs on the main thread, posted
        // by MainActivityTask type 1.
        switch (type) {
            case 0: {
                MainActivity ctx = activity;
                // 初始化schedule数据
                ctx.todayAdapter = new ScheduleParentAdapter();
                // 手动通知主线程主界面该更新ui了
                ctx.handler.post(new MainActivityTask(2, ctx));
                break;
            }

            default: {
                MainActivity ctx = activity;
                ctx.rvHabit.setAdapter(ctx.habitPresenter);
                // habitPresenter must be set before this runs. MainActivityTask type 1 assigns it
                // before posting this task.
                ctx.rvHabit.setVisibility(ValueArrays.isEmptyCollection(ctx.habitPresenter.getData()) ? View.GONE : View.VISIBLE);
                break;
            }
        }

    }
}
