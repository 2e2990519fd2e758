package app.ui2;

import com.google.android.material.slider.BaseOnSliderTouchListener;

/**
 * Registered by SliderSheet; both callbacks leave the sheet and the slider unchanged.
 */
public final class SliderTouchListener implements BaseOnSliderTouchListener {
    public final SliderSheet sheet;

    public SliderTouchListener(SliderSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void a(Object slider) { sheet.getClass(); }

    @Override
    public final void b(Object slider) { sheet.getClass(); }
}
