/*
 * Holds typewriter animation data: the animator, measured text height, computed duration and
 * character matches. baseDuration and stepSize feed the duration formula in TypewriterTask.
 */
package app.typewriter;

import android.animation.ValueAnimator;

import java.util.ArrayList;

import app.textanim.TextAnimationBase;

public final class TypewriterState extends TextAnimationBase {
    public ValueAnimator animator;
    public int textHeight;
    public long duration;
    public final float baseDuration = 300.0f;
    public final int stepSize = 20;

    /**
     * Holds CharMatch pairs that TypewriterTask clears and refills on each text change.
     */
    public final ArrayList matches = new ArrayList();
}
