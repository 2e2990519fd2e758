package fade;

import android.animation.ValueAnimator;

import com.valrovia.todo.Tomato.activity.TomatoChronoActivity;

/**
 * Fades buttons by the animated alpha; kind picks the screen and target is that screen. Kind 3:
 * the count-up screen's play and stop buttons fade in while pause fades out.
 */
public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public FadeUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 3) {
            TomatoChronoActivity activity = (TomatoChronoActivity) target;
            float alpha = (Float) animation.getAnimatedValue();
            activity.playButton.setAlpha(alpha);
            activity.stopButton.setAlpha(alpha);
            activity.pauseButton.setAlpha(Math.abs(1.0F - alpha));
        }
    }
}
