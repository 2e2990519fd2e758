/*
 * Animation listener that makes a floating action button GONE when its animation ends. The button
 * is held as a plain View because only its visibility is changed.
 */
package app.speeddial;

import android.view.View;
import android.view.animation.Animation;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabHideAnimationListener implements Animation.AnimationListener {
    public final View view;

    public FabHideAnimationListener(FloatingActionButton fab) {
        this.view = fab;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
