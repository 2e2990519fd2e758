package com.valrovia.todo.Tomato.activity;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_sign;
import com.valrovia.todo.Tomato.dialog.RelateScheduleDialog;
import com.valrovia.todo.Tomato.dialog.TomatoRelateDialog;

import app.base.BaseDialog;

/**
 * context and dialog are untyped. Action 0 expects a TomatoChronoActivity$9 with a Dialog_Habit_sign;
 * any other action expects a TomatoChronoActivity with a RelateScheduleDialog. A wrong pair throws
 * ClassCastException.
 */
public final class ChronoMultiClickListener implements View.OnClickListener {
    public final int action;
    public final Object context;   // 回调对象、TomatoChronoActivity
    public final Object dialog;     // Dialog_Habit_sign、RelateScheduleDialog

    public ChronoMultiClickListener(int action, Object context, Object dialog) {
        this.action = action;
        this.context = context;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                TomatoChronoActivity$9 l = (TomatoChronoActivity$9) context;
                BasePopupView popupView = (Dialog_Habit_sign) dialog;
                popupView.dismiss();
                TomatoChronoActivity activity = l.activity;
                // relateInfo.first is unboxed on both paths, so it must be set before the click.
                TomatoRelateDialog.newInstance(
                        activity.relateInfo.first.intValue(),
                        activity.relateInfo.second
                ).show(activity.getSupportFragmentManager(), TomatoRelateDialog.class.getName());
                break;
            }
            default: {
                TomatoChronoActivity activity = (TomatoChronoActivity) context;
                BaseDialog relateScheduleDialog = (RelateScheduleDialog) dialog;
                relateScheduleDialog.dismissDialog();
                TomatoRelateDialog.newInstance(
                        activity.relateInfo.first.intValue(),
                        activity.relateInfo.second
                ).show(activity.getSupportFragmentManager(), TomatoRelateDialog.class.getName());
                break;
            }
        }
    }
}
