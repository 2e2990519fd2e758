/*
 * Screen that pages through six HabitStoreFragment instances with a linked TabLayout, a toolbar
 * and a button that launches a custom-habit flow for a result. onCreate sets up the toolbar first,
 * then the ViewPager2 and its adapter, then the tabs. The tabs come after the pager because the
 * TabLayoutMediator can only attach to a pager that already has an adapter. The result launcher
 * comes last and is handed to the custom button.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valrovia.todo.R;

import app.base.BaseActivity;
import app.callback.EventRouter;
import app.dispatch.CallbackDispatcher;
import app.habit2.HabitStoreFragment;
import app.listeners.ActionClickListener2;
import app.toolkit.ToolbarUtil;
import androidx.activity.result.contract.ActivityResultContracts;
import text.StringBuilderUtils;
import com.google.android.material.color.MaterialColors;

public class HabitStoreActivity extends BaseActivity {

    public ViewPager2 viewPager;

    public TabLayout tabLayout;
    public static final int INITIAL_TAB = 0;
    public Toolbar toolbar;

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化toolbar----------------------------------------------------------------------------------------
        toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The navigation icon and the first menu icon are tinted with the theme's iconColor
        // attribute, with white as the fallback when the theme does not define it.
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE));
        toolbar.inflateMenu(R.menu.menu_habit_store);
        // getItem(0) requires menu_habit_store to hold at least one item, or this line throws.
        toolbar.getMenu().getItem(0).getIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE));
        toolbar.setOnMenuItemClickListener(new EventRouter(19, this));
        toolbar.setNavigationOnClickListener(new com.google.android.exoplayer2.ui.ClickByKind2(11, this));

        // 初始化viewpager2----------------------------------------------------------------------------------------
        viewPager = findViewById(R.id.vp_habitStore);
        viewPager.setAdapter(new HabitStoreAdapter(this));
        // A limit of 5 keeps up to five pages on each side of the current one. With six pages,
        // every page stays created once built, so switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.registerOnPageChangeCallback(new NoOpPageScrollListenerAlt());


        // 初始化tabLayout----------------------------------------------------------------------------------------
        tabLayout = findViewById(R.id.tabLayout);
        StringBuilderUtils.addTab(tabLayout, "");
        StringBuilderUtils.addTab(tabLayout, "");
        StringBuilderUtils.addTab(tabLayout, "");
        StringBuilderUtils.addTab(tabLayout, "");
        StringBuilderUtils.addTab(tabLayout, "");
        StringBuilderUtils.addTab(tabLayout, "");
        tabLayout.setTabMode(TabLayout.MODE_AUTO);
        tabLayout.addOnTabSelectedListener(new NoOpTabSelectedListener());
        // The mediator creates one tab per adapter item and keeps tab selection and swipes in
        // sync, with TabTitleSetter giving each tab its text. attach throws if the pager has no
        // adapter yet, which is why the adapter is set first.
        com.google.android.material.tabs.TabLayoutMediator tabLayoutMediator =
                new com.google.android.material.tabs.TabLayoutMediator(tabLayout, viewPager, new TabTitleSetter());
        tabLayoutMediator.attach();

        //初始化按钮----------------------------------------------------------------------------------------
        // 自定义习惯按钮
        ActivityResultLauncher customCallback = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new CallbackDispatcher(18, this)
        );
        // The launcher above is registered in onCreate because registerForActivityResult must be
        // called before the activity reaches STARTED. CallbackDispatcher kind 18 receives the
        // result, and ActionClickListener2 kind 11 gets the launcher to start with.
        View button = findViewById(R.id.btn_custom);
        button.setOnClickListener(new ActionClickListener2(11, this, customCallback));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_habit_store;
    }

    /**
     * Builds a fresh HabitStoreFragment for each page and puts the page index under "position" in
     * its arguments. This lets the fragment tell which page it is, and the index survives
     * recreation from saved state.
     */
    public final class HabitStoreAdapter extends FragmentStateAdapter {

        public HabitStoreAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public final Fragment createFragment(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            Fragment fragment = new HabitStoreFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public final int getItemCount() {
            // The mediator makes one tab per item, so this count also sets how many tabs appear.
            // Each position from 0 to 5 reaches the fragment.
            return 6;
        }
    }
}
