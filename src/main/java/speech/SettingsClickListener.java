/*
 * Lets whole settings rows act like their controls, by a fixed action code. Code 0 flips the
 * hide-finished-habit switch, 1 forwards a click to the module sort row, and any other value opens
 * the about screen.
 */
package speech;

import android.content.Intent;
import android.view.View;

import com.valrovia.todo.Home.activity.AboutActivity;
import com.valrovia.todo.Home.activity.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {

    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = action;
        SettingsActivity activity = SettingsClickListener.this.activity;
        switch (id) {
            case 0:
                // setChecked fires the switch's change listener when the state changes, so a row
                // tap behaves like tapping the switch itself.
                activity.hideFinishedHabitSwitch.setChecked(
                        !activity.hideFinishedHabitSwitch.isChecked());
                break;
            case 1:
                activity.moduleSortLayout.performClick();
                break;
            default:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
        }
    }
}
