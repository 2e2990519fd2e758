package com.valrovia.todo.Util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Tints the icons of a toolbar menu, sub-menus included.
 */
public final class MenuTintUtil {

    private MenuTintUtil() {
    }

    public static void tintMenu(Menu menu, ColorStateList tint) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                // mutate() so the shared drawable of other menus keeps its colour.
                icon = icon.mutate();
                icon.setTintList(tint);
                item.setIcon(icon);
            }
            if (item.hasSubMenu()) tintMenu(item.getSubMenu(), tint);
        }
    }
}
