// Replacement written for this build: the OneUI design library is not served here.
// Own code, from what the app calls; not the library's source.
package de.dlyt.yanndroid.oneui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A number wheel over android.widget.NumberPicker. It keeps its own range, value and labels and
 * hands the platform picker the indices 0..max-min, so that the range and the labels may be set in
 * any order (labels longer than the range are cut, missing ones show the number). Only a change
 * made by the user is reported to OnValueChangeListener.
 */
public class NumberPicker extends FrameLayout {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private final android.widget.NumberPicker wheel;
    private int minValue;
    private int maxValue;
    private int value;
    private String[] displayedValues;
    private OnValueChangeListener listener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new android.widget.NumberPicker(context);
        addView(wheel, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        wheel.setOnValueChangedListener((picker, oldIndex, newIndex) -> {
            int old = value;
            value = minValue + newIndex;
            if (listener != null) {
                listener.onValueChange(this, old, value);
            }
        });
        apply();
    }

    private void apply() {
        int count = Math.max(0, maxValue - minValue) + 1;
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = displayedValues != null && i < displayedValues.length ? displayedValues[i] : String.valueOf(minValue + i);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(count - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(value - minValue);
    }

    public void setMinValue(int min) {
        minValue = min;
        if (maxValue < min) {
            maxValue = min;
        }
        value = Math.max(value, min);
        apply();
    }

    public void setMaxValue(int max) {
        maxValue = max;
        if (minValue > max) {
            minValue = max;
        }
        value = Math.min(value, max);
        apply();
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setValue(int v) {
        value = Math.min(Math.max(v, minValue), maxValue);
        apply();
    }

    public int getValue() {
        return value;
    }

    /** Labels for minValue upwards, or null to show the numbers. */
    public void setDisplayedValues(String[] values) {
        displayedValues = values;
        apply();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public void setWrapSelectorWheel(boolean wrap) {
        wheel.setWrapSelectorWheel(wrap);
    }

    /** With false the wheel can only be turned, not typed into. */
    public void setEditTextModeEnabled(boolean enabled) {
        wheel.setDescendantFocusability(enabled ? FOCUS_AFTER_DESCENDANTS : FOCUS_BLOCK_DESCENDANTS);
    }

    /** Size of the wheel's numbers, in dp. */
    public void setTextSize(float dp) {
        wheel.setTextSize(dp * getResources().getDisplayMetrics().density);
    }

    public void setOnValueChangedListener(OnValueChangeListener l) {
        listener = l;
    }
}
