package app.listener;

import android.widget.CompoundButton;

import com.valrovia.todo.Home.activity.GestureLockSettingsActivity;

/**
 * The "show trace" switch of the gesture-lock settings (kind 1): stores showGesturePath in
 * mmkv_Home, which GestureLockActivity reads when it asks for the pattern.
 */
public final class GesturePathCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final GestureLockSettingsActivity activity;
    public final int kind;

    public GesturePathCheckedListener(GestureLockSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.kv.encode("showGesturePath", isChecked);
    }
}
