package input;

import android.view.View;

import com.valrovia.todo.Widget.activity.configure.WidgetConfigureActivity_Schedule;

/**
 * View clicks, by kind. 14: the logo row of the schedule widget's configure screen flips its
 * switch.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 14:
                ((WidgetConfigureActivity_Schedule) target).logoSwitch.toggle();
                break;
            default:
        }
    }
}
