/*
 * Reacts to each global layout pass of a window by measuring the keyboard height, and acts only
 * when that differs from the value kept in heights[0]. A closed keyboard slides the popup content
 * back to rest. An open one posts a PopupOffsetRunnable to the popup, which computes the lift and
 * animates it.
 */
package app.ui.layout;

import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.LinearInterpolator;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

import app.popup.PopupViewHolder;

/**
 * 监听窗口布局变化，键盘高度改变时移动弹窗
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final KeyboardUtils.OnKeyboardChangeListener popupHolder;
    /**
     * Single-slot array holding the last height seen; the caller supplies it, so it needs at least
     * one element and keeps its value across passes.
     */
    public final int[] heights;
    public final Window window;

    public KeyboardLayoutListener(Window window, int[] heights, PopupViewHolder popupHolder) {
        this.window = window;
        this.heights = heights;
        this.popupHolder = popupHolder;
    }

    @Override
    public final void onGlobalLayout() {
        int keyboardHeight = KeyboardUtils.getKeyboardHeight(window);
        // Layout passes fire often, so comparing with the stored height skips all work unless the
        // keyboard opened, closed or resized.
        if (heights[0] != keyboardHeight) {
            BasePopupView popup = ((PopupViewHolder) popupHolder).popupView;

            if (keyboardHeight == 0) {
                // Keyboard is not showing.
                if (!(popup instanceof PositionPopupView)
                        && !(popup instanceof AttachPopupView)
                        && !(popup instanceof BubbleAttachPopupView)
                        && !(popup instanceof FullScreenPopupView && popup.getPopupContentView().hasTransientState())
                        ) {
                    popup
                            .getPopupContentView()
                            .animate()
                            .translationY(0)
                            .setInterpolator(new LinearInterpolator())
                            .setDuration(100)
                            .start();
                }
                popup.h = false;
            } else if (!(popup instanceof PartShadowPopupView) || popup.f != 2) {
                // PartShadow弹窗处于状态2时不上移
                // Keyboard is showing now.
                PopupUtils.keyboardOffset = keyboardHeight;
                popup.post(new PopupOffsetRunnable(popup));
                popup.h = true;
            }
            // Updated even when the PartShadow case skips the lift, so the same height is not
            // handled again on the next pass.
            heights[0] = keyboardHeight;
        }
    }
}
