package slider;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;
import com.valrovia.todo.Widget.activity.configure.WidgetConfigureActivity_Schedule;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Slider moves, by kind. 2: the opacity slider of the schedule widget's configure screen writes
 * its value, rounded half up, into the text field and sets the preview's alpha. Only moves by the
 * user count, so the text field setting the slider does not loop back.
 */
public final class SliderChangeHandler implements Slider.OnChangeListener {
    public final int kind;
    public final Object target;

    public SliderChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        switch (kind) {
            case 2: {
                if (!fromUser) {
                    return;
                }
                WidgetConfigureActivity_Schedule activity = (WidgetConfigureActivity_Schedule) target;
                activity.opacityInput.setText(BigDecimal.valueOf(value).setScale(0, RoundingMode.HALF_UP).toString());
                activity.previewLogo.setImageAlpha((int) (value * 255 / 100));
                break;
            }
            default:
        }
    }
}
