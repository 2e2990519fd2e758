/*
 * Builds the picture selector's look from three sub-styles (title bar, bottom navigation bar and
 * main selection page), fills each with colors and drawables from app resources, and attaches them
 * to one PictureSelectorStyle. Every call creates fresh objects. Color ints are resolved from the
 * given context at call time, so a style built before a theme or configuration change keeps the
 * old colors.
 */
package com.valrovia.todo.PictureSelector;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.valrovia.todo.R;

public class UIStyle {
    /**
     * Needs a context that can resolve the app's color and string resources. The result is not
     * cached, so a caller that wants one shared style must keep it itself.
     */
    public static PictureSelectorStyle buildStyle(Context context) {
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        //  标题栏
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        // 标题栏背景色
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(context, R.color.attr_colorBackground));
        // 标题返回箭头
        titleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_grey_arrow);
        // 标题右箭头
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_arrow_down);
        // 已完成文本颜色
        titleBarStyle.setTitleCancelTextColor(ContextCompat.getColor(context, R.color.attr_on_colorContainer));
        // 标题栏文本颜色
        titleBarStyle.setTitleTextColor(ContextCompat.getColor(context, R.color.attr_title_color));

        // 底部栏
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        // 底部栏背景色
        bottomNavBarStyle.setBottomNarBarBackgroundColor(Color.parseColor("#EEEEEE"));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, R.color.attr_title_color));
        // 底部栏预览按钮文字颜色
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, R.color.attr_on_primary));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, R.color.attr_highlight_colorContainer));
        bottomNavBarStyle.setCompleteCountTips(false);
        // 底部原图文字颜色
        bottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(context, R.color.attr_title_color));
        // 底部已选数量圆点背景色
        bottomNavBarStyle.setBottomSelectNumTextColor(ContextCompat.getColor(context, R.color.attr_title_color));

        // 用于设置选择页面的样式
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        // The list background uses the same color resource as the title bar background, so
        // changing that resource changes both.
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(context, R.color.attr_colorBackground));
        // 是否显示完成按钮
        selectMainStyle.setCompleteSelectRelativeTop(true);
        // 已完成按钮文字色
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(context, R.color.attr_on_primary));
        // 已完成按钮、原图、已预览背景色
        selectMainStyle.setPreviewBackgroundColor(ContextCompat.getColor(context, R.color.attr_highlight_colorContainer));
        // 已完成按钮文本
        selectMainStyle.setSelectText(context.getString(R.string.app_name));
        // 已预览文字色
        selectMainStyle.setPreviewSelectTextColor(ContextCompat.getColor(context, R.color.attr_colorBackground));

        // Only sub-styles attached here reach the returned object, so a new sub-style built above
        // also needs its own setter call here.
        selectorStyle.setTitleBarStyle(titleBarStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(selectMainStyle);
        return selectorStyle;
    }
}
