/*
 * Does the same tag bookkeeping as HabitRVAdapter_Home$1, but l attaches it to the reverse tint,
 * from the habit's color back to the background color. Both listeners write the same icon tag, so
 * whichever tint is running can be found.
 */
package com.valrovia.todo.Home.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.valrovia.todo.Home.viewHolder.VH_Habit_Home;

/*
    位置： 类 HabitRVAdapter_Home 中的方法 l
*/
class HabitRVAdapter_Home$2 implements Animator.AnimatorListener {
    public final VH_Habit_Home home;
    public final ValueAnimator animator;

    public HabitRVAdapter_Home$2(VH_Habit_Home home, ValueAnimator animator) {
        this.home = home;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        home.tv_icon.setTag(animator);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        home.tv_icon.setTag(null);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // l also sets the tag to null right after it calls cancel.
        home.tv_icon.setTag(null);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
