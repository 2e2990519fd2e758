/*
 * Shows a centered popup built from the label-selection layout and no wider than 90% of the real
 * screen width. When created, it binds the chip group and hands the popup to a background
 * ActionRunnable. It then attaches handler objects to the cancel and save buttons and makes the
 * host window transparent.
 */
package com.valrovia.todo.Schedule.dialog;

import com.google.android.exoplayer2.ui.ClickByKind2;
import com.google.android.material.chip.ChipGroup;
import com.lxj.xpopup.core.CenterPopupView;
import com.valrovia.todo.R;

import java.util.HashMap;

import app.callbacks2.ClickDispatcher;
import app.ui.layout.PopupUtils;
import app.tasks.ActionRunnable;
import app.toolkit.AppUtils;

public class Dialog_ScheduleLabel_select2 extends CenterPopupView {
    public static final int DEFAULT_MODE = 0;
    public ChipGroup labelGroup;
    public HashMap labelMap;

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_schedule_label_select;
    }

    @Override
    public int getMaxWidth() {
        // A 1080-pixel-wide screen gives 1080 * 0.9 = 972, truncated to int.
        return (int) (PopupUtils.getRealScreenWidth(getContext()) * 0.9);
    }

    @Override
    public final void onCreate() {
        labelGroup = findViewById(R.id.cg_label);
        // labelGroup is assigned before the thread starts, so the task can see it.
        new Thread(new ActionRunnable(27, this)).start();
        findViewById(R.id.btn_cancel).setOnClickListener(new ClickByKind2(23, this));
        findViewById(R.id.btn_save).setOnClickListener(new ClickDispatcher(DEFAULT_MODE, this));
        AppUtils.makeWindowTransparent(getHostWindow(), null);
    }

    protected Dialog_ScheduleLabel_select2() {
        super(null);
    }
}
