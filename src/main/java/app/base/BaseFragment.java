/*
 * Base for plain fragments. onCreateView inflates getLayoutRes() without a parent, opens an MMKV
 * store when getKvName() names one and runs initView. It then lifts an optional bottom guideline
 * above the navigation bar and calls onViewInflated and, on recreation, onRestoreState. onAttach
 * keeps the host activity for these hooks.
 */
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valrovia.todo.R;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;

public abstract class BaseFragment extends Fragment {
    public MMKV kv;
    public View rootView;
    /**
     * Created with no argument, so it is bound to the looper of the thread that constructs the
     * fragment.
     */
    public final Handler handler = new Handler();
    public AppCompatActivity activity;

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
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not an AppCompatActivity makes this cast throw ClassCastException.
        activity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                        @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutRes(), null, false);
        if (!TextUtils.isEmpty(getKvName())) {
            kv = MMKV.mmkvWithID(getKvName());
        }
        initView();
        // findViewById returns null when the layout lacks guideline_bottomNav, so layouts opt in
        // just by including it; the end offset is the navigation bar height, or 0 while no
        // activity is attached.
        Guideline guideline = findView(R.id.guideline_bottomNav);
        if (guideline != null) {
            int bottomNavigationHeight = 0;
            if (getActivity() != null) {
                FragmentActivity fragmentActivity = getActivity();
                bottomNavigationHeight = ImmersionBar.getNavigationBarHeight(fragmentActivity);
            }
            guideline.setGuidelineEnd(bottomNavigationHeight);
        }
        onViewInflated(inflater, container, savedInstanceState);
        // Called only when the fragment is recreated with saved state, and after onViewInflated,
        // so the views already exist.
        if (savedInstanceState != null) onRestoreState(savedInstanceState);
        return rootView;
    }
}
