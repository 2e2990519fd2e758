/*
 * Applies a lunar month or day wheel change to the sheet's lunar calendar by the wheel's step
 * difference. Index 0 rolls MONTH (field 2) and rebuilds the day wheel for the new month length;
 * any other index rolls DATE (field 5). Rolling leaves the year untouched.
 */
package app.ui2;

import de.dlyt.yanndroid.oneui.widget.NumberPicker;

public final class LunarPickerListener implements NumberPicker.OnValueChangeListener {
    public final int index;
    public final DateNumberPickerSheet owner;

    public LunarPickerListener(DateNumberPickerSheet owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch (this.index) {
            case 0:
                owner.lunarCalendar.roll(2, newVal - oldVal);
                owner.updateDatePicker();
                return;
            default:
                owner.lunarCalendar.roll(5, newVal - oldVal);
                return;
        }
    }
}
