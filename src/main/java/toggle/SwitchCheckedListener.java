/*
 * Writes the switch's checked state into the activity's kv store each time it changes, under the
 * key that kind picks; any kind other than 2 writes nothing.
 */
package toggle;

import android.widget.CompoundButton;

import app.base.BaseActivity;

/**
 * Saves a settings switch of the schedule settings screen; kind 2 is "autoDeleteRemind".
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BaseActivity activity;
    public final int kind;

    public SwitchCheckedListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 2:
                activity.kv.putBoolean("autoDeleteRemind", isChecked);
                break;
        }
    }
}
