/*
 * Links the repair dialog and the agreement dialog to a MainActivity. When repair finishes, it
 * starts three list loaders on new threads and starts the focus timer. Confirming the agreement
 * dialog closes the activity.
 */
package com.valrovia.todo;

import app.dialog.AgreementDialog;
import app.maintenance.RepairDialog;

/**
 * Callbacks of MainActivity for the repair dialog and the agreement dialog.
 */
public final class HomeLoadCallbacks implements AgreementDialog.ConfirmListener, RepairDialog.FinishCallback {
    public final MainActivity activity;

    // 构造函数中传入activity引用，效果类似非静态内部类
    public HomeLoadCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        MainActivity ctx = activity;
        // 加载主界面各列表数据
        new Thread(new MainAdapterTask(ctx, 0)).start();
        new Thread(new MainActivityTask(1, ctx)).start();
        // initFocusTimer runs on the calling thread, while the loaders run in the background.
        ctx.initFocusTimer();
        new Thread(new MainDataLoader(ctx, 0)).start();
    }

    @Override
    public void onConfirm() {
        // 结束程序
        activity.finish();
    }
}
