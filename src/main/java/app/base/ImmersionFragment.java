package app.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.n_2;

import com.gyf.immersionbar.OSUtils;
import com.gyf.immersionbar.q_2;
import com.gyf.immersionbar.r_2;

import app.event.ImmersionBarEvent;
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
    public com.gyf.immersionbar.h_2 immersionBar;

    @Override
    public void onViewInflated(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState) {
        // immersionBar is first set here. C() and onImmersionBarEvent() dereference it, so they
        // rely on the view having been inflated.
        setImmersionBar(initImmersionBar());
        Q.a(new LifecycleDispatcher(2, this));
    }

    protected void setImmersionBar(com.gyf.immersionbar.h_2 bar) {
        immersionBar = bar;
        bar.e();
    }

    /**
     * Looks up the ImmersionBar bound to this fragment and configures its bar parameters.
     */
    private @NonNull com.gyf.immersionbar.h_2 initImmersionBar() {
        q_2 requestManager = q_2.a_2.a;
        if (e() == null) {
            throw new NullPointerException("fragment.getActivity() is null");
        }
        if ((Object) this instanceof n_2 && ((n_2) (Object) this).Y() == null) {
            throw new NullPointerException("fragment.getDialog() is null");
        }
        // The class name plus the identity hash make the tag unique per fragment instance, so each
        // instance gets its own request fragment.
        String tag = androidx.activity.l_2.h(requestManager.a + getClass().getName())
                .append(System.identityHashCode(this))
                .append(".tag.notOnly.").toString();
        r_2 requestFragment = requestManager.a(g(), tag);
        // The helper is created once per request fragment and reused on later calls.
        if (requestFragment.X == null) {
            requestFragment.X = new com.gyf.immersionbar.j_2(this);
        }
        com.gyf.immersionbar.h_2 bar = requestFragment.X.a;
        bar.h.a = 0;
        bar.h.e = true;

        // Dark status-bar font is chosen when exactly one of dark mode and isDialogFragment() is
        // true: light mode for normal fragments, dark mode for DayMainFragment.
        bar.h.h = AppUtils.isDarkMode(h()) != isDialogFragment();
        if (bar.h.h) {
            // Dark font is treated as supported on MIUI 6+, Flyme 4+ or API 23+. Elsewhere the
            // alpha becomes 0.2 instead of 0.
            boolean canDarkFont = OSUtils.isMIUI6Later()
                    || OSUtils.isFlymeOS4Later()
                    || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
            if (!canDarkFont) {
                bar.h.c = 0.2f;
            } else bar.h.c = 0.0f;
        } else bar.h.c = 0.0f;

        bar.h.i = true;
        // The navigation-bar check differs from the status-bar one: MIUI 6+ or API 26+, with no
        // Flyme case.
        boolean canDarkFont = OSUtils.isMIUI6Later()
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        if (!canDarkFont) {
            bar.h.d = 0.2f;
        } else bar.h.d = 0.0f;

        return bar;
    }

    public boolean isDialogFragment() {
        return this instanceof DayMainFragment;
    }

    public boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public final void C(boolean hidden) {
        // Bars are re-applied each time the fragment becomes visible again.
        if (!hidden) immersionBar.e();
    }

    // Re-applies the immersion bar on events of type 1 while the fragment is shown.
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onImmersionBarEvent(ImmersionBarEvent event) {
        if (!q() && event.type == 1) {
            immersionBar.e();
        }
    }
}
