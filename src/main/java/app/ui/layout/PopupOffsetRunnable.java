/*
 * Computes how far a popup's content must rise above the keyboard and animates it there. It reads
 * the height from PopupUtils.keyboardOffset, finds the first focused EditText inside the popup,
 * and picks a formula by popup type. Types not matched below get an offset of 0, which returns the
 * content to rest.
 */
package app.ui.layout;

import android.view.animation.LinearInterpolator;
import android.widget.EditText;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;

/**
 * 按键盘高度上移弹窗的Runnable
 */
public final class PopupOffsetRunnable implements Runnable {
    public final BasePopupView popup;

    public PopupOffsetRunnable(BasePopupView popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        int keyboardHeight = PopupUtils.keyboardOffset;

        // 检查是否启用自动聚焦编辑框
        if (popup.a != null && popup.a.autoFocusEditText) {
            // 排除弹窗类型
            if (!(popup instanceof PositionPopupView) &&
                    !(popup instanceof AttachPopupView) &&
                    !(popup instanceof BubbleAttachPopupView)) {

                // 获取输入框
                ArrayList<EditText> editTextList = new ArrayList<>();
                // Fields are collected depth-first from the popup's own view tree, and the first
                // focused one in that order is used.
                PopupUtils.collectEditTexts(editTextList, popup);
                EditText pushInputView = null;
                for (EditText editText : editTextList) {
                    if (editText.isFocused()) {
                        pushInputView = editText;
                        break;
                    }
                }

                // 获取当前内容View的高度
                int contentHeight = popup.getPopupContentView().getHeight();
                int contentWidth = popup.getPopupContentView().getWidth();
                if (popup.getPopupImplView() != null) {
                    // The impl view's measured size can be smaller than the content view, so the
                    // smaller value is taken as the content size.
                    contentHeight = Math.min(contentHeight, popup.getPopupImplView().getMeasuredHeight());
                    contentWidth = Math.min(contentWidth, popup.getPopupImplView().getMeasuredWidth());
                }
                int measuredHeight = popup.getMeasuredHeight();

                // 输入框底部相对于Window的坐标y
                int editTextBottomY = 0;
                if (pushInputView != null) {
                    int[] location = new int[2];
                    pushInputView.getLocationInWindow(location);
                    editTextBottomY = location[1] + pushInputView.getMeasuredHeight();
                }

                // 计算最终的偏移量
                int offset = 0;
                if (popup instanceof FullScreenPopupView || popup instanceof DrawerPopupView) {
                    // Gives how far the field's bottom overlaps the keyboard top. Example: field
                    // bottom at 1500, keyboard 800, popup height 2000 and translationY 0 give 300,
                    // so the content rises 300. Subtracting the current translationY, which is
                    // negative once the content is raised, makes the result a target position
                    // rather than an increment.
                    offset = (int) (editTextBottomY + keyboardHeight - measuredHeight - popup.getPopupContentView().getTranslationY());
                    if (pushInputView == null || offset <= 0) offset = 0;
                } else if (popup instanceof CenterPopupView) {
                    // Centred content ends at (content + popup height) / 2. Example: content 600,
                    // popup 2000 and keyboard 800 give 1300 + 800 - 2000 = 100 px of lift; when
                    // nothing overlaps, the result is clamped to 0.
                    offset = Math.max(0, (contentHeight + measuredHeight) / 2 + keyboardHeight - measuredHeight);
                } else if (popup instanceof BottomPopupView) {
                    // Bottom-anchored content sits flush with the popup's bottom, so it rises by
                    // the full keyboard height.
                    offset = keyboardHeight;
                } else if (popup instanceof PartShadowPopupView) {
                    offset = (int) (editTextBottomY + keyboardHeight - measuredHeight - popup.getPopupContentView().getTranslationY());
                    if (pushInputView == null || offset <= 0) offset = 0;
                }

                // 执行位移动画
                popup.getPopupContentView().animate()
                        .translationY(-offset)
                        .setDuration(150)
                        .setInterpolator(new LinearInterpolator())
                        .start();
            }
        }
    }
}
