/*
 * Share screen that previews the day named by the DayUuid extra in one of five styles, each style
 * shown as a fragment in fragmentContainer. onCreate wires the back button and a share popup menu
 * that the share button opens. It restores the current fragment, or creates a GlassPosterFragment
 * on first start, and lists the styles in a DayShareAdapter whose DayShareNavListener handles
 * style changes. Fragments are tagged by class name: onSaveInstanceState stores the current tag,
 * and switchFragment hides the current fragment and then shows or adds the target under that tag.
 */
package com.valrovia.todo.Days.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.Days.adapter.DayShareAdapter;
import com.valrovia.todo.Days.fragment.AbstractDayFragment;
import com.valrovia.todo.Days.fragment.GlassPosterFragment;
import com.valrovia.todo.R;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.day.ShareItem;

public class DayShareActivity extends BaseActivity {
    // 静态常量
    public static final int DEFAULT_ID = 0;

    // 视图控件
    public MaterialButton backButton, shareButton;
    public RecyclerView shareList;

    // 数据模型
    public FragmentManager fragmentManager;
    /**
     * The visible style fragment, hidden on the next switch and saved by tag.
     */
    public AbstractDayFragment currentFragment;
    // 传入数据
    public String dayUuid;
    // 适配器
    public DayShareAdapter styleAdapter;


    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_day_share;
    }

    @Override
    public final void setupData() {
        backButton = findViewById(R.id.btn_back);
        shareButton = findViewById(R.id.btn_share);
        shareList = findViewById(R.id.rv_share);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化数据
        fragmentManager = getSupportFragmentManager();
        dayUuid = getIntent().getStringExtra("DayUuid");

        // 返回按钮监听
        backButton.setOnClickListener(new DayActionClickListener(6, this));

        // 获取浮动菜单
        PopupMenu popupMenu = new PopupMenu(this, shareButton);
        MenuInflater inflater = popupMenu.getMenuInflater();
        Menu menu = popupMenu.getMenu();
        inflater.inflate(R.menu.menu_day_share, menu);
        // 菜单项点击事件
        popupMenu.setOnMenuItemClickListener(new DayActivityActionListener(3, this));
        // 让点击按钮展示菜单
        shareButton.setOnClickListener(new PopupMenuClickListener(popupMenu));

        // 加载Fragment
        if (savedInstanceState != null) {
            // After recreation the fragment manager has already restored the fragments, so only
            // this reference is looked up again by the saved tag.
            currentFragment = (AbstractDayFragment) getSupportFragmentManager().findFragmentByTag(savedInstanceState.getString("CurrentFragmentTag"));
        } else {
            String uuid = getIntent().getStringExtra("DayUuid");
            Bundle args = new Bundle();
            GlassPosterFragment fragment = new GlassPosterFragment();
            args.putString("DayUuid", uuid);
            fragment.setArguments(args);
            currentFragment = fragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();// 开启一个Fragment事务
            // The tag is the class name, the same key that switchFragment and onSaveInstanceState
            // use.
            transaction.add(R.id.fragmentContainer, currentFragment, currentFragment.getClass().getName());
            transaction.commit();
        }

        // RecyclerView
        ArrayList<ShareItem> styleItems = new ArrayList<>();
        // Five styles, with ids "0" to "4" matching indices 0 to 4.
        styleItems.add(new ShareItem("0", "玻璃海报", 0));
        styleItems.add(new ShareItem("1", "玻璃卡片", 1));
        styleItems.add(new ShareItem("2", "明信片", 2));
        styleItems.add(new ShareItem("3", "纯白卡片", 3));
        styleItems.add(new ShareItem("4", "纯白海报", 4));
        styleAdapter = new DayShareAdapter(styleItems);
        // The first style is preselected to match the GlassPosterFragment shown on first start.
        styleAdapter.select(styleItems.get(0));
        styleAdapter.listeners.add(new DayShareNavListener(this));
        shareList.setAdapter(styleAdapter);

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the class-name tag that onCreate looks up after recreation.
        outState.putString("CurrentFragmentTag", currentFragment.getClass().getName());
    }


    // Fragment切换
    public final boolean switchFragment(final Fragment targetFragment) {
        // Hides the current fragment before showing the target, all in one committed transaction.
        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction transaction = fragmentManager.beginTransaction();// 开启一个Fragment事务
        // The lookup is by class name, so there is one instance per class. An existing fragment of
        // the target's class is reused and the passed instance is discarded.
        Fragment got = fragmentManager.findFragmentByTag(targetFragment.getClass().getName());// 寻找要显示的Fragment
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (got == null) {// 如果要显示的Fragment不存在，添加到Activity中
            transaction.add(R.id.fragmentContainer, targetFragment, targetFragment.getClass().getName());
            currentFragment = (AbstractDayFragment) targetFragment;
        } else {// 如果要显示的Fragment已存在
            transaction.show(got);
            currentFragment = (AbstractDayFragment) got;
        }
        // 提交事务
        transaction.commit();
        // Returns true only when an existing fragment was reused. A newly added target is compared
        // with a null lookup and gives false.
        return currentFragment == got;
    }

}
