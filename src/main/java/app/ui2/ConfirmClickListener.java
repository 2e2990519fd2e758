/*
 * Reports the date sheet's choice and then closes it. When a callback is set, it gets the
 * millisecond instant from the lunar calendar if the switch is on, else from the solar one, plus
 * that switch state.
 */
package app.ui2;

import android.view.View;

import listener.SafeClickListener;

public final class ConfirmClickListener extends SafeClickListener {
    public final DateNumberPickerSheet owner;

    public ConfirmClickListener(DateNumberPickerSheet owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onSafeClick(View view) {
        DateNumberPickerSheet md = owner;
        DateNumberPickerSheet.DateSelectListener listener = md.callback;
        if (listener != null) {
            boolean isLunar = md.lunarSwitch.isChecked();
            listener.onDateSelected((md.lunarSwitch.isChecked() ? md.lunarCalendar : md.solarCalendar).getTimeInMillis(), isLunar);
        }
        md.dismiss();
    }
}
