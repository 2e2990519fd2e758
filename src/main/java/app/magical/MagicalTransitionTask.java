/*
 * Animates the preview content from its current state to a target layout. It starts a 250 ms
 * transition and then changes sizes, margins and scale type, so the transition animates those
 * changes. It looks up saved bounds in PreviewItemRegistry for the fragment's position and applies
 * them to the current page's PhotoView. It then resets and resizes the view's content through its
 * LayoutSizer and ends by calling b(true) on the view.
 */
package app.magical;

import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.holder.PreviewHolder;
import app.preview.PreviewFragment;
import app.preview.PreviewViewCallback;

import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.photoview.PhotoView;

public final class MagicalTransitionTask implements Runnable {
    public final MagicalView view;

    public MagicalTransitionTask(MagicalView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        MagicalView view = this.view;
        // The transition must begin before any layout change below. Changes made earlier would
        // jump without animation.
        TransitionManager.beginDelayedTransition((ViewGroup) view.p.getParent(), new TransitionSet().setDuration((long) 250).addTransition(new ChangeBounds()).addTransition(new ChangeTransform()).addTransition(new ChangeImageTransform()));
        PreviewFragment fragment = ((PreviewViewCallback) view.v).fragment;
        int offset = 0;
        // A shifted fragment reads the bounds one slot later; for example, position 3 reads index
        // 4.
        if (fragment.positionShifted) {
            offset = 1;
        }
        int index = fragment.position + offset;
        ViewBounds item = PreviewItemRegistry.getItem(index);
        // Without saved bounds, or without a holder for the current page, the PhotoView keeps its
        // current size and scale type.
        if (item != null) {
            int currentItem = fragment.viewPager.getCurrentItem();
            PreviewHolder holder = fragment.adapter.getHolder(currentItem);
            if (holder != null) {
                PhotoView photoView = holder.photoView;
                photoView.getLayoutParams().width = item.width;
                photoView.getLayoutParams().height = item.height;
                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        View content = view.p;
        // Clearing translation first makes the margins below alone decide the final position.
        content.setTranslationX(0.0f);
        content.setTranslationY(0.0f);
        float width = view.e;
        LayoutSizer layoutSizer = view.r;
        layoutSizer.setWidth(width);
        layoutSizer.setHeight(view.d);
        int topMargin = view.c;
        // Margins are written into the LayoutSizer's shared params object and reapplied after each
        // change.
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutSizer.params;
        marginLayoutParams.topMargin = topMargin;
        layoutSizer.view.setLayoutParams(marginLayoutParams);
        int leftMargin = view.b;
        ViewGroup.MarginLayoutParams marginLayoutParams2 = layoutSizer.params;
        marginLayoutParams2.leftMargin = leftMargin;
        layoutSizer.view.setLayoutParams(marginLayoutParams2);
        view.b(true);
    }
}
