/*
 * Serves the focus screen's toolbar menu and the white-noise picker's selection callback. The
 * screen-light item flips the activity's keepScreenOn flag, updates the item's icon, saves the
 * flag and reports the new state in a snackbar. The white-noise item opens a picker popup, and a
 * pick there comes back through onSelected, which refreshes the white-noise icon.
 */
package com.valrovia.todo.Tomato.activity;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.dialog.Tomato_dialog_whiteNoise;

import com.lxj.xpopup.XPopup;
import app.toolkit.AppUtils;

public final class TomatoFocusMenuListener implements Toolbar.OnMenuItemClickListener, Tomato_dialog_whiteNoise.WhiteNoiseListener {
    public final TomatoFocusActivity activity;

    public TomatoFocusMenuListener(TomatoFocusActivity tomatoFocusActivity) {
        this.activity = tomatoFocusActivity;
    }

    @Override // com.valrovia.todo.Tomato.dialog.Tomato_dialog_whiteNoise.WhiteNoiseListener
    public final void onSelected() {
        int i = TomatoFocusActivity.INITIAL_VALUE;
        this.activity.updateWhiteNoiseIcon();
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = TomatoFocusActivity.INITIAL_VALUE;
        TomatoFocusActivity activity = this.activity;
        if (menuItem.getItemId() == R.id.item_tomato_screenLight) {
            boolean z = !activity.keepScreenOn;
            activity.keepScreenOn = z;
            activity.updateScreenLightIcon(menuItem);
            activity.kv.putBoolean("KeepScreenOn", activity.keepScreenOn);
            // The message is chosen from z, the value after the flip, so it reports the state just
            // switched to; the remaining arguments are the duration 1500 and the action label.
            AppUtils.showSnackbarAction(activity.toolbar, z ? "屏幕常亮已开启" : "屏幕常亮已关闭", 1500, "知道了");
            return false;
        }
        // The picker opens only when AppUtils.isFastClick() returns true. It gets a fresh listener
        // of this class so that a selection reaches onSelected, plus a FocusLifecycleObserver in
        // mode 2 on its lifecycle.
        if (menuItem.getItemId() == R.id.item_tomato_whiteNoise && AppUtils.isFastClick()) {
            Tomato_dialog_whiteNoise tomato_dialog_whiteNoise = new Tomato_dialog_whiteNoise(activity);
            tomato_dialog_whiteNoise.listener = new TomatoFocusMenuListener(activity);
            tomato_dialog_whiteNoise.getLifecycle().addObserver(new FocusLifecycleObserver(activity, 2));
            XPopup.Builder popupOptions = new XPopup.Builder(activity);
            popupOptions.isRequestFocus(true);
            popupOptions.asCustom(tomato_dialog_whiteNoise).show();
            return false;
        }
        // Every path returns false, the two handled items included.
        return false;
    }
}
