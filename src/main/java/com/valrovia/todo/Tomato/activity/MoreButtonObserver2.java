/*
 * Lifecycle observer that waits for a Dialog_Habit_sign to resume. It then shows the dialog's
 * tv_more view, gives it a MultiActionClickListener built from 1, this observer and the dialog,
 * and removes itself from the dialog's lifecycle. Events before that first ON_RESUME are ignored,
 * and no events reach it afterwards.
 */
package com.valrovia.todo.Tomato.activity;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_sign;
import com.valrovia.todo.R;

/**
 * Same one-time setup as MoreButtonObserver, but clicks go to MultiActionClickListener.
 */
class MoreButtonObserver2 implements LifecycleEventObserver {
    public final TomatoFocusActivity activity;
    public final Dialog_Habit_sign dialogHabitSign;

    public MoreButtonObserver2(TomatoFocusActivity activity, Dialog_Habit_sign dialogHabitSign) {
        this.activity = activity;
        this.dialogHabitSign = dialogHabitSign;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // 显示“更多”并设置点击事件监听器
            TextView tvMore = dialogHabitSign.findViewById(R.id.tv_more);
            // Visibility and the click listener are set in the same callback, so the view becomes
            // visible in the same step that makes it clickable.
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setOnClickListener(new MultiActionClickListener(1, this, dialogHabitSign));
            // 只处理一次，随后移除观察者
            dialogHabitSign.getLifecycle().removeObserver(this);
        }
    }
}
