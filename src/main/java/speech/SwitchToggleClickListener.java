/*
 * Handles the gesture lock settings rows by a fixed action code. Code 0 flips the lock switch, and
 * any other value opens the lock screen with GestureLockMode 3.
 */
package speech;

import android.content.Intent;
import android.view.View;

import com.valrovia.todo.Home.activity.GestureLockActivity;
import com.valrovia.todo.Home.activity.GestureLockSettingsActivity;

public final class SwitchToggleClickListener implements View.OnClickListener {
    public final int action;
    public final GestureLockSettingsActivity activity;

    public SwitchToggleClickListener(GestureLockSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = action;
        GestureLockSettingsActivity activity = SwitchToggleClickListener.this.activity;
        switch (id) {
            case 0:
                // Flipping through setChecked notifies the switch's change listener, so a row
                // click takes the same path as a touch on the switch.
                activity.gestureLockSwitch.setChecked(!activity.gestureLockSwitch.isChecked());
                break;
            default:
                Intent intent = new Intent(activity, GestureLockActivity.class);
                intent.putExtra("GestureLockMode", 3);
                // The screen is started with startActivity, not a result launcher, so nothing is
                // reported back here.
                activity.startActivity(intent);
                break;
        }
    }
}
