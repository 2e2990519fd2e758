/*
 * Marks a habit row's icon while an animation runs. The held ValueAnimator is set as the tv_icon
 * tag when the animation starts, and the tag is cleared when it ends or is cancelled. The tag
 * therefore holds the animator only while it runs, and repeats change nothing.
 */
package app.home;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.valrovia.todo.Home.oldHome.viewHolder.VH_Habit_Home;

public final class HabitIconTagAnimator implements Animator.AnimatorListener {
    public final VH_Habit_Home home;
    public final ValueAnimator animator;

    public HabitIconTagAnimator(VH_Habit_Home home, ValueAnimator animator) {
        this.home = home;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(@NonNull Animator animation) {
        home.tv_icon.setTag(animator);
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        home.tv_icon.setTag(null);
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animation) {
        home.tv_icon.setTag(null);
    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animation) {
        // 无操作
    }
}
