package slide;

import android.animation.ValueAnimator;

import com.valrovia.todo.Tomato.activity.TomatoChronoActivity;

/**
 * Slides buttons by the animated offset; kind picks the screen and target is that screen. Kind 3:
 * the count-up screen's play and stop buttons move apart (play right, stop left).
 */
public final class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public SlideUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 3) {
            TomatoChronoActivity activity = (TomatoChronoActivity) target;
            float offset = (Float) animation.getAnimatedValue();
            activity.playButton.setTranslationX(offset);
            activity.stopButton.setTranslationX(-offset);
        }
    }
}
