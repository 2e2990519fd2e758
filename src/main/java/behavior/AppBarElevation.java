package behavior;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.Resources;
import android.view.View;

import material.Attrs;
import material.Integers;

public final class AppBarElevation {

    public static final int[] STATE_LIST_ANIMATOR_ATTRS = {android.R.attr.stateListAnimator};

    /**
     * Applies a StateListAnimator to the given {@link View} which applies the given elevation when the view is
     * enabled, except while it is liftable and not lifted.
     *
     * @param view the view to apply the state list animator to.
     * @param elevation the view's elevation.
     */
    public static void applyElevationStates(View view, float elevation) {
        Resources res = view.getResources();
        int duration = res.getInteger(Integers.app_bar_elevation_anim_duration);
        Animator expandedAnimator = ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(duration);
        Animator collapsedAnimator = ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(duration);
        // Zero duration, so a disabled view drops to no elevation at once instead of animating.
        Animator otherAnimator = ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(0);

        // StateListAnimator uses the first state set that matches, so the order matters. The
        // liftable-but-not-lifted case must come before plain enabled, or it would never be
        // reached. The empty set matches every state, so it must stay last.
        StateListAnimator stateListAnimator = new StateListAnimator();
        // 可抬起但未抬起时
        stateListAnimator.addState(new int[] {android.R.attr.state_enabled, Attrs.state_liftable, -Attrs.state_lifted}, expandedAnimator);
        // 启用时
        stateListAnimator.addState(new int[] {android.R.attr.state_enabled}, collapsedAnimator);
        // 其它时
        stateListAnimator.addState(new int[] {}, otherAnimator);
        view.setStateListAnimator(stateListAnimator);
    }
}
