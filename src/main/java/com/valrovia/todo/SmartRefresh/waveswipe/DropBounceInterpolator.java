/*
 * Maps time to two downward parabolic bumps: one peaking at 0.6 at input 0.125 and reaching 0 at 0
 * and 0.25, another peaking at 0.3 at 0.625 between 0.5 and 0.75; every other input returns 0.
 */
package com.valrovia.todo.SmartRefresh.waveswipe;

import android.view.animation.Interpolator;

//由两段抛物线组成的回弹插值，其余区间为0


public class DropBounceInterpolator implements Interpolator {
    /**
     * @see Interpolator
     */
    @Override
    public final float getInterpolation(float input) {
        if (input < 0.25f) {
            return 0.6f + -38.4f * (float) Math.pow(input - 0.125, 2);
        } else if (input >= 0.5 && input < 0.75) {
            return 0.3f + -19.2f * (float) Math.pow(input - 0.625, 2);
        } else {
            return 0.f;
        }
    }
}
