/*
 * Routes one checked-change event to one of four screens, chosen by kind, with target cast to
 * match. Kind 0 is the date sheet's lunar switch, 1 a habit form's custom-target toggle, 2 a
 * select-all box, and any other value a keep-screen-on setting. The caller must pair each kind
 * with the matching target type, or the cast throws ClassCastException.
 */
package app.ui2;

import android.widget.CompoundButton;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ChineseCalendar;
import com.valrovia.todo.HabitFormation.activity.HabitAddActivity;
import com.valrovia.todo.Schedule.fragment.ScheduleFinishFragment;
import com.valrovia.todo.Tomato.activity.TomatoSettingActivity;

import app.base.BaseActivity;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton switchView, final boolean z) {
        switch (this.kind) {
            case 0:
                DateNumberPickerSheet dialog = (DateNumberPickerSheet) this.target;
                // Visibility 8 is GONE and 0 is VISIBLE, so the unit labels hide while lunar mode
                // is on.
                dialog.unitGroup.setVisibility(z ? 8 : 0);
                Calendar calendar = dialog.solarCalendar;
                ChineseCalendar calendar2 = dialog.lunarCalendar;
                // The calendar being left hands its instant to the one being shown, so the picked
                // date carries across. Entering lunar mode also refreshes leapMonth from the lunar
                // calendar's extended year (ICU field 19).
                if (!z) {
                    calendar.setTimeInMillis(calendar2.getTimeInMillis());
                } else {
                    calendar2.setTimeInMillis(calendar.getTimeInMillis());
                    dialog.leapMonth = DateNumberPickerSheet.leapMonthOf(calendar2.get(19));
                }
                dialog.monthPicker.setTextSize(z ? 25.0f : 28.0f);
                dialog.datePicker.setTextSize(z ? 25.0f : 28.0f);
                dialog.updateYearPicker();
                dialog.updateMonthPicker();
                dialog.updateDatePicker();
                return;
            case 1:
                HabitAddActivity dialog2 = (HabitAddActivity) this.target;
                dialog2.customTargetGroup.setVisibility(z ? 0 : 8);
                return;
            case 2:
                ScheduleFinishFragment dialog3 = (ScheduleFinishFragment) this.target;
                // Each adapter call happens only when its state differs, so unchecking after a
                // partial selection keeps that selection.
                if (z) {
                    if (!dialog3.adapter.isAllSelected()) {
                        dialog3.adapter.selectAll();
                    }
                } else if (dialog3.adapter.isAllSelected()) {
                    dialog3.adapter.clearSelection();
                }
                return;
            default:
                BaseActivity dialog4 = (TomatoSettingActivity) this.target;
                int i2 = TomatoSettingActivity.INITIAL_VALUE;
                // Stores the switch state under KeepScreenOn in the activity's kv store.
                dialog4.kv.putBoolean("KeepScreenOn", z);
                return;
        }
    }
}
