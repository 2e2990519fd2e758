package speech;

import android.view.View;

import com.valrovia.todo.Home.activity.SettingsActivity;

import app.dialog.ModuleSortDialog;
import app.toolkit.AppUtils;

/**
 * Action 0 opens the module sort dialog only when AppUtils.isFastClick() passes, and action 1
 * forwards a click to the withdraw-agreement row. Any other value closes the screen.
 */
public final class SettingsSwitchClickListener implements View.OnClickListener {

    public final int action;
    public final SettingsActivity activity;

    public SettingsSwitchClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = action;
        SettingsActivity activity = SettingsSwitchClickListener.this.activity;
        switch (id) {
            case 0:
                if (AppUtils.isFastClick()) {
                    new ModuleSortDialog(activity).showDialog();
                }
                break;
            case 1:
                activity.withdrawAgreementLayout.performClick();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
