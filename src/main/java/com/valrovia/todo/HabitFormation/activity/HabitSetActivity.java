/*
 * Shows the habit settings screen as two swipeable pages, InsistSetFragment at position 0 and
 * ArchiveSetFragment at position 1, linked to a TabLayout. onCreate sets up the toolbar,
 * configures the ViewPager2, turns off overscroll on its inner RecyclerView by reflection and
 * styles the tabs. On the first ON_RESUME it widens the tab strip to its measured width plus 16dp.
 * TabLayoutMediator.attach runs last so tab selection and page swipes stay in step.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valrovia.todo.R;

import java.lang.reflect.Field;

import app.base.BaseActivity;
import callback.PageTransition;
import callback.TabConfigurator;
import text.StringBuilderUtils;
import app.habit2.ArchiveSetFragment;
import app.habit2.InsistSetFragment;
import app.toolkit.AppUtils;
import app.toolkit.ToolbarUtil;
import com.google.android.material.color.MaterialColors;

/**
 * 习惯设置
 */
public class HabitSetActivity extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public Toolbar toolbar;

    public static final int zero = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_habit_set;
    }

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        this.toolbar = toolbar;
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE));
        toolbar.setNavigationOnClickListener(new com.google.android.exoplayer2.ui.ClickByKind2(10, this));

        viewPager = findViewById(R.id.viewPager2);
        viewPager.setAdapter(new HabitPagerAdapter(this));
        // With only two pages, a limit of 1 keeps the other page alive while either one is shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setPageTransformer(new PageTransition(24));

        viewPager.registerOnPageChangeCallback(new NoOpPageScrollListener());

        // 通过反射获取RecyclerView并关闭过度滚动
        try {
            // Reaches ViewPager2's internal RecyclerView through its private field mRecyclerView.
            Field recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            recyclerViewField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(viewPager);
            if (recyclerView != null) {
                // Removes the edge glow when swiping past the first or last page.
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        tabLayout = findViewById(R.id.tabLayout);
        StringBuilderUtils.addTab(tabLayout, "坚持中");
        StringBuilderUtils.addTab(tabLayout, "已归档");

        // 设置Tab的水波纹颜色
        ColorStateList rippleColor = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_enabled}
                },
                new int[]{
                        Color.parseColor("#26BCC2C6")
                }
        );
        // The ripple color is given for the enabled state only.
        tabLayout.setTabRippleColor(rippleColor);
        tabLayout.setTabMode(TabLayout.MODE_AUTO);

        // 生命周期监听
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // The width is read on resume, once the tabs exist; measuring with UNSPECIFIED
                // gives their natural width, to which 16dp is added: 300px measured at density 2
                // becomes 332px.
                if (event == Lifecycle.Event.ON_RESUME) {
                    // 页面完全可见时获取tab的长宽
                    tabLayout.measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    );
                    // 获取布局参数
                    ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
                    // 测量后的宽度
                    int i = tabLayout.getMeasuredWidth();
                    // 设置宽度
                    int n = AppUtils.dpToPx(HabitSetActivity.this, 16f) + i;
                    layoutParams.width = n;
                    // 移除监听器，防止重复调用
                    getLifecycle().removeObserver(this);
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new HabitEditEmptyTabListener());

        // attach links the tabs to the pager; TabConfigurator receives each tab together with its
        // position.
        new TabLayoutMediator(tabLayout, viewPager, new TabConfigurator(18)).attach();
    }

    /**
     * Creates a fresh fragment for each position, each with an empty arguments Bundle.
     */
    public final class HabitPagerAdapter extends FragmentStateAdapter {
        public HabitPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public final Fragment createFragment(int position) {
            Fragment fragment;
            if (position == 0) {
                Bundle bundle = new Bundle();
                fragment = new InsistSetFragment();
                fragment.setArguments(bundle);
            } else {
                Bundle bundle = new Bundle();
                fragment = new ArchiveSetFragment();
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public final int getItemCount() {
            // Two pages, matching the two tabs added in onCreate.
            return 2;
        }
    }
}
