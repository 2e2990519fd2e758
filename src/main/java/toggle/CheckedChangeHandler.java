package toggle;

import android.view.View;
import android.widget.CompoundButton;

import com.valrovia.todo.Widget.activity.configure.WidgetConfigureActivity_Schedule;

/**
 * Switch changes, by kind. 1: the logo switch of the schedule widget's configure screen shows or
 * hides the logo in the preview.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 1:
                ((WidgetConfigureActivity_Schedule) target).logoSettingsLayout
                        .setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            default:
        }
    }
}
