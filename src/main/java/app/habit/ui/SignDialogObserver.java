/*
 * Observes the lifecycle of a Dialog_Habit_sign, with behaviour fixed by mode. Mode 0 hides the
 * idea input once the dialog reaches ON_CREATE. Any other mode broadcasts notifyHabitSigned with
 * the dialog's habit, calendar and completed amount when it reaches ON_DESTROY.
 */
package app.habit.ui;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_sign;
import com.valrovia.todo.R;

import broadcast.HabitChangeBroadcaster;

public final class SignDialogObserver implements LifecycleEventObserver {
    public final int mode;
    public final Dialog_Habit_sign dialog;

    public SignDialogObserver(Dialog_Habit_sign dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (mode) {
            case 0 -> {
                // Each instance reacts to one event and ignores all others, so hiding the field
                // and broadcasting the result take two observers with different modes.
                if (event == Lifecycle.Event.ON_CREATE) {
                    // 隐藏想法输入框
                    dialog.findViewById(R.id.til_habit_idea).setVisibility(View.GONE);
                }
            }
            default -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Because this runs on destroy, the amount read is the record's value as the
                    // dialog closes.
                    HabitChangeBroadcaster.getInstance().notifyHabitSigned(dialog.habit, dialog.calendar, dialog.record.getCompleted_amount());
                }
            }
        }
    }
}
