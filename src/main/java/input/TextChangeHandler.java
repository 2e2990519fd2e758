package input;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.slider.Slider;
import com.valrovia.todo.Widget.activity.configure.WidgetConfigureActivity_Schedule;

/**
 * Text changes, by kind. 2: the opacity typed on the schedule widget's configure screen moves the
 * slider; text that is no number counts as 0, and a number outside the slider's range is left
 * out, as the habit widget's screen rejects it.
 */
public final class TextChangeHandler implements TextWatcher {
    public final int kind;
    public final Object target;

    public TextChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 2: {
                Slider slider = ((WidgetConfigureActivity_Schedule) target).opacitySlider;
                float value;
                try {
                    value = Float.parseFloat(s.toString());
                } catch (NumberFormatException e) {
                    value = 0;
                }
                if (value >= slider.getValueFrom() && value <= slider.getValueTo()) {
                    slider.setValue(value);
                }
                break;
            }
            default:
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
