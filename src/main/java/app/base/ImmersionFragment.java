package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;

import event.ImmersionBarEvent;
import app.toolkit.AppUtils;
import app.ui.LifecycleDispatcher;
import com.valrovia.todo.Days.fragment.DayMainFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment whose status and navigation bars are configured through ImmersionBar once its view is
 * inflated.
 */
public abstract class ImmersionFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public ImmersionBar immersionBar;

    @Override
    public void onViewInflated(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState) {
        // immersionBar is first set here. onHiddenChanged() and onImmersionBarEvent() dereference it, so they
        // rely on the view having been inflated.
        setImmersionBar(initImmersionBar());
        getLifecycle().addObserver(new LifecycleDispatcher(2, this));
    }

    protected void setImmersionBar(ImmersionBar bar) {
        immersionBar = bar;
        bar.init();
    }

    /**
     * Looks up the ImmersionBar bound to this fragment and configures its bar parameters.
     */
    private @NonNull ImmersionBar initImmersionBar() {
        // Dark status-bar font is chosen when exactly one of dark mode and isDialogFragment() is
        // true: light mode for normal fragments, dark mode for DayMainFragment. Where dark bar
        // text can't be set, ImmersionBar dims the bars by 0.2 instead.
        return ImmersionBar.with(this).transparentNavigationBar()
                .statusBarDarkFont(AppUtils.isDarkMode(requireContext()) != isDialogFragment(), 0.2f)
                .navigationBarDarkIcon(true, 0.2f);
    }

    public boolean isDialogFragment() {
        return this instanceof DayMainFragment;
    }

    public boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Bars are re-applied each time the fragment becomes visible again.
        if (!hidden) immersionBar.init();
    }

    // Re-applies the immersion bar on events of type 1 while the fragment is shown.
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onImmersionBarEvent(ImmersionBarEvent event) {
        if (!isHidden() && event.type == 1) {
            immersionBar.init();
        }
    }
}
