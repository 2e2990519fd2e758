/*
 * Shows a dialog fragment with two tabs, schedules then habits, each a ViewPager2 page. A page's
 * fragment receives the uuid given to newInstance only when relateType matches that tab.
 * onCreateView wires the buttons and defers the pager and tab setup to the handler. It also
 * registers a RelateManager listener that dismisses the dialog on any reported selection. On the
 * first resume it adds the navigation-bar height to the bottom padding on API 30 and later. P()
 * clears the window background and sets the dialog's width.
 */
package com.valrovia.todo.Tomato.dialog;

import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lxj.xpopup.util.XPopupUtils;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.fragment.Tomato_relateHabit_Fragment;
import com.valrovia.todo.Tomato.fragment.Tomato_relateSchedule_Fragment;
import com.valrovia.todo.Tomato.manager.RelateManager;
import com.valrovia.todo.Tomato.manager.listener.RelateOnSelectListener;

public class Tomato_dialog_relate extends DialogFragment {
    /**
     * The page shown first: 0 selects the schedule tab, matching the order used in createFragment.
     */
    public static final int DEFAULT_INDEX = 0;
    public View rootView;
    public MaterialButton confirmButton, cancelButton;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public SelectViewPagerAdapter pagerAdapter;

    /**
     * Stores both values in the fragment arguments, which the framework restores on recreation,
     * and createFragment reads them back from there. relate_uuid may be null.
     */
    public static Tomato_dialog_relate newInstance(int relateType, String relate_uuid) {
        Bundle args = new Bundle();
        args.putInt("relateType", relateType);
        args.putString("relate_uuid", relate_uuid);
        Tomato_dialog_relate fragment = new Tomato_dialog_relate();
        fragment.setArguments(args);
        return fragment;
    }

    public Handler handler = new Handler();
    public RelateOnSelectListener selectListener;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested while the view is being created, so the dialog shows no title bar above the
        // custom layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.tomato_dialog_select, null);
        //初始化控件
        confirmButton = (MaterialButton) findView(R.id.btn_confirm);
        cancelButton = (MaterialButton) findView(R.id.cancelButton);
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        viewPager = (ViewPager2) findView(R.id.viewpager2);
        //配置控件
        confirmButton.setOnClickListener(v -> {
        });
        cancelButton.setOnClickListener(v -> {
            dismiss();
        });
        // Posted to the handler, so it runs on a later pass of the thread's message loop, after
        // onCreateView has returned the root view.
        handler.post(() -> {
            //viewPager2

            pagerAdapter = new SelectViewPagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);
            //兄弟控件绑定
            new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
                switch (position) {
                    case 0 -> tab.setText("日程");
                    case 1 -> tab.setText("习惯");
                }
            }).attach();
            viewPager.setCurrentItem(DEFAULT_INDEX);
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void c(int position) {
                }
            });
        });
        //注册监听器
        selectListener = new RelateOnSelectListener() {
            @Override
            public void onSelect(int childPosition, String childUuid) {
                dismiss();
            }
        };
        RelateManager.getInstance().addListener(selectListener);
        //全面屏兼容
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Posted with zero delay, so the listener is installed after the current
                    // resume dispatch has finished.
                    handler.postDelayed(() -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // Captured once, so each later insets dispatch adds the bar height to
                            // the original padding rather than to the already enlarged value.
                            final int baseBottom = rootView.getPaddingBottom();
                            //全面屏
                            rootView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                                @Override
                                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                                    //适配弹窗的mainLayout的PaddingBottom
                                    Insets systemBars = insets.getInsets(WindowInsets.Type.navigationBars());
                                    int bottom = systemBars.bottom;
                                    // Adds the navigation-bar height to the original bottom
                                    // padding. For example, padding 16 with a 48 px bar gives 64.
                                    rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), rootView.getPaddingRight(), bottom + baseBottom);
                                    return insets;
                                }
                            });
                        }
                    }, 0);
                    getLifecycle().removeObserver(this);
                }
            }
        });

        return rootView;
    }

    public class SelectViewPagerAdapter extends FragmentStateAdapter {

        public SelectViewPagerAdapter(@NonNull Fragment fragment) {
            super(fragment.l(), fragment.getLifecycle());
        }

        @NonNull
        @Override
        public final Fragment createFragment(int position) {
            // relateType defaults to 0 when absent, and in that case neither page receives a uuid.
            int relateType = getArguments().getInt("relateType", 0);
            String relate_uuid = getArguments().getString("relate_uuid", null);
            switch (position) {
                case 0 -> {
                    Bundle args = new Bundle();
                    // Only a schedule relation (type 1) passes its uuid to the schedule page;
                    // every other type gives null.
                    args.putString("relate_uuid", relateType == 1 ? relate_uuid : null);
                    Fragment fragment = new Tomato_relateSchedule_Fragment();
                    fragment.setArguments(args);
                    return fragment;
                }
                // Handles position 1, the only other position, since getItemCount returns 2.
                default -> {
                    Bundle args = new Bundle();
                    // Only a habit relation (type 2) passes its uuid to the habit page.
                    args.putString("relate_uuid", relateType == 2 ? relate_uuid : null);
                    Fragment fragment = new Tomato_relateHabit_Fragment();
                    fragment.setArguments(args);
                    return fragment;
                }
            }
        }

        @Override
        public final int getItemCount() {
            return 2;
        }
    }

    @Override
    public final void P() {
        super.P();
        // Sets the decor view's background to transparent, so only the inflated layout draws.
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        // The width is the result of XPopupUtils.t times 0.80, truncated to an int; for example,
        // 1080 gives 864. The height wraps the content.
        if (getDialog() != null)
            //宽占屏幕80%
            getDialog().getWindow().setLayout((int) (XPopupUtils.t(m()) * 0.80), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Searches rootView, so it works only after onCreateView has inflated it; the result is typed
     * by the caller's target type.
     */
    public final <T extends View> T findView(@IdRes int id) {
        return rootView.findViewById(id);
    }
}
