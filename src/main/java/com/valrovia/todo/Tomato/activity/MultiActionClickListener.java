/*
 * Click listener that routes on an action code, with context and extra typed as Object and cast
 * per action. Three actions close a sign-in or schedule dialog and open TomatoRelateDialog for the
 * item linked to the chrono or focus screen. The default action saves the picked focus time from a
 * SeekBarDialog on the settings screen. A context or extra of the wrong type for its action throws
 * ClassCastException.
 */
package com.valrovia.todo.Tomato.activity;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_sign;
import com.valrovia.todo.Tomato.dialog.RelateScheduleDialog;
import com.valrovia.todo.Tomato.dialog.TomatoRelateDialog;

import app.base.BaseDialog;
import app.dialog2.SeekBarDialog;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Action codes; any value other than 0, 1 or 2 falls to the default branch, which handles
     * ACTION_FOCUS_TIME.
     */
    final static int ACTION_CHRONO_FINISHED = 0;
    final static int ACTION_FOCUS_FINISHED = 1;
    final static int ACTION_CHRONO_SAVE = 2;
    final static int ACTION_FOCUS_TIME = 3;
    public final int action;
    public final Object context;   // 回调对象、TomatoChronoActivity、TomatoSettingActivity
    public final Object extra;     // Dialog_Habit_sign、RelateScheduleDialog、SeekBarDialog

    public MultiActionClickListener(int action, Object context, Object extra) {
        this.action = action;
        this.context = context;
        this.extra = extra;
    }
    @Override
    public void onClick(View v) {
        switch (action) {
            case ACTION_CHRONO_FINISHED: {
                // The context here is TomatoChronoActivity$8; ChronoMultiClickListener uses
                // TomatoChronoActivity$9 for its sign flow.
                TomatoChronoActivity$8 l = (TomatoChronoActivity$8) context;
                BasePopupView popupView = (Dialog_Habit_sign) extra;
                popupView.dismiss();
                TomatoChronoActivity activity = l.activity;
                // relateInfo.first is unboxed, so it must be set before this click.
                TomatoRelateDialog.newInstance(
                        activity.relateInfo.first.intValue(),
                        activity.relateInfo.second
                ).show(activity.getSupportFragmentManager(), TomatoRelateDialog.class.getName());
                break;
            }
            case ACTION_FOCUS_FINISHED: {
                // Focus flow: the context must be a MoreButtonObserver2, whose activity field is
                // the focus screen.
                MoreButtonObserver2 l = (MoreButtonObserver2) context;
                BasePopupView popupView = (Dialog_Habit_sign) extra;
                popupView.dismiss();
                TomatoFocusActivity activity = l.activity;
                // relateIdentity.first is unboxed, so it must be set before this click.
                TomatoRelateDialog.newInstance(
                        activity.relateIdentity.first.intValue(),
                        activity.relateIdentity.second
                ).show(activity.getSupportFragmentManager(), TomatoRelateDialog.class.getName());
                break;
            }
            // Same result as action 0, but the context is the chrono activity itself and the
            // schedule dialog is closed with dismissDialog.
            case ACTION_CHRONO_SAVE: {
                TomatoChronoActivity activity = (TomatoChronoActivity) context;
                BaseDialog dialog = (RelateScheduleDialog) extra;
                dialog.dismissDialog();
                TomatoRelateDialog.newInstance(
                        activity.relateInfo.first.intValue(),
                        activity.relateInfo.second
                ).show(activity.getSupportFragmentManager(), TomatoRelateDialog.class.getName());
                break;
            }
            default: {
                // The value is stored under FocusTime and shown in minutes, e.g. 25 gives "25分钟".
                // The picker's value is read before the picker is dismissed.
                SeekBarDialog extra = (SeekBarDialog) this.extra;
                TomatoSettingActivity context = (TomatoSettingActivity) this.context;
                context.kv.putInt("FocusTime", extra.value);
                context.focusTimeText.setText(String.format("%d分钟", Integer.valueOf(extra.value)));
                extra.dismiss();
                break;
            }
        }
    }
}
