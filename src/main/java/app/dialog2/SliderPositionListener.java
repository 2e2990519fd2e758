/*
 * Receives the slider's position as a Float fraction and turns it into the owning dialog's integer
 * value, shown in the bubble.
 */
package app.dialog2;

import kotlin.jvm.functions.Function1;

public final class SliderPositionListener implements Function1 {
    public final SeekBarDialog owner;
    public SliderPositionListener(SeekBarDialog owner) { this.owner = owner; }
    @Override public final Object invoke(Object obj) {
        Float it = (Float) obj;
        // Example: 0.45 over a 0..10 range gives 4.5, which rounds to 5.
        owner.value = Math.round(it * (owner.maxValue - owner.minValue)) + owner.minValue;
        owner.slider.setBubbleText(owner.value + "");
        return null;
    }
}
