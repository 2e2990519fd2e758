/*
 * On the dialog's first ON_RESUME, makes its tv_more view visible and attaches a
 * ChronoMultiClickListener. It then removes itself from the dialog's lifecycle, so this setup runs
 * once.
 */
package com.valrovia.todo.Tomato.activity;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_sign;
import com.valrovia.todo.R;

class TomatoChronoActivity$9 implements LifecycleEventObserver {
	public final TomatoChronoActivity activity;
	public final Dialog_Habit_sign habitSign;

		public TomatoChronoActivity$9(TomatoChronoActivity activity, Dialog_Habit_sign habitSign) {
			this.activity = activity;
			this.habitSign = habitSign;
		}

		@Override
		public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
			if (event == Lifecycle.Event.ON_RESUME) { // 监听 ON_RESUME 事件
				// 1. 获取视图并设置逻辑
				TextView rightText = habitSign.findViewById(R.id.tv_more);
				rightText.setVisibility(View.VISIBLE);
				// The listener gets this observer, whose public fields hold the activity and the
				// dialog, plus the dialog itself.
				rightText.setOnClickListener(new ChronoMultiClickListener(0, this, habitSign));

				// 2. 移除观察者，防止重复调用
				habitSign.getLifecycle().removeObserver(this);
			}
		}
	}
