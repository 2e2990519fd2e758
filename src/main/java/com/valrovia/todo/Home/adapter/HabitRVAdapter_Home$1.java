/*
 * Keeps a running icon-tint animation attached to a habit row: the animator is set as the icon
 * view's tag when it starts, and the tag is cleared when it ends or is cancelled.
 */
package com.valrovia.todo.Home.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.valrovia.todo.Home.viewHolder.VH_Habit_Home;

/*
    位置： 类 HabitRVAdapter_Home 中的方法 l
 */
class HabitRVAdapter_Home$1 implements Animator.AnimatorListener {
    public final VH_Habit_Home home;
    public final ValueAnimator animator;

    public HabitRVAdapter_Home$1(VH_Habit_Home home, ValueAnimator animator) {
        this.home = home;
        this.animator = animator;
    }


    @Override
    public void onAnimationStart(Animator animation) {
        // l reads this tag to cancel a tint that is still running before it starts the next one.
        home.tv_icon.setTag(animator);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        home.tv_icon.setTag(null);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        home.tv_icon.setTag(null);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
