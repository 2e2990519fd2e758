/*
 * Receives touch start and stop from the slider sheet's slider; both callbacks only call getClass
 * on the sheet and change no state.
 */
package app.ui2;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class SliderTouchListener implements Slider.OnSliderTouchListener {
    public final SliderSheet sheet;

    public SliderTouchListener(SliderSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onStartTrackingTouch(@NonNull Slider slider) { sheet.getClass(); }

    @Override
    public final void onStopTrackingTouch(@NonNull Slider slider) { sheet.getClass(); }
}
