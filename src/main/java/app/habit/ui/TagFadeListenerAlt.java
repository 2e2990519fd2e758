/*
 * Behaves exactly like TagFadeListener. The constructor's ValueAnimator is stored as tv_icon's tag
 * when the animation starts, and the tag is reset to null on end or cancel.
 */
package app.habit.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.valrovia.todo.HabitFormation.viewHolder.VH_habit;

public final class TagFadeListenerAlt implements Animator.AnimatorListener {
    public final VH_habit holder;
    public final ValueAnimator animator;

    public TagFadeListenerAlt(VH_habit holder, ValueAnimator animator) {
        this.holder = holder;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        holder.tv_icon.setTag(animator);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        holder.tv_icon.setTag(null);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so the tag is cleared twice to the
        // same null.
        holder.tv_icon.setTag(null);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // 不处理重复事件
    }
}
