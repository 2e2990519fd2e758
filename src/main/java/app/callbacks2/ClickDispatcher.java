/*
 * Turns a View click into one of twelve actions picked by the integer kind, each run against the
 * target object cast to the dialog, fragment, activity or model type that kind expects. The kind
 * and target are fixed when the instance is built, so the same listener always takes the same
 * branch. The branches do these jobs: collect checked label chips, clear a schedule's date, open
 * the calendar permission screen, hand picked reminders to a date dialog, toggle a drawer,
 * soft-delete finished schedules, stop a count-up timer and save its time records, step the
 * statistics views, and post a habit event. No state is kept between clicks beyond what each
 * branch writes into its target.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.Days.adapter.ActionClickListener;
import com.valrovia.todo.Schedule.activity.CancelResetListener;
import com.valrovia.todo.Schedule.dialog.Dialog_ScheduleLabel_select2;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_add;
import com.valrovia.todo.Schedule.dialog.ScheduleAlarmDialog;
import com.google.android.material.datepicker.ScheduleDateDialog;
import com.valrovia.todo.Schedule.fragment.ScheduleFinishFragment;
import com.valrovia.todo.Schedule.fragment.ScheduleMainFragment;
import com.valrovia.todo.Tomato.activity.TomatoChronoActivity;
import com.valrovia.todo.Tomato.activity.TomatoStatisticsActivity;
import com.valrovia.todo.Tomato.fragment.DateSelectionListener;
import com.valrovia.todo.Tomato.fragment.TomatoDayStatisticsFragment;
import com.valrovia.todo.Tomato.fragment.TomatoYearStatisticsFragment;
import com.valrovia.todo.Tomato.fragment.TomatoStatisticsMonthFragment;
import com.un4seen.bass.BASS;

import listeners.ChronoTimerListener;
import dates.DateUtils;
import bus.StatisticsEventHub;
import app.habit.Habit;
import schedule.ScheduleLabel;
import schedule.ScheduleParent;
import timer.PausableTimer;
import app.tomato.SoundPlayer;
import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;

import java.util.ArrayList;
import java.util.Calendar;

import org.litepal.LitePal;

/**
 * Dispatches one click by kind. target must be the type that kind casts to, or onClick throws
 * ClassCastException. Any kind other than 0 to 11 does nothing.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick, and so the type that target is cast to.
     */
    public final int kind;
    /**
     * Cast on every click, so a target of the wrong type fails only when the view is clicked, not
     * at construction.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // Walks the group's children in order and keeps only checked Chip views, looking each
            // one up in labelMap by the String tag set on the chip.
            case 0: {
                Dialog_ScheduleLabel_select2 self = (Dialog_ScheduleLabel_select2) target;
                ArrayList<ScheduleLabel> list = new ArrayList<>();
                for (int i = 0; i < self.labelGroup.getChildCount(); i++) {
                    View child = self.labelGroup.getChildAt(i);
                    if (child instanceof Chip && ((Chip) child).isChecked()) {
                        list.add((ScheduleLabel) self.labelMap.get((String) child.getTag()));
                    }
                }
                // the collected labels have no receiver here
                throw null;
            }
            // Resets the schedule to having no date: no deadline, no fixed time and no reminders.
            // A new empty list replaces remindList, so the old list object is left as it was for
            // anything else that holds it.
            case 1: {
                Dialog_Schedule_add self = (Dialog_Schedule_add) target;
                ScheduleParent schedule = self.scheduleItem;
                schedule.deadline = null;
                schedule.certainTime = false;
                schedule.remindList = new ArrayList<>();
                self.tv_date.setSelected(false);
                self.btn_date.setSelected(false);
                break;
            }
            case 2:
                // Opens the permission settings screen for the calendar group, using the activity
                // of the dialog held by the callback.
                com.hjq.permissions.XXPermissions.startPermissionActivity(((CalendarPermissionRequestCallback) target).dialog.requireActivity(),
                        com.hjq.permissions.Permission.Group.CALENDAR);
                break;
            // The listener must be a MultiListener whose target is a ScheduleDateDialog, or the
            // casts throw ClassCastException. The dialog is dismissed whether or not a listener is
            // set.
            case 3: {
                ScheduleAlarmDialog self = (ScheduleAlarmDialog) target;
                ScheduleAlarmDialog.OnRemindConfirmListener listener = self.listener;
                if (listener != null) {
                    // Copies the adapter's selection into a new list, so later changes to that
                    // selection do not change dialog.reminds.
                    ArrayList list = new ArrayList<>(self.adapter.selected);
                    ScheduleDateDialog dialog = (ScheduleDateDialog) ((MultiListener) listener).target;
                    dialog.reminds = list;
                    dialog.updateRemindView();
                }
                self.dismissDialog();
                break;
            }
            case 4: {
                ScheduleMainFragment self = (ScheduleMainFragment) target;
                // Toggles the drawer: it closes when open and opens when closed.
                if (self.drawerLayout.isOpen()) {
                    self.drawerLayout.close();
                } else {
                    self.drawerLayout.open();
                }
                break;
            }
            case 5: {
                ScheduleFinishFragment self = (ScheduleFinishFragment) target;
                // The hasSelection check keeps the uuid list non-empty, so the query never becomes
                // "uuid in ()". The delete is soft: rows stay and only del is set to 1.
                if (AppUtils.isFastClick() && self.adapter.hasSelection()) {
                    // mark the selected schedules as deleted
                    ContentValues values = new ContentValues();
                    values.put("del", Integer.valueOf(1));
                    // The IN list is built from the selected keys, each wrapped in single quotes
                    // and joined with commas.
                    LitePal.updateAll(Table_Schedule_Parent.class, values,
                            String.format("uuid in (%s)", ValueArrays.joinStrings(self.adapter.getSelectedKeys(), ",", "'")));
                    // One deleted event is posted for each uuid that was just updated. The adapter
                    // rows are removed only after the update and the events.
                    for (String uuid : self.adapter.getSelectedKeys()) {
                        schedulebus.ScheduleEventBus.getInstance().postDeleted(new ScheduleParent(uuid));
                    }
                    self.adapter.removeSelected();
                    self.checkAll.setChecked(false);
                }
                break;
            }
            case 6: {
                TomatoChronoActivity self = (TomatoChronoActivity) target;
                PausableTimer timer = self.countUpTimer;
                // Locks the timer so that clearing running, setting stopped and removing queued
                // messages happen as one step for any other code that locks the same timer. A
                // timer that is not running is left untouched, and onStop is not called for it.
                synchronized (timer) {
                    if (timer.running) {
                        timer.running = false;
                        timer.stopped = true;
                        // drop pending tick messages
                        timer.timerHandler.removeMessages(137);
                        ChronoTimerListener listener = timer.listener;
                        if (listener != null) {
                            listener.onStop();
                        }
                    }
                }
                BASS.BASS_ChannelStop(SoundPlayer.getInstance().heHandle);
                // records shorter than 20 seconds are discarded
                if (System.currentTimeMillis() - self.markTime.getTimeInMillis() < 20000L) {
                    ArrayList<Table_TimeSpent> records = self.timeSpentList;
                    records.remove(records.size() - 1);
                } else {
                    self.splitLastTimeSpent();
                }
                // Records are saved and the list cleared only once the timer has run at least
                // 300000 ms, which is five minutes. With 240000 ms elapsed, the records stay in
                // memory, unsaved, and the activity still finishes.
                if (self.countUpTimer.elapsed >= 300000L) {
                    LitePal.saveAll(self.timeSpentList);
                    self.timeSpentList.clear();
                }
                self.finish();
                break;
            }
            case 7: {
                // Closes the statistics activity.
                Activity self = (TomatoStatisticsActivity) target;
                self.finish();
                break;
            }
            case 8: {
                TomatoDayStatisticsFragment self = (TomatoDayStatisticsFragment) target;
                Calendar.getInstance();
                MaterialDatePicker.todayInUtcMilliseconds();
                MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.datePicker();
                builder.setInputMode(0);
                builder.setTitleText("\u9009\u62e9\u6570\u636e\u7edf\u8ba1\u65e5\u671f");
                CalendarConstraints.Builder constraints = new CalendarConstraints.Builder();
                // only dates from six days ago up to today can be picked
                ArrayList list = new ArrayList<>();
                // 518400000 ms is six days of 86400000 ms, so the earliest pickable day is six
                // days before the start of today. Together with the backward bound at today, seven
                // days can be picked.
                long start = DateUtils.today().getTimeInMillis() - 518400000L;
                list.add(DateValidatorPointForward.from(start));
                long end = MaterialDatePicker.todayInUtcMilliseconds();
                list.add(DateValidatorPointBackward.before(end));
                constraints.setValidator(CompositeDateValidator.allOf(list));
                builder.setCalendarConstraints(constraints.build());
                MaterialDatePicker picker = builder.build();
                // The chosen date goes to DateSelectionListener built with this fragment. The
                // picker is shown in the child fragment manager, with its own toString as the tag.
                picker.addOnPositiveButtonClickListener(new DateSelectionListener(self));
                picker.addOnCancelListener(new CancelResetListener(2));
                picker.addOnNegativeButtonClickListener(new ActionClickListener(1));
                picker.show(self.getChildFragmentManager(), picker.toString());
                break;
            }
            case 9: {
                TomatoStatisticsMonthFragment self = (TomatoStatisticsMonthFragment) target;
                // next month
                self.month.add(Calendar.MONTH, 1);
                self.refreshMonth(self.month);
                self.updateSummary();
                break;
            }
            case 10: {
                TomatoYearStatisticsFragment self = (TomatoYearStatisticsFragment) target;
                // last year
                self.calendar.add(Calendar.YEAR, -1);
                self.updateYear(self.calendar);
                self.updateStatistics();
                break;
            }
            case 11: {
                Habit self = (Habit) target;
                // Posts event code 2 with this habit's uuid to the shared statistics hub.
                StatisticsEventHub.getInstance().post(2, self.uuid);
                break;
            }
        }
    }
}
