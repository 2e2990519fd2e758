/*
 * Forces toolbar menus to show icons and pads each icon horizontally, optionally recursing into
 * submenus. displayMenuIcon enables optional icons on a MenuBuilder and hands off to
 * wrapSubMenuIcons, which skips the first count visible items and wraps the rest with
 * wrapInsetIcon. wrapInsetIcon calls back into wrapSubMenuIcons for submenus, passing a count of
 * 0. A separate method pads a toolbar by the status bar height.
 */
package app.toolkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.Toolbar;

import app.ui.layout.PopupUtils;

/**
 * Toolbar的调整工具
 */
public class ToolbarUtil {

    /**
     * 重写父布局样式，强制显示图标
     * @param count 小于等于0时表示全部
     */
    public static void displayMenuIcon(Resources resources, Menu menu, @Nullable ColorStateList colorStateList, boolean containChild, int count) {
        // Menus that are not a MenuBuilder are left untouched, and their optional icons stay
        // hidden.
        if(menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
            wrapSubMenuIcons(resources, (MenuBuilder) menu, colorStateList, containChild, count);
            Log.i("ToolbarUtil", "displayMenuIcon: 显示配置完成");
        }
    }

    /**
     * 修正toolbar高度，避免状态栏占位
     */
    public static void applyStatusBarPadding(Context context, Toolbar toolbar) {
        AppCompatActivity activity = (AppCompatActivity) context;
        // Replaces all of the toolbar's padding with a single top inset equal to the status bar
        // height from PopupUtils.
        toolbar.setPadding(0, PopupUtils.getStatusBarHeight(), 0, 0);
    }

    public static void wrapInsetIcon(Resources resources, MenuItem menuItem, @Nullable ColorStateList colorStateList, boolean containChild) {
        // The tint is applied before wrapping, so it lands on the inner icon.
        if(colorStateList != null && menuItem.getIcon() != null)
            menuItem.getIcon().setTintList(colorStateList);

        // Example: 8 dp at density 3 gives 24 px of inset on each side.
        final int extraSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, resources.getDisplayMetrics());
        if(menuItem.getIcon() != null)
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                menuItem.setIcon(new InsetDrawable(menuItem.getIcon(), extraSpace, 0, extraSpace, 0));
            else
                menuItem.setIcon(new InsetDrawable(menuItem.getIcon(), extraSpace, 0, extraSpace, 0) {
                    @Override
                    public int getIntrinsicWidth() {
                        return getIntrinsicHeight() + extraSpace + extraSpace;
                    }
                });

        if(menuItem.hasSubMenu() && containChild && menuItem.getSubMenu() instanceof SubMenuBuilder) {
            Log.i("ToolbarUtil", "wrapInsetIcon: 子图标封装");
            // Submenus get a count of 0, so every visible child is wrapped whatever the parent's
            // count was.
            wrapSubMenuIcons(resources, (SubMenuBuilder)menuItem.getSubMenu(), colorStateList, containChild, 0);
        }
    }

    @SuppressLint("RestrictedApi")
    public static void wrapSubMenuIcons(Resources resources, MenuBuilder subMenu, @Nullable ColorStateList colorStateList,
                                         boolean containChild, int count) {
        for (MenuItem menuItem : subMenu.getVisibleItems()) {
            // Example: count 2 leaves the first two visible items unwrapped and wraps the rest; a
            // count of 0 or less wraps all of them.
            if(count > 0) {
                count--;
                continue;
            }
            wrapInsetIcon(resources, menuItem, colorStateList, containChild);
        }
    }
}
