package anim;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import androidx.annotation.NonNull;

import com.valrovia.todo.HabitFormation.viewHolder.VH_habit;

/**
 * Applies each frame of a colour animator as the habit row icon's background tint. The habit list
 * runs it both ways: kind 4 fades a row that was just checked in from grey to the habit's colour,
 * kind 2 fades an undone row back to grey.
 */
public final class IconFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final VH_habit holder;

    public IconFadeListener(int kind, VH_habit holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The animator is built with ofArgb, so every value is an Integer colour.
        holder.tv_icon.setBackgroundTintList(ColorStateList.valueOf((Integer) animation.getAnimatedValue()));
    }
}
