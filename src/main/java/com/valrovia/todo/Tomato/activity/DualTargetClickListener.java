/*
 * Click handler whose target and payload types depend on mode. Mode 0 expects a MoreButtonObserver
 * target and a Dialog_Habit_sign payload: it dismisses the popup and opens TomatoRelateDialog for
 * the focus activity's current relation. Any other mode expects a TomatoSettingActivity and a
 * SeekBarDialog: it saves the chosen value as ShortRestTime, shows it as minutes and closes the
 * dialog.
 */
package com.valrovia.todo.Tomato.activity;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_sign;
import com.valrovia.todo.Tomato.dialog.TomatoRelateDialog;
import app.dialog2.SeekBarDialog;

public final class DualTargetClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Typed Object so one class can serve both modes; a type that does not match the mode fails
     * with ClassCastException in onClick.
     */
    public final Object target;
    public final Object payload;

    public DualTargetClickListener(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object payload = this.payload;
        Object target = this.target;
        switch (mode) {
            case 0: {
                MoreButtonObserver listener = (MoreButtonObserver) target;
                // The popup is held as BasePopupView because only dismiss() is needed from it.
                BasePopupView popupView = (Dialog_Habit_sign) payload;
                // dismiss() is called on the sign-in popup before the picker opens with the activity's
                // current relation.
                popupView.dismiss();
                TomatoFocusActivity activity = listener.activity;
                // The relation type and uuid are read from the focus activity reached through the
                // observer, not from the popup.
                TomatoRelateDialog instance = TomatoRelateDialog.newInstance(activity.relateIdentity.first.intValue(), activity.relateIdentity.second);
                instance.show(activity.getSupportFragmentManager(), TomatoRelateDialog.class.getName());
                return;
            }

            default: {
                TomatoSettingActivity activity = (TomatoSettingActivity) target;
                SeekBarDialog seekBarDialog = (SeekBarDialog) payload;
                int initialValue = TomatoSettingActivity.INITIAL_VALUE;
                // The value is saved before the label updates; for example, value 5 stores 5 and
                // shows "5分钟".
                activity.kv.putInt("ShortRestTime", seekBarDialog.value);
                activity.shortRestText.setText(String.format("%d分钟", seekBarDialog.value));
                seekBarDialog.dismiss();
                return;
            }
        }
    }
}
