/*
 * On every ON_RESUME, registers a one-shot global-layout listener that caps the dialog's
 * iconRecycler height inside the ConstraintLayout that is the first child of contentView, so the
 * cap is computed from measured sizes.
 */
package com.valrovia.todo.HabitFormation.dialog;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class Dialog_Habit_icon$1  implements LifecycleEventObserver {
    public final HabitIconDialog dialog;

    public Dialog_Habit_icon$1(HabitIconDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if(event == Lifecycle.Event.ON_RESUME) {
            // A ViewTreeObserver that is no longer alive throws IllegalStateException on add or
            // remove, hence this check and the one before removal.
            if(dialog.iconRecycler.getViewTreeObserver().isAlive()) {
                dialog.iconRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        //将标签组的高度变化添加到recycler的约束上，以规范recycler的最大高度
                        ViewGroup viewGroup = (ViewGroup) dialog.contentView;
                        ConstraintLayout layout = (ConstraintLayout)viewGroup.getChildAt(0);
                        ConstraintSet cSet = new ConstraintSet();
                        cSet.clone(layout);
                        // E.g. recycler 900, layout 1400, contentView 1200: the cap becomes 900 -
                        // |1400 - 1200| = 700.
                        int height = dialog.iconRecycler.getMeasuredHeight() - Math.abs(layout.getMeasuredHeight() - dialog.contentView.getMeasuredHeight());

                        cSet.constrainMaxHeight(dialog.iconRecycler.getId(), height);
                        cSet.applyTo(layout);
                        if(dialog.iconRecycler.getViewTreeObserver().isAlive()) {
                            // Removal keeps this a one-time adjustment; left in place, the layout
                            // pass that applyTo triggers would recompute the cap from
                            // already-capped sizes.
                            dialog.iconRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
            }
        }
    }
}
