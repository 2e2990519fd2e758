// Replacement for XPopup's BasePopupView, written for this build (XPopup is not served here).
// A popup is this view filling a full-screen, transparent Dialog over the activity: a shadow
// behind, and the subclass's layout (getImplLayoutId) in a content frame that the subclass places.
// No animations. show() builds the content once (onCreate), dismiss() takes the popup off the
// screen, and destroy() (after dismiss unless isDestroyOnDismiss is false) drops the content, so
// a later show() builds it anew. The lifecycle reports CREATE, RESUME on show, STOP on dismiss
// and DESTROY on destroy.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupStatus;

/**
 * show and dismiss finish within the call, so the Showing and Dismissing states last only while
 * their hooks and the dialog calls run. In XPopup those states last through the enter and exit
 * animations. popupInfo.popupAnimation is never read in this stub.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final int SHADOW_COLOR = 0x7F000000;
    private static final int DARK_COLOR = 0xFF121212;

    public PopupInfo popupInfo = new PopupInfo();
    /** The window that hosts the popup; made on the first show. */
    public Dialog dialog;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    /** Runs the subclass's work on the main thread, whether or not the popup shows. */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private FrameLayout contentView;
    private View implView;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Size and place of the content frame in the window; the whole window here. */
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return popupInfo.popupHeight;
    }

    public View getPopupContentView() {
        return contentView;
    }

    public View getPopupImplView() {
        return implView;
    }

    public Window getHostWindow() {
        return dialog == null ? null : dialog.getWindow();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public boolean isShow() {
        return popupStatus == PopupStatus.Show || popupStatus == PopupStatus.Showing;
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Dismiss;
    }

    public BasePopupView show() {
        if (isShow()) return this;
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        popupStatus = PopupStatus.Showing;
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar) {
                @Override
                public void onBackPressed() {
                    if (popupInfo.dismissOnBackPressed) BasePopupView.this.dismiss();
                }
            };
            dialog.setContentView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | (popupInfo.autoFocusEditText
                ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN));
        if (popupInfo.isPopupOnTop && Build.VERSION.SDK_INT >= 26 && Settings.canDrawOverlays(getContext())) {
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        if (!created) {
            created = true;
            contentView = new ContentFrame(getContext());
            if (getImplLayoutId() != 0) {
                implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentView, false);
                if (implView.getBackground() == null) implView.setBackground(defaultBackground());
                contentView.addView(implView);
            }
            addView(contentView, getContentLayoutParams());
            onCreate();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        beforeShow();
        dialog.show();
        popupStatus = PopupStatus.Show;
        if (popupInfo.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        EditText editText = popupInfo.autoFocusEditText ? firstEditText(this) : null;
        if (editText != null) editText.requestFocus();
        onShow();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        return this;
    }

    public void dismiss() {
        if (!isShow()) return;
        hide();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    /** Dismisses the popup after delay milliseconds. */
    public void delayDismiss(long delay) {
        handler.postDelayed(this::dismiss, delay);
    }

    /** Dismisses the popup if it shows, then drops its content and ends its lifecycle. */
    public void destroy() {
        if (isShow()) hide();
        if (created) {
            created = false;
            onDestroy();
            removeAllViews();
            contentView = null;
            implView = null;
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
            dialog = null;
        }
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
    }

    private void hide() {
        popupStatus = PopupStatus.Dismissing;
        beforeDismiss();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        dialog.dismiss();
        popupStatus = PopupStatus.Dismiss;
        onDismiss();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    /** A touch outside the content dismisses the popup, or passes to the activity below. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = contentView;
        boolean outside = content == null || event.getX() < content.getLeft() || event.getX() >= content.getRight()
                || event.getY() < content.getTop() || event.getY() >= content.getBottom();
        if (outside) {
            Activity activity = findActivity(getContext());
            if (popupInfo.isTouchThrough && activity != null) activity.dispatchTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) dismiss();
        }
        return true;
    }

    private GradientDrawable defaultBackground() {
        GradientDrawable background = new GradientDrawable();
        TypedValue value = new TypedValue();
        boolean themed = getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
        background.setColor(popupInfo.isDarkTheme ? DARK_COLOR : themed ? value.data : Color.WHITE);
        background.setCornerRadius(popupInfo.borderRadius);
        return background;
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText && view.getVisibility() == VISIBLE) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Holds the popup's layout within the popup's size limits. */
    private final class ContentFrame extends FrameLayout {
        ContentFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, getPopupWidth(), getMaxWidth()),
                    limit(heightMeasureSpec, getPopupHeight(), getMaxHeight()));
        }
    }

    private static int limit(int spec, int exact, int max) {
        if (exact > 0) return MeasureSpec.makeMeasureSpec(exact, MeasureSpec.EXACTLY);
        int mode = MeasureSpec.getMode(spec);
        if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(spec) > max)) {
            return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        return spec;
    }
}
