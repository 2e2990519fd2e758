package app.callbacks2;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.datepicker.ScheduleDateDialog;
import com.lxj.xpopup.XPopup;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_add;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_sort;
import com.valrovia.todo.Schedule.dialog.ScheduleAlarmDialog;
import com.valrovia.todo.Schedule.fragment.ScheduleDisplayFragment;
import com.valrovia.todo.Schedule.fragment.ScheduleMainFragment;
import com.valrovia.todo.Schedule.fragment.SortDialogListener;
import com.valrovia.todo.Tomato.dialog.Tomato_dialog_mode;
import com.valrovia.todo.Tomato.fragment.TomatoStatisticsMonthFragment;
import com.valrovia.todo.Tomato.fragment.TomatoYearStatisticsFragment;

import java.util.Calendar;
import java.util.List;

import app.dialog2.DateNumberPickerDialog;
import app.tomato.WhiteNoiseAdapter;
import app.whitenoise.WhiteNoiseItem;

/**
 * One listener for several screens; kind picks what target is and which callback acts on it.
 * Kind 0: a date and time picked for the to-do add dialog (Dialog_Schedule_add). Kind 1: the
 * reminders confirmed in a ScheduleAlarmDialog for a ScheduleDateDialog. Kind 2: a
 * PreferenceDialog's rows, which read target themselves. Kind 3: the to-do toolbar menu
 * (ScheduleMainFragment). Kind 4: a tap on a white-noise cell (WhiteNoiseAdapter). Kind 5: the
 * focus-mode dialog of Tomato_Main_Fragment, which reads target itself. Kind 6: a month picked
 * for the month statistics (TomatoStatisticsMonthFragment). Kind 7: a year picked for the year
 * statistics (TomatoYearStatisticsFragment).
 */
public final class MultiListener implements ScheduleDateDialog.DateTimeListener,
        ScheduleAlarmDialog.OnRemindConfirmListener, PreferenceDialog.PreferenceListener,
        Toolbar.OnMenuItemClickListener, OnItemClickListener, DateNumberPickerDialog.DateDialogCallback,
        Tomato_dialog_mode.ModeSelectListener {
    public final int kind;
    public final Object target;

    public MultiListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 0: the picked deadline, whether it has a time, and the reminders go to the new to-do. */
    @Override
    public void onDateTimeSelected(Pair<Calendar, Boolean> time, List<Pair<Integer, Integer>> reminds) {
        Dialog_Schedule_add dialog = (Dialog_Schedule_add) target;
        dialog.scheduleItem.deadline = time.first.getTime();
        dialog.scheduleItem.certainTime = time.second;
        dialog.scheduleItem.remindList = reminds;
        // Shows the day of the month, as the dialog does when it opens with a deadline.
        dialog.tv_date.setText(String.valueOf(time.first.get(Calendar.DAY_OF_MONTH)));
        dialog.tv_date.setSelected(true);
        dialog.btn_date.setSelected(true);
    }

    /** Kind 1: the reminders picked in the reminder dialog become the date dialog's reminders. */
    @Override
    public void onConfirm(List<Pair<Integer, Integer>> reminds) {
        ScheduleDateDialog<?> dialog = (ScheduleDateDialog<?>) target;
        dialog.reminds = reminds;
        dialog.updateRemindView();
    }

    /** Kind 3: the sort item opens the sort sheet for the to-do list on show. */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ScheduleMainFragment fragment = (ScheduleMainFragment) target;
        if (item.getItemId() == R.id.item_schedule_sort && fragment.currentFragment instanceof ScheduleDisplayFragment) {
            ScheduleDisplayFragment display = (ScheduleDisplayFragment) fragment.currentFragment;
            Dialog_Schedule_sort dialog = new Dialog_Schedule_sort(fragment.requireContext(),
                    display.adapter.loadCount, display.adapter.firstLoad, new SortDialogListener(display));
            new XPopup.Builder(fragment.requireContext()).asCustom(dialog).show();
            return true;
        }
        return false;
    }

    /** Kind 4: the tapped sound becomes the selected one; the adapter's listeners do the rest. */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        WhiteNoiseAdapter whiteNoiseAdapter = (WhiteNoiseAdapter) target;
        whiteNoiseAdapter.select((WhiteNoiseItem) whiteNoiseAdapter.getItem(position));
    }

    /**
     * Kinds 6 and 7: the date picked in a DateNumberPickerDialog. The month screen moves to its
     * month and the year screen to its year; both then refresh their figures.
     */
    public void onDateSelected(Calendar picked) {
        switch (kind) {
            case 6: {
                TomatoStatisticsMonthFragment fragment = (TomatoStatisticsMonthFragment) target;
                fragment.refreshMonth(picked);
                fragment.updateSummary();
                break;
            }
            case 7: {
                TomatoYearStatisticsFragment fragment = (TomatoYearStatisticsFragment) target;
                fragment.updateYear(picked);
                fragment.updateStatistics();
                break;
            }
            default:
                break;
        }
    }
}
