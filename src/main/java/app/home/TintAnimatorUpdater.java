/*
 * Drives a habit row icon's background tint from a ValueAnimator. Each frame's animated value must
 * be an Integer color, or the cast throws. That value is applied to tv_icon as a one-color tint
 * list.
 */
package app.home;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import androidx.annotation.NonNull;

import com.valrovia.todo.Home.oldHome.viewHolder.VH_Habit_Home;

public final class TintAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final VH_Habit_Home home;

    public TintAnimatorUpdater(VH_Habit_Home home, int mode) {
        this.mode = mode;
        this.home = home;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // Mode 0 and any other value run the same statement.
        switch (mode) {
            case 0:
                home.tv_icon.setBackgroundTintList(ColorStateList.valueOf((Integer) animation.getAnimatedValue()));
                break;
            default:
                home.tv_icon.setBackgroundTintList(ColorStateList.valueOf((Integer) animation.getAnimatedValue()));
                break;
        }
    }
}
