/*
 * Holds helpers used across the UI: unit conversion, screen size, system-bar flag toggling,
 * snackbars and toasts, color blending, Parcel boolean compatibility and an external-app launch.
 * The one piece of shared state is lastClickTime, which isFastClick reads and overwrites on each
 * call. The system-bar methods read the decor view's current visibility flags, change only their
 * own bits and write them back, so they can be combined.
 */
package app.toolkit;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import java.util.UUID;

import app.listeners.ActionClickListener2;
import app.ui.layout.WindowHelper;

/**
 * 工具类
 */
public class AppUtils {
    public static long lastClickTimeAux = 0;
    public static long lastClickTime = 0;

    /**
     * 查看此设备是否处于黑暗模式
     */
    public static boolean isDarkMode(Context context) {
        // Masks uiMode down to its night bits, so other uiMode bits do not affect the result.
        return (context.getResources().getConfiguration().uiMode&Configuration.UI_MODE_NIGHT_MASK)==Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 设置透明导航栏
     */
    public static void makeWindowTransparent(Window window, TextInputEditText editText) {
        if (window != null) {
            //透明导航栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int tempUiFlags = window.getDecorView().getSystemUiVisibility();
            // Clearing the light-icon bit keeps navigation icons light on the transparent bar, and
            // the hide-navigation layout flag lets content extend behind it.
            tempUiFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            tempUiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.getDecorView().setSystemUiVisibility(tempUiFlags);

            // When an edit text is given, WindowHelper is applied to it instead of to the whole
            // window.
            if(editText != null) WindowHelper.applyToEditText(editText);
            else WindowHelper.applyToWindow(window);
        }
    }

    public static int dpToPx(Context activity, float dp) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. Example: 10
        // dp at density 2.75 is 27.5, which becomes 28 px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Example: 14 sp with a scaledDensity of 3.3 gives 46.2 + 0.5, which is cast to 46 px.
     */
    public static int spToPx(Context context, float sp) {
        // Rounded like dpToPx, with the user's font scale applied.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int GetScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int GetScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void showSnackbar(View view, int messageId, int duration) {
        Snackbar.make(view, messageId, duration).show();
    }

    public static void showSnackbarWithAction(View view, int messageId, int duration, int actionId, View.OnClickListener listener) {
        Context context = view.getContext();
        // Resolves both string resources from the view's context and delegates, so the action gets
        // the same coloring and listener handling as showSnackbarWithListener.
        showSnackbarWithListener(view, context.getString(messageId), duration, context.getString(actionId), listener);
    }

    /**
     * A 2000 ms snackbar whose "去授权" action runs listener, as the permission prompts show it.
     */
    public static void showAuthorizeSnackbar(View view, String message, View.OnClickListener listener) {
        // 2000 is passed as the duration, which Snackbar treats as milliseconds because it is
        // positive.
        showSnackbarWithListener(view, message, 2000, "去授权", listener);
    }

    /**
     * 显示带Action的Snackbar，点击Action时关闭
     * @param view Snackbar依附的View
     * @param message Snackbar显示的内容
     * @param actionMessage Snackbar的 ACTION 的内容
     */
    public static void showSnackbarAction(View view, String message, int duration, String actionMessage){
        final Snackbar snackbar = Snackbar.make(view, message, duration);
        //Action文字颜色
        final int actionColor = Color.parseColor("#03A9F4");
        // Reaches the action button through the snackbar view's first child, so both casts depend
        // on that child being a SnackbarContentLayout whose action view is a TextView.
        View actionView = ((SnackbarContentLayout)(((ViewGroup) snackbar.getView()).getChildAt(0))).getActionView();
        ((TextView) actionView).setTextColor(actionColor);

        //Action点击事件监听
        snackbar.setAction(actionMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    public static void showSnackbarWithListener(View view, String message, int duration, String actionMessage, View.OnClickListener listener) {
        final Snackbar snackbar = Snackbar.make(view, message, duration);
        //Action文字颜色
        final int actionColor = Color.parseColor("#03A9F4");
        View actionView = ((SnackbarContentLayout)(((ViewGroup) snackbar.getView()).getChildAt(0))).getActionView();
        ((TextView) actionView).setTextColor(actionColor);

        //Action点击事件监听
        snackbar.setAction(actionMessage, new ActionClickListener2(13, snackbar, listener));
        snackbar.show();
    }

    /**
     * 显示Toast
     * @param context 环境
     * @param message Toast显示的内容
     */
    public static void showToast(Context context, String message){
        // Always uses the long toast duration.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 距上次调用超过200ms时返回true，用于防止快速重复点击
     */
    public static boolean isFastClick() {
        boolean bool;
        // Example: calls at 1000 ms and 1150 ms return true and then false, because the first gap
        // is measured from the initial value 0.
        bool = System.currentTimeMillis() - lastClickTime > 200L;
        // Updated on every call, not only when a click is accepted, so continuous taps every 150
        // ms keep returning false.
        lastClickTime = System.currentTimeMillis();
        return bool;
    }

    /**
     * 设置导航栏浅色模式
     * @param isShow 是否浅色
     * @param window window对象
     */
    public static void setNavigationBarLightIcons(Window window, boolean isShow){
        int flag = window.getDecorView().getSystemUiVisibility();

        // Logs only the masked translucent bit, which is nonzero when the navigation bar is
        // translucent.
        Log.i("Utils", "navigationBarColor: 透明状态为" + (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));

        if(isShow){
            // The light-navigation flag exists only from API 26; on older levels the flags are
            // written back unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flag |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flag &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        window.getDecorView().setSystemUiVisibility(flag);
    }

    /**
     * 设置Status栏浅色模式
     * @param isShow 是否浅色
     * @param window window对象
     */
    public static void setStatusBarTextDark(Window window, boolean isShow){
        int flag = window.getDecorView().getSystemUiVisibility();

        Log.i("Utils", "statusBarTextColor: 透明状态为" + (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS));

        if(isShow){
            // The light-status flag exists only from API 23; on older levels the flags are written
            // back unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flag &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        window.getDecorView().setSystemUiVisibility(flag);
    }

    /**
     * 将指定两色进行中间化混合
     */
    public static int blendColors(int color1, int color2) {
        // Each channel moves 85% of the way from color1 to color2, truncated toward zero. Example:
        // red values 0 and 200 give 0 + 170 = 170.
        float ratio = .85f;  //靠近color2的程度
        int a1 = Color.alpha(color1), r1 = Color.red(color1), g1 = Color.green(color1), b1 = Color.blue(color1);
        int a2 = Color.alpha(color2), r2 = Color.red(color2), g2 = Color.green(color2), b2 = Color.blue(color2);

        a1 += (int) ((a2 - a1) * ratio);
        r1 += (int) ((r2 - r1) * ratio);
        g1 += (int) ((g2 - g1) * ratio);
        b1 += (int) ((b2 - b1) * ratio);

        // Each channel lies between the two inputs, so it stays within 0–255.
        return Color.argb(a1, r1, g1, b1);
    }

    /**
     * 生成uuid
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * 兼容安卓版本低于Q的设备的Parcel布尔读写
     */
    public static void writeBooleanCompat(Parcel dest, boolean val) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(val);
        } else {
            // The write and the read must take the same branch, since each branch pairs with the
            // matching branch in readBooleanCompat.
            dest.writeByte(val ? (byte) 1 : (byte) 0);
        }
    }
    public static boolean readBooleanCompat(Parcel source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return source.readBoolean();
        } else {
            return source.readByte() > 0;
        }
    }

    /**
     * 设置应用为沉浸式效果（全屏且隐藏statusBar和navigationBar）
     */
    public static void setImmersiveWindow(Window window) {
        final View decorView = window.getDecorView();
        int systemUi = decorView.getSystemUiVisibility();
        systemUi |=
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | //让界面不会被状态栏和底部虚拟键覆盖
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | //隐藏底部虚拟按键后界面不会动. FULLSCREEN 要跟 LAYOUT_STABLE 配合使用
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | //内容延伸到状态栏下方
                        View.SYSTEM_UI_FLAG_FULLSCREEN | //隐藏TOP, 全屏显示
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // 隐藏navigation bar
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            systemUi |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; //让隐藏 navigation bar 和 statusBar操作不会影响到用户的正常使用
        }
        decorView.setSystemUiVisibility(systemUi);

        //刘海屏适配
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final WindowManager.LayoutParams lp = window.getAttributes();
            // Lets content extend into short-edge display cutouts while the bars are hidden.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    /**
     * 使用 QQ 打开 bizAgent 二维码链接
     * @param uinString 链接中的k参数
     * @return 是否成功启动
     */
    public static boolean openQqBizAgent(Context context, String uinString) {
        Intent intent = new Intent();
        // The parameter is appended as is, as the final query value of the already encoded
        // embedded link.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + uinString));

        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 给RecyclerView适配底部导航栏高度
     */
    public static void applyNavigationBarPadding(Context context, RecyclerView recyclerView) {

        //设置沉浸式后导航栏的高度
        // The padding is 0 under gesture navigation without a bar; otherwise it is the portrait or
        // landscape navigation bar height.
        int navigation_bar_height = ImmersionBar.getNavigationBarHeight(context);
        // Only the bottom padding is meaningful; any existing left, top or right padding is
        // replaced with 0.
        recyclerView.setPadding(0, 0, 0, navigation_bar_height);
        // Turning off clip-to-padding lets items scroll behind the navigation bar while the last
        // item can still scroll clear of it.
        recyclerView.setClipToPadding(false);
    }

}
