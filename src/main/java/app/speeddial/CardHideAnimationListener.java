/*
 * Animation listener that sets a CardView to GONE once its animation finishes, so the card stops
 * taking layout space after the hide animation.
 */
package app.speeddial;

import android.view.View;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;

public final class CardHideAnimationListener implements Animation.AnimationListener {
    public final CardView view;

    public CardHideAnimationListener(CardView view) {
        this.view = view;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Runs only at the end, so the card stays visible while the animation plays.
        this.view.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
