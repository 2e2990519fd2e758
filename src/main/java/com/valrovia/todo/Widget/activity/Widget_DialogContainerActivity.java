/*
 * Hosts one dialog chosen by the launching intent's action and finishes when that dialog is
 * dismissed or destroyed, so the activity lives only as long as the dialog. The add-schedule and
 * category cases are started by buttons on the schedule widget. The habit-sign, habit-idea and
 * schedule-finish cases are reached when WidgetProvider_Habit or WidgetProvider_Schedule forwards
 * a tap it cannot complete inside the broadcast. Each forwarded intent keeps its extras, which the
 * matching case reads.
 */
package com.valrovia.todo.Widget.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import app.base.BaseActivity;
import app.base.BaseDialog;

import app.callbacks2.CategoryDialog;

import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_idea;
import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_sign;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_add;

import java.util.Calendar;

import dates.DateUtils;

import com.lxj.xpopup.XPopup;

import app.habit.Habit;


import schedulefinish.ScheduleFinishDialog;
import androidx.core.util.Pair;

public class Widget_DialogContainerActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.widget_activity_schedule_add;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action alone selects the dialog; extras such as habit_uuid, schedule_uuid and the
        // widget id are read inside each case.
        String actionStr = getIntent().getAction();
        switch (actionStr) {
            case "Action_AddSchedule": {
                Dialog_Schedule_add dialog_schedule_add = new Dialog_Schedule_add(this, getSupportFragmentManager());
                new XPopup.Builder(this).asCustom(dialog_schedule_add).show();
                // Finishing on dismiss ends this host activity together with its dialog.
                dialog_schedule_add.dialog.setOnDismissListener(dialogInterface -> {
                    finish();
                });
                break;
            }
            case "Action_RecordHabitIdea": {
                // If no habit matches the uuid, onCreate finishes without showing a dialog.
                Habit habit = Habit.findByUuid(getIntent().getStringExtra("habit_uuid"));
                if (habit == null) {
                    finish();
                    return;
                }
                // The dialog is given the current moment as its date.
                Calendar calendar = DateUtils.now();

                Dialog_Habit_idea dialog_habit_idea = new Dialog_Habit_idea(this, habit, calendar);
                // These popups signal their end through their lifecycle, so ON_DESTROY, rather
                // than a dismiss listener, is what finishes this activity; the observer is added
                // before show is called.
                dialog_habit_idea.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        finish();
                    }
                });
                new XPopup.Builder(dialog_habit_idea.getContext()).isRequestFocus(true).asCustom(dialog_habit_idea).show();
                break;
            }
            case "Action_SelectScheduleCategory": {
                // All extras are handed to the dialog, including EXTRA_APPWIDGET_ID, which the
                // schedule widget's category button puts on this intent.
                BaseDialog baseDialog = new CategoryDialog(this, getIntent().getExtras(), new Pair<>(1, null));
                baseDialog.dismissListener = dialogInterface -> {
                    finish();
                };
                baseDialog.showDialog();
                break;
            }
            case "Action_SignHabit": {
                // Reached when WidgetProvider_Habit forwards a tap on a custom-target habit; an
                // unknown uuid finishes without a dialog.
                Habit habit = Habit.findByUuid(getIntent().getStringExtra("habit_uuid"));
                if (habit == null) {
                    finish();
                    return;
                }
                Calendar calendar = DateUtils.now();

                Dialog_Habit_sign dialog_habit_sign = new Dialog_Habit_sign(this, habit, calendar);
                dialog_habit_sign.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        finish();
                    }
                });
                new XPopup.Builder(dialog_habit_sign.getContext()).isRequestFocus(true).asCustom(dialog_habit_sign).show();
                break;
            }
            case "Action_FinishSchedule": {
                String schedule_uuid = getIntent().getStringExtra("schedule_uuid");
                // The finish dialog is built only for a non-empty schedule_uuid.
                // WidgetProvider_Schedule sends this action only for schedules that have children.
                if (!TextUtils.isEmpty(schedule_uuid)) {
                    BaseDialog finishDialog = new ScheduleFinishDialog(this, schedule_uuid);
                    finishDialog.dismissListener = dialogInterface -> {
                        finish();
                    };
                    finishDialog.showDialog();
                }
                break;
            }
            default:
        }
    }

}
