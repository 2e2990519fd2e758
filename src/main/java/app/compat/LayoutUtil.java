/*
 * Applies horizontal margins to a container, and posts AdaptiveLayoutRunnable on the activity's
 * content view so the margin math runs after layout.
 */
package app.compat;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import de.dlyt.yanndroid.oneui.sesl.coordinatorlayout.SamsungCoordinatorLayout;

public class LayoutUtil {

    public static void setHorizontalMargin(ViewGroup container, int margin) {
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // Only LinearLayout params and SamsungCoordinatorLayout.f_2 params are handled; any other
        // params type leaves the container unchanged.
        if(layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            // Top and bottom margins are reset to 0, so any existing vertical margins are
            // overwritten.
            params.setMargins(margin, 0, margin, 0);
            container.setLayoutParams(params);
        }else if(layoutParams instanceof SamsungCoordinatorLayout.f_2) {
            SamsungCoordinatorLayout.f_2 params = (SamsungCoordinatorLayout.f_2) layoutParams;
            params.setMargins(margin, 0, margin, 0);
            container.setLayoutParams(params);
        }
    }

    public static void postAdaptiveLayout(AppCompatActivity activity, ViewGroup containerLayout) {
        if(containerLayout == null) return;
        // Posting is skipped when the activity is null, destroyed or finishing, because the
        // runnable reads its views and configuration later.
        if(activity != null && !activity.isDestroyed() && !activity.isFinishing())
            activity.findViewById(android.R.id.content)
                    .post(new AdaptiveLayoutRunnable(activity, containerLayout));
    }
}
