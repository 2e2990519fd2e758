package app.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.o_2;
import androidx.fragment.app.s_2;

import com.valrovia.todo.R;
import com.tencent.mmkv.MMKV;

/**
 * Base fragment that inflates getLayoutRes(), opens an optional MMKV store and fits a
 * bottom-navigation guideline.
 */
public abstract class BaseFragment extends o_2 {
    public MMKV kv;
    public View rootView;
    public final Handler handler = new Handler();
    public androidx.appcompat.app.k_2 activity;

    @LayoutRes
    public abstract int getLayoutRes();

    public void initView() {
    }

    public final <T extends View> T findView(int resId) {
        return rootView.findViewById(resId);
    }

    public String getKvName() {
        return null;
    }

    public void onViewInflated(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState) {

    }

    public void onRestoreState(@NonNull Bundle bundle) {

    }

    @Override
    public final void u(@NonNull Context context) {
        super.u(context);
        activity = (androidx.appcompat.app.k_2) context;
    }

    @Nullable
    @Override
    public View x(LayoutInflater inflater, @Nullable ViewGroup container,
                        @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutRes(), null, false);
        // kv stays null unless getKvName() returns a non-empty name.
        if (!TextUtils.isEmpty(getKvName())) {
            kv = MMKV.mmkvWithID(getKvName());
        }
        initView();
        // Only layouts that contain guideline_bottomNav get their bottom inset adjusted; in all
        // others this lookup returns null.
        Guideline guideline = findView(R.id.guideline_bottomNav);
        if (guideline != null) {
            int bottomNavigationHeight = 0;
            // With no host activity, the guideline end stays at 0.
            if (e() != null) {
                s_2 fragmentActivity = e();
                com.gyf.immersionbar.a_2 immersionBarNav = new com.gyf.immersionbar.a_2(fragmentActivity);
                bottomNavigationHeight = immersionBarNav.c;
            }
            guideline.setGuidelineEnd(bottomNavigationHeight);
        }
        onViewInflated(inflater, container, savedInstanceState);
        // Restore runs only when saved state exists, and it runs after onViewInflated(), so the
        // views are already set up.
        if (savedInstanceState != null) onRestoreState(savedInstanceState);
        return rootView;
    }
}
