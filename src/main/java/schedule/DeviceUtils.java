/*
 * Static helpers over Android platform calls: a system pointer icon is looked up by its type
 * constant, the arrow icon reuses that lookup with a fixed type, and a locale list yields its
 * first entry.
 */
package schedule;

import android.content.Context;
import android.os.LocaleList;
import android.view.PointerIcon;

import java.util.Locale;

public final class DeviceUtils {
    // 获取系统图标的通用方法
    public static PointerIcon getSystemIcon(int iconType, Context context) {
        return PointerIcon.getSystemIcon(context, iconType);
    }

    // 获取箭头指针图标
    public static PointerIcon getArrowIcon(Context context) {
        return getSystemIcon(PointerIcon.TYPE_ARROW, context);
    }

    // 获取列表中的第一个语言区域
    public static Locale getFirstLocale(LocaleList localeList) {
        return localeList.get(0);
    }
}
