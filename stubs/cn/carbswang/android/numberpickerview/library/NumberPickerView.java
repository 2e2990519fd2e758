// Replacement written for this build: NumberPickerView is not served here.
// Own code, from what the app calls; not the library's source.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A number wheel over android.widget.NumberPicker, with an optional hint text beside the selected
 * row. It keeps its own range, value and labels (the labels stand for minValue upwards) and hands
 * the platform picker the indices 0..max-min, so that the range and the labels may be set in any
 * order. Only a change made by the user is reported to OnValueChangeListener.
 */
public class NumberPickerView extends FrameLayout {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private final android.widget.NumberPicker wheel;
    private final TextView hint;
    private int minValue;
    private int maxValue;
    private int value;
    private String[] displayedValues;
    private OnValueChangeListener listener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        wheel = new android.widget.NumberPicker(context);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        row.addView(wheel);
        hint = new TextView(context);
        hint.setVisibility(GONE);
        row.addView(hint);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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

    public void setDisplayedValues(String[] values) {
        displayedValues = values;
        apply();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    /** Text beside the selected row, such as a unit; null or empty hides it. */
    public void setHintText(String text) {
        hint.setText(text);
        hint.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /** The platform wheel brings its own fling friction; the value is not used. */
    public void setFriction(float friction) {
    }

    public void setOnValueChangedListener(OnValueChangeListener l) {
        listener = l;
    }
}
