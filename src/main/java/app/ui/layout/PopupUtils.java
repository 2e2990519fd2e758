/*
 * Static helpers for popups and screen metrics. Two static fields carry state between calls.
 * keyboardHeight keeps the bottom inset measured while no keyboard shows, and getKeyboardHeight
 * subtracts it later. keyboardOffset carries a keyboard height from the layout listener to the
 * posted offset runnable. The other methods are independent conversions, lookups and drawable
 * builders.
 */
package app.ui.layout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Locale;

import schedule.DeviceUtils;

public final class PopupUtils {

    /**
     * A baseline inset, not a keyboard height; it is static, so every window measured through
     * getKeyboardHeight shares one value.
     */
    public static int keyboardHeight = 0;
    public static int keyboardOffset = 0;

    /**
     * 获取弹窗中的EditView
     *
     * @param editTextList     接收列表
     * @param basePopupContent 弹窗contentview
     */
    public static void collectEditTexts(ArrayList<EditText> editTextList, ViewGroup basePopupContent) {
        for (int i = 0; i < basePopupContent.getChildCount(); i++) {
            View childView = basePopupContent.getChildAt(i);
            // Only the field's own visibility is checked, so a visible EditText inside a GONE
            // parent is still collected.
            if (childView instanceof EditText && childView.getVisibility() == View.VISIBLE) {
                editTextList.add((EditText) childView);
                continue;
            }
            if (childView instanceof ViewGroup) {
                collectEditTexts(editTextList, (ViewGroup) childView);
            }
        }
    }

    /**
     * 改变弹窗大小
     */
    public static void resizeView(ViewGroup target,
                                  int maxWidth,
                                  int maxHeight,
                                  int minWidth,
                                  int minHeight,
                                  Runnable onDone) {
        // The arguments are reordered to match the constructor's order: max width, min width, max
        // height, min height. Posting defers the resize until after layout, so measured sizes are
        // available.
        target.post(new ResizeRunnable(target, maxWidth, minWidth, maxHeight, minHeight, onDone));
    }

    public static BitmapDrawable createDividerDrawable(Context context, int width, int color) {
        // 定义分割线高度
        int dividerHeight = PopupUtils.dpToPx(context, 1.5f);
        // 创建分割线Bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, dividerHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        // 创建BitmapDrawable
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // 设置底部对齐
        drawable.setGravity(Gravity.BOTTOM);
        return drawable;
    }

    public static GradientDrawable createRoundedBackground(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(color);
        // The radius is 15 raw pixels, not converted from dp, so the corners look smaller on
        // denser screens.
        background.setCornerRadius(15f);
        return background;
    }

    public static Activity getActivity(View view) {
        Context context = view.getContext();
        // Walks down the chain of wrapped base contexts. It returns null when the chain ends
        // without an Activity, as it does for an application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return ((Activity) context);
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * dp 转 px
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void setVisible(View view, boolean visible) {
        // Hidden views use GONE, so they give up their layout space; a null view is ignored.
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 屏幕可用高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // -1 signals that no WindowManager was returned. getSize reports the app-usable area,
        // which can leave out system bars.
        if (wm == null) return -1;
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return size.y;
    }

    /**
     * 屏幕可用宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return -1;
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * 根据窗口可见区域计算键盘高度
     */
    public static int getKeyboardHeight(Window window) {
        View decorView = window.getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // The gap between the decor view's bottom and the visible frame's bottom is the navigation
        // bar alone, or the bar plus the keyboard.
        int difference = Math.abs(decorView.getBottom() - rect.bottom);
        int navigationBarHeight = getNavigationBarHeight();
        // A gap no larger than the navigation bar counts as no keyboard and becomes the new
        // baseline. Example: with a 126 px bar, a closed gap of 126 stores 126, and an open gap of
        // 926 then returns 800. Before any closed measurement the baseline is 0, so the whole gap
        // is returned.
        if (difference <= navigationBarHeight) {
            // 无键盘
            keyboardHeight = difference;
            return 0;
        } else {
            // 有键盘
            return difference - keyboardHeight;
        }
    }

    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources
                .getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        // getIdentifier returns 0 when the system has no such dimension, which gives a height of
        // 0. The value comes from system resources, not from whether a bar is shown right now.
        if (resourceId != 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 真实屏幕高度 - 包括状态栏+导航栏
     */
    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return -1;
        Point size = new Point();
        // getRealSize includes the status and navigation bars, unlike getSize.
        wm.getDefaultDisplay().getRealSize(size);
        return size.y;
    }

    /**
     * 真实屏幕宽度
     */
    public static int getRealScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return -1;
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return size.x;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources
                .getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 判断点击位置在View的内部
     */
    public static boolean isInsideRect(float xUp, float yUp, Rect rect) {
        // All four edges count as inside, unlike Rect.contains, which excludes the right and
        // bottom edges; a point at x == rect.right is inside here.
        return xUp >= rect.left
                && xUp <= rect.right
                && yUp >= rect.top
                && yUp <= rect.bottom;
    }

    /**
     * 横屏
     */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isRtlLayout(Context context) {
        Locale locale;
        // API 24 added the configuration's locale list; older versions read the single locale
        // field.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = DeviceUtils.getFirstLocale(context.getResources().getConfiguration().getLocales());
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }
}
