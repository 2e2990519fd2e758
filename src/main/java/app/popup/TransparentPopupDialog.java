/*
 * Hosts a BasePopupView as the content of a full-screen, transparent Dialog. onCreate sets up the
 * window type, transparent system bars, soft input mode and size from flags read off popupView.a,
 * then installs popupView as content; popupView must be assigned before onCreate runs or setup is
 * skipped. On the devices matched by needsNavBarWorkaround in portrait, the window is moved up by
 * the status bar height and dispatchTouchEvent moves touches down by the same amount so they still
 * line up. onWindowFocusChanged reapplies the full-screen and navigation-bar settings on every
 * focus change.
 */
package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lxj.xpopup.core.BasePopupView;

import app.resources2.Styles;
import app.resources2.ThemeValues;
import app.ui.layout.BrandHelper;
import app.ui.layout.PopupUtils;
import app.ui.layout.WindowHelper;

//承载BasePopupView的全屏透明Dialog
public final class TransparentPopupDialog extends Dialog {
    /** 当前机型与系统版本是否需要修正窗口偏移 */
    public static boolean needsNavBarWorkaround() {
        //机型名以Y或V开头
        String model = android.os.Build.MODEL;
        // Example: a model "V2031" or "y51" matches, while "X60" does not.
        boolean isVivoScreen = model.startsWith("Y") || model.startsWith("y") || model.startsWith("V") || model.startsWith("v");
        // Only the brand equal to the first entry of BrandHelper.brandNames can qualify, and then
        // only on API 26 or 27 (Android 8.0/8.1).
        if (BrandHelper.brandNames[0].equals(BrandHelper.current().name)) {
            int sdkInt = Build.VERSION.SDK_INT;
            return (sdkInt == 26 || sdkInt == 27) && isVivoScreen;
        }
        return false;
    }

    /**
     * Must be set before the dialog is shown; if it is null, onCreate returns early and no content
     * is set.
     */
    public BasePopupView popupView;

    public TransparentPopupDialog(Context context) {
        super(context, Styles._XPopup_TransparentDialog);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bails out after super.onCreate, leaving the dialog empty, when there is no window, no
        // popup or no popupView.a.
        if (getWindow() == null || popupView == null || popupView.a == null) return;

        //背景相关
        if (popupView.a.isPopupOnTop) {//悬浮在最上方
            // TYPE_APPLICATION_OVERLAY is required from API 26 onward for overlay windows; earlier
            // versions use TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }

        popupView.a.getClass();
        // With no background drawable, only the popup view itself is drawn over the content behind
        // the dialog.
        getWindow().setBackgroundDrawable(null);//移除背景

        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // Passing the same value as both flag and mask turns hardware acceleration on without
        // touching other flags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 避免输入法遮挡

        // 布局延伸到状态栏下方
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // 取消半透明状态栏与导航栏
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);

        // The color only takes effect because the translucent flags were cleared above and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added below.
        getWindow().setStatusBarColor(0x00000000);//透明

        popupView.a.getClass();
        int navBarBgColor = ThemeValues.darkBackgroundColor;

        // 由窗口绘制系统栏背景
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        popupView.a.getClass();
        // FLAG_ALT_FOCUSABLE_IM changes how the window interacts with the input method; it is
        // added only when isHideBeforeAnim is set.
        if (popupView.a.isHideBeforeAnim) {
            setWindowFlag(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, true);
        }

        // Both helpers run before the final layout is applied, and again on each focus change.
        setFullScreenFlags();
        hideNavigationBarBackground();//隐藏导航栏背景
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //竖屏时修正窗口的位置与大小
        boolean isPortrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Example: with a 72px status bar, the decor view is shifted up 72px, and the height
        // becomes the larger of the usable and real screen heights so the shifted window still
        // reaches the bottom edge.
        if (needsNavBarWorkaround() && isPortrait) {
            getWindow().getDecorView().setTranslationY(-PopupUtils.getStatusBarHeight());
            getWindow().setLayout(PopupUtils.getScreenWidth(getContext()), Math.max(PopupUtils.getScreenHeight(getContext()), PopupUtils.getRealScreenHeight(getContext())));
        }

        // Content is set only after all window configuration above is done.
        setContentView(popupView);
        // Posted so it runs after the view is attached and laid out; the null check covers
        // popupView being cleared before the runnable runs.
        popupView.post(new Runnable() {
            @Override
            public void run() {
                if (popupView != null) popupView.setTranslationX(popupView.getActivityContentLeft());
            }
        });
    }

    /**
     * When isViewMode is false, ORs the full-screen flags into the decor view's current system UI
     * visibility, keeping any bits already set. When it is true, the window is left unchanged.
     */
    public final void setFullScreenFlags() {
        if (!popupView.a.isViewMode) {
            ViewGroup mFullScreenWindow = (ViewGroup) getWindow().getDecorView();//全屏弹窗的根布局，会包含navigationBar和statusBar
            int sysUiVisibility = mFullScreenWindow.getSystemUiVisibility();
            getWindow().getDecorView().setSystemUiVisibility(
                    sysUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        } else {
            popupView.a.getClass();
            int navBarBgColor = ThemeValues.darkBackgroundColor;
        }
    }

    /**
     * When isDestroyOnDismiss is false, finds the decor child whose resource entry name is
     * navigationBarBackground and makes it INVISIBLE, so it keeps its layout space. It then adds
     * the hide-navigation and sticky-immersive flags.
     */
    public final void hideNavigationBarBackground() {
        if (!popupView.a.isDestroyOnDismiss) {
            ViewGroup mFullScreenWindow = (ViewGroup) getWindow().getDecorView();//全屏弹窗的根布局，会包含navigationBar和statusBar
            int len = mFullScreenWindow.getChildCount();
            for (int i = 0; i < len; i++) {
                View child = mFullScreenWindow.getChildAt(i);//找到导航栏的背景
                int rId = child.getId();
                String name = "";
                // Children with id -1 (View.NO_ID) are skipped. getResourceEntryName throws for
                // ids without a resource entry, so the catch leaves name as "" and that child is
                // ignored.
                if (rId != -1) {
                    try {
                        name = getContext().getResources().getResourceEntryName(rId);
                    } catch (Exception ignore) {
                    }
                    if ("navigationBarBackground".equals(name)) {
                        child.setVisibility(View.INVISIBLE);//隐藏导航栏背景
                    }
                }
            }
            //隐藏导航栏
            mFullScreenWindow.setSystemUiVisibility(
                    mFullScreenWindow.getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
        popupView.a.getClass();
        int navBarBgColor = ThemeValues.darkBackgroundColor;
    }

    /**
     * Read-modify-write of the window flags. Example: flags 0b1010 with bit 0b0010 and on false
     * gives 0b1000, while on true leaves 0b1010.
     */
    public final void setWindowFlag(int bit, boolean on) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (on) {
            params.flags |= bit;
        } else {
            params.flags &= ~bit;
        }
        getWindow().setAttributes(params);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Uses the same condition as the shift in onCreate. Example: a touch at y=100 with a 72px
        // status bar is delivered at y=172, matching the view moved up by 72px.
        if (needsNavBarWorkaround() && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //补偿窗口上移的偏移量
            ev.setLocation(ev.getX(), ev.getY() + PopupUtils.getStatusBarHeight());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System UI visibility is reapplied each time focus changes, not only once in onCreate.
        setFullScreenFlags();//重新添加FullScreenFlags
        hideNavigationBarBackground();
        // popupView.s() and WindowHelper.fixPopupView run only when focus is gained, popupView.h
        // is true and popupView.f equals 1.
        if (popupView != null && hasFocus && popupView.h && popupView.f == 1) {
            popupView.s();
            WindowHelper.fixPopupView(popupView);
        }
    }
}
