/*
 * Runnable that applies one deferred UI update, chosen by kind, to target. Kind 0 animates the
 * progress indicator of a HabitDetailActivity to value. Kind 1 shows value as today's duration on
 * a MainActivity. Any other kind focuses the content field of the row at layout position value in
 * a Schedule_ChildRVAdapter. target must have the type that its kind casts to, or run throws
 * ClassCastException.
 */
package com.valrovia.todo.HabitFormation.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.valrovia.todo.MainActivity;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.Schedule_ChildRVAdapter;

public final class HabitActivityDispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final int value;

    public HabitActivityDispatchRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind_final = kind;
        int value_final = value;
        Object target_final = target;

        switch (kind_final) {
            case 0:
                HabitDetailActivity target = (HabitDetailActivity) target_final;
                target.progressIndicator.setProgressCompat(value_final, true);
                break;
            case 1:
                MainActivity target1 = (MainActivity) target_final;
                // Values of 600 or more are shown in hours by integer division, with unit "h",
                // e.g. 750 shows "12". Smaller values are shown as they are, with unit "min", e.g.
                // 599 shows "599".
                target1.tvTodayDuration.setText((value_final >= 600 ? (value_final / 60) : value_final) + "");
                target1.tvTodayDurationUnit.setText(value_final >= 600 ? "h" : "min");
                break;
            default:
                Schedule_ChildRVAdapter target2 = (Schedule_ChildRVAdapter) target_final;
                RecyclerView.ViewHolder vh = target2.getRecyclerView().findViewHolderForLayoutPosition(value_final);
                // No holder exists when that position is off screen or not yet laid out, and then
                // nothing is focused.
                if (vh == null) {
                    break;
                }
                TextInputEditText et_content = vh.itemView.findViewById(R.id.et_content);
                et_content.requestFocus();

                break;
        }
    }
}
