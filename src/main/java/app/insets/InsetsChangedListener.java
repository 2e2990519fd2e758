/*
 * Reacts to controllable-insets changes on API 30 for the app bar callback that
 * Api30Impl.addControlListener registered it with. Events from any other controller are ignored.
 * In landscape it hides and then shows the navigation bars and restores behavior through the
 * owning compat. When the mask is exactly the IME type, it refreshes the app bar's stored root
 * insets.
 */
package app.insets;

import android.content.res.Configuration;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import callbacks.AppBarInsetsCallback;
import de.dlyt.yanndroid.oneui.sesl.appbar.SamsungAppBarLayout;

@RequiresApi(30)
public final class InsetsChangedListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final WindowInsetsControllerCompat.ControlCallback callback;
    public final WindowInsetsControllerCompat.Api30Impl impl;

    public InsetsChangedListener(@NonNull WindowInsetsControllerCompat.Api30Impl impl, @NonNull AppBarInsetsCallback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public final void onControllableInsetsChanged(@NonNull WindowInsetsController controller, int typeMask) {
        // Identity comparison with the controller the owning impl wraps, so events from another
        // controller do nothing.
        if (impl.controller == controller) {
            // The constructor accepts only AppBarInsetsCallback, so this cast always holds.
            AppBarInsetsCallback ime = (AppBarInsetsCallback) callback;
            de.dlyt.yanndroid.oneui.sesl.appbar.d_2 appBarLayout = ime.host;
            SamsungAppBarLayout samsungAppBarLayout = appBarLayout.E;
            boolean isLandscape = samsungAppBarLayout != null && samsungAppBarLayout.getCurrentOrientation() == Configuration.ORIENTATION_LANDSCAPE;
            // G is set to true after the hide and show cycle, so this branch runs at most once
            // while G stays true.
            if (isLandscape && !appBarLayout.O() && !appBarLayout.G) {
                WindowInsetsControllerCompat compat = impl.compat;
                compat.impl.hide(WindowInsets.Type.navigationBars());
                compat.impl.show(WindowInsets.Type.navigationBars());
                compat.impl.restoreBehavior();
                appBarLayout.G = true;
            }
            // Exact equality: a combined mask such as ime() | navigationBars() skips this block.
            if (typeMask == WindowInsets.Type.ime()) {
                appBarLayout.O = ViewSupport.getRootInsets(appBarLayout.N);
                WindowInsetsData insets = appBarLayout.O;
                // Null insets from getRootInsets skip the call, as does either hasType(1) or N()
                // being false.
                if (insets != null && insets.hasType(1) && appBarLayout.N()) {
                    appBarLayout.Q(true);
                }
            }
        }
    }
}
