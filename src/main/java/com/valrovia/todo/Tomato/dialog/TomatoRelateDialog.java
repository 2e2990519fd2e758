/*
 * A dialog fragment with a two-page view pager: a to-do schedule page and a habit page.
 * onCreateView inflates the views, wires the buttons, and registers an event callback that
 * dismisses the dialog. It also starts a background TomatoDialogTask, which creates the pager
 * adapter and posts view pager setup to the handler. The arguments from newInstance decide both
 * which page shows first and which page receives the abstract text. A lifecycle observer
 * unregisters the callback when the fragment is destroyed.
 */
package com.valrovia.todo.Tomato.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valrovia.todo.Days.activity.DayDialogButtonListener;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.fragment.RelateHabitFragment;
import com.valrovia.todo.Tomato.fragment.RelateScheduleFragment;

import bus.StatisticsEventHub;
import strategy.TabConfigStrategy;
import text.StringBuilderUtils;
import app.ui.layout.PopupUtils;

public class TomatoRelateDialog extends DialogFragment {
    public static final int DEFAULT_RELATE_TYPE = 0;
    /**
     * Created along with the fragment, so background tasks post view work to the thread that
     * constructed it.
     */
    public final Handler handler = new Handler();
    public View contentView;
    public MaterialButton cancelButton;
    public MaterialButton closeButton;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public RelatePagerAdapter pagerAdapter;
    public RelateDialogCallback callback;

    public static void setupViewPager(TomatoRelateDialog dialog) {
        // Needs pagerAdapter set and arguments supplied, as newInstance does. relateType 2 opens
        // the habit page (1) and any other value opens the schedule page (0), without animation.
        dialog.viewPager.setAdapter(dialog.pagerAdapter);
        // 选择初始页
        dialog.viewPager.setCurrentItem(dialog.getArguments().getInt("relateType", DEFAULT_RELATE_TYPE) == 2 ? 1 : 0, false);
        // With two pages, a limit of 1 keeps the hidden page created. The pager's height is capped
        // at two thirds of the real screen height, e.g. 2400px gives 1600px.
        dialog.viewPager.setOffscreenPageLimit(1);
        // 设置为横向滚动切换
        dialog.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // 屏幕高度的2/3
        ((ConstraintLayout.LayoutParams) dialog.viewPager.getLayoutParams()).matchConstraintMaxHeight = PopupUtils.getRealScreenHeight(dialog.requireContext()) * 2 / 3;
        // 设置title
        StringBuilderUtils.addTab(dialog.tabLayout, "待办事项");
        StringBuilderUtils.addTab(dialog.tabLayout, "习惯养成");
        // This observer's dialog field is the one TomatoDialogTask type 0 reads to pad the tab
        // strip.
        dialog.getLifecycle().addObserver(new Tomato_dialog_relate$1(dialog));
        new TabLayoutMediator(dialog.tabLayout, dialog.viewPager, new TabConfigStrategy(28)).attach();
        dialog.tabLayout.setTabIndicatorFullWidth(false);
    }

    public static TomatoRelateDialog newInstance(int relateType, String text) {
        Bundle args = new Bundle();
        args.putInt("relateType", relateType);
        args.putString("relateAbstract", text);
        TomatoRelateDialog fragment = new TomatoRelateDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
        requireDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));

        Dialog dialog = requireDialog();
        if (dialog != null) {
            // The window width is 80% of the real screen width, truncated, so 1080px gives 864px;
            // the height follows the content.
            int width = (int) (PopupUtils.getRealScreenWidth(requireContext()) * 0.8);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before any content is added to the dialog.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 加载布局
        contentView = inflater.inflate(R.layout.dialog_toamto_relate, null);
        // 初始化控件
        cancelButton = contentView.findViewById(R.id.btn_cancelRelate);
        closeButton = contentView.findViewById(R.id.btn_close);
        tabLayout = contentView.findViewById(R.id.tabLayout);
        viewPager = contentView.findViewById(R.id.viewPager);
        // 设置监听器
        cancelButton.setOnClickListener(new DayDialogButtonListener(2));
        closeButton.setOnClickListener(new DialogClickListener(1, this));
        // The pager adapter is built off the main thread; the view pager is set up later, through
        // the handler.
        new Thread(new TomatoDialogTask(2, this)).start();
        // 注册回调
        callback = new RelateDialogCallback(this);
        // Paired with the unregister that RelateDialogLifecycleObserver performs on ON_DESTROY.
        StatisticsEventHub.getInstance().register(callback);
        // 注册监听，监听销毁事件，取消回调注册
        getLifecycle().addObserver(new RelateDialogLifecycleObserver(this));

        return contentView;
    }

    public final class RelatePagerAdapter extends FragmentStateAdapter {
        public RelatePagerAdapter(TomatoRelateDialog relateDialogFragment) {
            // Pages are owned by the dialog's child fragment manager and follow the dialog's
            // lifecycle.
            super(relateDialogFragment.getChildFragmentManager(), relateDialogFragment.getLifecycle());
        }

        @Override
        public final Fragment createFragment(int position) {
            TomatoRelateDialog dialog = TomatoRelateDialog.this;
            Fragment fragment;
            int type = dialog.getArguments().getInt("relateType", DEFAULT_RELATE_TYPE);
            String text = dialog.getArguments().getString("relateAbstract", null);
            // The abstract goes only to the page that matches relateType. Type 1 gives it to the
            // schedule page, type 2 gives it to the habit page, and other types give it to
            // neither.
            if (position == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("relateAbstract", type == 1 ? text : null);
                fragment = new RelateScheduleFragment();
                fragment.setArguments(bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("relateAbstract", type == 2 ? text : null);
                fragment = new RelateHabitFragment();
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public final int getItemCount() {
            return 2;
        }
    }
}
