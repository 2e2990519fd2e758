package com.valrovia.todo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import java.lang.reflect.Field;

import app.toolkit.AppUtils;

/** The context menu a long press opens in an activity's window, as a test picks from it. */
public final class ContextMenus {
    private ContextMenus() {
    }

    /** Long-presses view and picks item of the context menu it opens. */
    public static void pick(Activity activity, View view, int item) throws ReflectiveOperationException {
        assertTrue(view.performLongClick(10, 10)); // a touch's long press
        Field menu = activity.getWindow().getClass().getDeclaredField("mContextMenu");
        menu.setAccessible(true);
        AppUtils.lastClickTime = 0;
        assertTrue(((Menu) menu.get(activity.getWindow())).performIdentifierAction(item, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
