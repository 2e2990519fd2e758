/*
 * Wraps a Material alert dialog around a fluid slider that picks an integer between a start and
 * end value. The setters keep minValue, maxValue and value in the fields that
 * SliderPositionListener reads to turn slider fractions back into integers, so the range should be
 * set before setPosition. Both buttons call their optional listener and then dismiss.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valrovia.todo.R;
import com.ramotion.fluidslider.FluidSlider;

public final class SeekBarDialog {
    public TextView titleView;
    public FluidSlider slider;
    public MaterialButton cancelButton, confirmButton;
    public View rootView;
    public View.OnClickListener confirmListener, cancelListener;
    /**
     * The chosen integer, updated by setPosition and by every slider move.
     */
    public int value;
    public int minValue;
    public int maxValue;
    public AlertDialog dialog;

    public SeekBarDialog(Context context) {
        rootView = View.inflate(context, R.layout.dialog_seekbar_fluid, null);

        dialog = new MaterialAlertDialogBuilder(context, 0)
                .setView(rootView)
                .create();


        titleView = rootView.findViewById(R.id.tv_title);
        final TextView contentView = rootView.findViewById(R.id.tv_content);
        final FluidSlider fluidSlider = rootView.findViewById(R.id.fluidSlider);

        this.slider = fluidSlider;
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        confirmButton = rootView.findViewById(R.id.btn_confirm);

        // The listener maps each slider fraction back to an integer in value and labels the
        // bubble.
        slider.setPositionListener(new SliderPositionListener(this));

        cancelButton.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            dismiss();
        });
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
            dismiss();
        });
    }

    public final void dismiss() {
        dialog.dismiss();
    }

    public final void setEndValue(int endValue) {
        slider.setEndText("" + endValue);
        maxValue = endValue;
    }

    public final void setStartValue(int startValue) {
        minValue = startValue;
        slider.setStartText("" + startValue);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    public final void setPosition(int position) {
        // value is clamped to the range, while the slider gets position as a fraction of the
        // range. Example: min 0, max 10, position 4 gives 0.4.
        value = position < minValue ? minValue : position > maxValue ? maxValue : position;
        slider.setPosition(1f * (position - minValue) / (maxValue - minValue));
    }

    public final void show() {
        dialog.show();
    }
}
