/*
 * Writes a switch's new checked state to kv under a key chosen by action: 0 is autoRest, 1 is
 * floatMemory, and any other value is autoFocus. FocusTimerCallback reads autoRest and autoFocus
 * when a round finishes.
 */
package com.valrovia.todo.Tomato.activity;

import android.widget.CompoundButton;

public final class SettingCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final TomatoSettingActivity activity;

    public SettingCheckChangeListener(TomatoSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (action) {
            case 0: {
                activity.kv.putBoolean("autoRest", isChecked);
                break;
            }
            case 1: {
                activity.kv.putBoolean("floatMemory", isChecked);
                break;
            }
            default: {
                activity.kv.putBoolean("autoFocus", isChecked);
                break;
            }
        }

    }
}
