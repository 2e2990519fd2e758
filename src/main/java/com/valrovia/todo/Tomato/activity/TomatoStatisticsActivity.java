/*
 * Hosts the tomato statistics screen: a toolbar, four tabs and one fragment container. onCreate
 * builds the tabs and adds the overview fragment on first launch. After recreation it restores the
 * selected tab and the current fragment. switchFragment swaps fragments by hiding the current one
 * and showing or adding the target. Fragments are tagged by class name, which onSaveInstanceState
 * stores so the current one can be found again.
 */
package com.valrovia.todo.Tomato.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.callbacks2.ClickDispatcher;
import app.toolkit.ToolbarUtil;

import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.fragment.TomatoOverviewFragment;

import de.dlyt.yanndroid.oneui.sesl.tabs.SamsungTabLayout;
import de.dlyt.yanndroid.oneui.widget.TabLayout;

import java.util.ArrayList;
import com.google.android.material.color.MaterialColors;

public class TomatoStatisticsActivity extends BaseActivity {

    public Toolbar toolbar;

    public static final int INITIAL_VALUE = 0;

    public TabLayout tabLayout;

    public FragmentManager fragmentManager;

    /**
     * The fragment currently shown in the container. switchFragment and onSaveInstanceState keep
     * it in step with the fragment manager.
     */
    public Fragment currentFragment;

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        this.toolbar = toolbar;
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, 0xFFFFFFFF));
        toolbar.setNavigationOnClickListener(new ClickDispatcher(7, this));
        /*选项卡*/
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        this.tabLayout = tabLayout;
        // Switch to the sub-tab style
        tabLayout.setSubTabStyle();
        SamsungTabLayout.Tab overviewTab = tabLayout.newTab();
        overviewTab.setText("概览");
        // addTab selects a tab only when the layout is empty, so the overview tab becomes the
        // first selection and the other three are added unselected.
        tabLayout.addTab(overviewTab, tabLayout.getTabCount() == 0);
        SamsungTabLayout.Tab dayTab = tabLayout.newTab();
        dayTab.setText("日");
        tabLayout.addTab(dayTab, tabLayout.getTabCount() == 0);
        SamsungTabLayout.Tab monthTab = tabLayout.newTab();
        monthTab.setText("月");
        tabLayout.addTab(monthTab, tabLayout.getTabCount() == 0);
        SamsungTabLayout.Tab yearTab = tabLayout.newTab();
        yearTab.setText("年");
        tabLayout.addTab(yearTab, tabLayout.getTabCount() == 0);
        tabLayout.addOnAttachStateChangeListener(new TomatoStatisticsAttachListener(this));
        if (savedInstanceState != null) {
            // The saved position is applied before the tab listener is attached, so restoring the
            // selection does not fire it.
            tabLayout.selectTab(tabLayout.getTabAt(savedInstanceState.getInt("tabPosition", 0)), true);
        }
        TomatoStatisticsTabListener tabListener = new TomatoStatisticsTabListener(this);
        // The tab layout lists a listener only once.
        tabLayout.addOnTabSelectedListener(tabListener);

        fragmentManager = getSupportFragmentManager();
        // On first launch the overview fragment is added with its class name as tag. After
        // recreation the fragment manager has already restored the fragments, so only the
        // reference is looked up.
        if (savedInstanceState == null) {
            String tag;
            int initialValue = TomatoOverviewFragment.DEFAULT_MODE;
            Bundle arguments = new Bundle();
            Fragment targetFragment = new TomatoOverviewFragment();
            targetFragment.setArguments(arguments);
            tag = targetFragment.getClass().getName();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            currentFragment = targetFragment;
            ft.add(R.id.fragmentContainer, targetFragment, tag);
            ft.commit();
        } else {
            currentFragment = fragmentManager.findFragmentByTag(savedInstanceState.getString("currentFragmentTAG"));
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // The class name saved here is the tag every fragment was added with, which lets onCreate
        // find the same fragment again.
        outState.putString("currentFragmentTAG", currentFragment.getClass().getName());
        outState.putInt("tabPosition", tabLayout.getSelectedTabPosition());
        super.onSaveInstanceState(outState);
    }

    public static void switchFragment(TomatoStatisticsActivity activity, BaseFragment targetFragment) {
        FragmentManager fm = activity.fragmentManager;
        FragmentTransaction ft = fm.beginTransaction();
        // Tags are class names, so at most one fragment of each class is kept. When one already
        // exists it is shown, and the passed-in instance is left unused.
        Fragment targetFragmentCompare = activity.fragmentManager.findFragmentByTag(targetFragment.getClass().getName());
        // currentFragment may be null here, for example after a failed lookup on restore, and
        // hiding is then skipped.
        if (activity.currentFragment != null) {
            ft.hide(activity.currentFragment);
        }
        if (targetFragmentCompare != null) {
            ft.show(targetFragmentCompare);
            ft.commit();
            activity.currentFragment = targetFragmentCompare;
        } else {
            ft.add(R.id.fragmentContainer, targetFragment, targetFragment.getClass().getName());
            ft.commit();
            activity.currentFragment = targetFragment;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_tomato_statistics;
    }
}
