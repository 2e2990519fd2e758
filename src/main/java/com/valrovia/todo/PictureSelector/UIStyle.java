package com.valrovia.todo.PictureSelector;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.valrovia.todo.R;

/**
 * Builds the picker's look from the app's colour resources, so the title bar, bottom bar and
 * selection page follow the app theme.
 */
public class UIStyle {
    /**
     * Returns a new style on every call. Colours are resolved through the given context, so its
     * current theme decides the values.
     */
    public static PictureSelectorStyle buildStyle(Context context) {
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        //  标题栏
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        // 标题栏背景色
        titleBarStyle.g = ContextCompat.b(context, R.color.attr_colorBackground);
        // 标题返回箭头
        titleBarStyle.l = R.drawable.ps_ic_grey_arrow;
        // 标题右箭头
        titleBarStyle.b = R.drawable.ps_arrow_down;
        // 已完成文本颜色
        titleBarStyle.f = ContextCompat.b(context, R.color.attr_on_colorContainer);
        // 标题栏文本颜色
        titleBarStyle.r = ContextCompat.b(context, R.color.attr_title_color);

        // 底部栏
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        // 底部栏背景色
        bottomNavBarStyle.a = Color.parseColor("#EEEEEE");
        bottomNavBarStyle.h = ContextCompat.b(context, R.color.attr_title_color);
        // 底部栏预览按钮文字颜色
        bottomNavBarStyle.f = ContextCompat.b(context, R.color.attr_on_primary);
        bottomNavBarStyle.h = ContextCompat.b(context, R.color.attr_highlight_colorContainer);
        bottomNavBarStyle.s = false;
        // 底部原图文字颜色
        bottomNavBarStyle.k = ContextCompat.b(context, R.color.attr_title_color);
        // 底部已选数量圆点背景色
        bottomNavBarStyle.o = ContextCompat.b(context, R.color.attr_title_color);

        // 用于设置选择页面的样式
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        // Uses the same background colour as the title bar, so the page and the bar match.
        selectMainStyle.a = ContextCompat.b(context, R.color.attr_colorBackground);
        // 是否显示完成按钮
        selectMainStyle.c = true;
        // 已完成按钮文字色
        selectMainStyle.s = ContextCompat.b(context, R.color.attr_on_primary);
        // 已完成按钮、原图、已预览背景色
        selectMainStyle.w = ContextCompat.b(context, R.color.attr_highlight_colorContainer);
        // 已完成按钮文本
        selectMainStyle.u = context.getString(R.string.app_name);
        // 已预览文字色
        selectMainStyle.p = ContextCompat.b(context, R.color.attr_colorBackground);

        // None of the settings above take effect until the three sub-styles are attached here.
        selectorStyle.a = titleBarStyle;
        selectorStyle.c = bottomNavBarStyle;
        selectorStyle.b = selectMainStyle;
        return selectorStyle;
    }
}
