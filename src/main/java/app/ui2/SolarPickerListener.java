/*
 * Applies a solar month or day wheel change to the sheet's solar calendar by newVal minus oldVal.
 * Index 0 rolls MONTH (field 2) and rebuilds the day wheel for the new month length; any other
 * index rolls DATE (field 5). Rolling keeps the year fixed.
 */
package app.ui2;

import de.dlyt.yanndroid.oneui.widget.NumberPicker;

public final class SolarPickerListener implements NumberPicker.OnValueChangeListener {
    public final int index;
    public final DateNumberPickerSheet owner;

    public SolarPickerListener(DateNumberPickerSheet owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch (this.index) {
            case 0:
                owner.solarCalendar.roll(2, newVal - oldVal);
                owner.updateDatePicker();
                return;
            default:
                owner.solarCalendar.roll(5, newVal - oldVal);
                return;
        }
    }
}
