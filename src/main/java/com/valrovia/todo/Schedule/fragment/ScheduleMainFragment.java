/*
 * Builds the schedule screen's shell: a toolbar with a menu, a side drawer with fixed entries plus
 * a collapsible group of label entries loaded from the database, and a container of child
 * fragments. onViewInflated wires all of this once and registers an event-bus subscriber. It then
 * either creates the default display fragment or, after recreation, finds the current one by the
 * tag saved in onSaveInstanceState. switchFragment swaps child fragments by tag and reuses an
 * instance already attached under the same key. The toolbar title, drawer state and current
 * fragment tag survive recreation through the saved bundle, and onDrawerEvent opens or closes the
 * drawer from bus events.
 */
package com.valrovia.todo.Schedule.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valrovia.todo.DataBase.schedule.Table_ScheduleLabel;
import com.valrovia.todo.Days.fragment.LifecycleEventHandler;
import com.valrovia.todo.R;
import com.mikepenz.fastadapter.adapters.ModelAdapter;
import com.mikepenz.materialdrawer.holder.ColorHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.ExpandableBadgeDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.base.ImmersionFragment;
import app.callbacks2.ClickDispatcher;
import app.callbacks2.MultiListener;
import event.RefreshEvent;
import app.ui.layout.PopupUtils;
import schedulebus.DefaultEventBus;
import app.toolkit.ToolbarUtil;
import com.google.android.material.color.MaterialColors;
import com.mikepenz.materialdrawer.model.interfaces.IconableKt;
import com.mikepenz.materialdrawer.model.interfaces.BadgeableKt;
import com.mikepenz.materialdrawer.util.MaterialDrawerSliderViewExtensionsKt;

/**
 * The public view and fragment fields are assigned in onViewInflated. switchFragment,
 * onSaveInstanceState, isImmersionEnabled and onDrawerEvent dereference them, so they rely on that
 * method having run first.
 */
public class ScheduleMainFragment extends ImmersionFragment {
    /**
     * Display mode passed to ScheduleDisplayFragment.newInstance for the fragment created on a
     * fresh start.
     */
    public static final int DEFAULT_MODE = 0;
    public MaterialDrawerSliderView sliderView;// 侧拉栏
    public Toolbar toolbar;// 工具栏
    public DrawerLayout drawerLayout;// 抽屉
    /**
     * Created with a reference to this fragment and registered with DefaultEventBus near the end
     * of onViewInflated.
     */
    public Schedule_Main_Fragment$1 busListener;// 事件总线订阅者
    /**
     * Kept as a field so its badge and sub-items can be set after the drawer adapter already holds
     * it; its badge text is the count of label entries placed under it.
     */
    public ExpandableBadgeDrawerItem labelGroup;// 侧拉栏 标签组

    // 当前展示fragment
    public Fragment currentFragment;
    /**
     * Child fragment manager. Display fragments are added under their pref key as tag, which is
     * what switchFragment and the restore path search for.
     */
    public FragmentManager fragmentManager;

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_schedule_main;
    }

    @Override
    public final void onViewInflated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onViewInflated(inflater, container, savedInstanceState);

        // 设置Toolbar
        Context context = requireContext();
        Toolbar toolbar = (Toolbar) findView(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(context, toolbar);
        this.toolbar = toolbar;
        // The navigation icon and every menu icon take the theme's iconColor attribute, with -1 as
        // the fallback when the attribute is missing.
        toolbar.getNavigationIcon()
                .setTint(MaterialColors.getColor(requireContext(), R.attr.iconColor, -1));
        // Must come before the tint loop below, which walks the menu's items; with the loop first
        // the menu would still be empty and no icon would be tinted.
        toolbar.inflateMenu(R.menu.menu_schedule);
        // 设置menu图标颜色
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            toolbar.getMenu().getItem(i).getIcon()
                    .setTint(MaterialColors.getColor(requireContext(), R.attr.iconColor, -1));
        }
        // Toolbar点击事件
        toolbar.setNavigationOnClickListener(new ClickDispatcher(4, this));
        // Toolbar菜单点击事件
        toolbar.setOnMenuItemClickListener(new MultiListener(3, this));

        String toolbarTitle;
        // A fresh start shows "全部", matching the drawer entry selected by default below; after
        // recreation the title written under "ToolbarTitle" in onSaveInstanceState is used
        // instead.
        if (savedInstanceState == null) {
            toolbarTitle = "全部";
        } else {
            toolbarTitle = savedInstanceState.getString("ToolbarTitle");
        }
        // 确定Toolbar名称
        toolbar.setTitle(toolbarTitle);


        // 设置抽屉
        drawerLayout = (DrawerLayout) findView(R.id.drawerLayout);
        MaterialDrawerSliderView view =
                sliderView = (MaterialDrawerSliderView) findView(R.id.sliderView);
        ModelAdapter<IDrawerItem<?>, IDrawerItem<?>> drawerAdapter = view.getItemAdapter();
        // 设置drawer items
        IDrawerItem<?>[] drawerItems = new IDrawerItem[10];

        PrimaryDrawerItem allItem = new PrimaryDrawerItem();
        allItem.setName(new StringHolder("全部"));
        IconableKt.setIconRes(allItem, R.drawable.ic_all_inclusive);
        allItem.setIconTinted(true);
        // Identifiers, not array positions, tell the fixed entries apart: 1 all, 2 inbox, 3
        // search, 8 label management, 9 label group, 4 expired, 6 recycle bin, 7 settings.
        // Identifier 1 is the one selected by default further down.
        allItem.setIdentifier(1L);
        drawerItems[0] = allItem;

        PrimaryDrawerItem inboxItem = new PrimaryDrawerItem();
        inboxItem.setName(new StringHolder("收集箱"));
        IconableKt.setIconRes(inboxItem, R.drawable.ic_inbox);
        inboxItem.setIconTinted(true);
        inboxItem.setIdentifier(2L);
        drawerItems[1] = inboxItem;

        PrimaryDrawerItem searchItem = new PrimaryDrawerItem();
        searchItem.setName(new StringHolder("搜索"));
        IconableKt.setIconRes(searchItem, R.drawable.ic_search);
        searchItem.setIconTinted(true);
        searchItem.setIdentifier(3L);
        // Not selectable, so tapping it leaves the highlight on the entry that is currently
        // selected.
        searchItem.setSelectable(false);
        drawerItems[2] = searchItem;

        // Section headers carry no identifier and only separate the groups of entries.
        SectionDrawerItem labelHeader = new SectionDrawerItem();
        labelHeader.setName(new StringHolder("标签"));
        drawerItems[3] = labelHeader;

        PrimaryDrawerItem labelManageItem = new PrimaryDrawerItem();
        labelManageItem.setName(new StringHolder("标签管理"));
        IconableKt.setIconRes(labelManageItem, R.drawable.ic_label);
        labelManageItem.setIconTinted(true);
        labelManageItem.setIdentifier(8L);
        labelManageItem.setSelectable(false);
        drawerItems[4] = labelManageItem;

        labelGroup = new ExpandableBadgeDrawerItem();
        labelGroup.setName(new StringHolder("常用标签"));
        IconableKt.setIconRes(labelGroup, R.drawable.ic_label);
        labelGroup.setIconTinted(true);
        labelGroup.setIdentifier(9L);
        labelGroup.setSelectable(false);
        labelGroup.setArrowColor(ColorHolder.Companion.fromColor(Color.parseColor("#535353")));
        // Starts at "0" and is replaced by the real label count once the labels are loaded below.
        BadgeableKt.setBadgeText(labelGroup, "0");
        drawerItems[5] = labelGroup;

        SectionDrawerItem otherHeader = new SectionDrawerItem();
        otherHeader.setName(new StringHolder("其他"));
        drawerItems[6] = otherHeader;

        PrimaryDrawerItem expiredItem = new PrimaryDrawerItem();
        expiredItem.setName(new StringHolder("已过期"));
        IconableKt.setIconRes(expiredItem, R.drawable.ic_assignment);
        expiredItem.setIconTinted(true);
        expiredItem.setIdentifier(4L);
        expiredItem.setSelectable(false);
        drawerItems[7] = expiredItem;

        PrimaryDrawerItem recycleItem = new PrimaryDrawerItem();
        recycleItem.setName(new StringHolder("回收站"));
        IconableKt.setIconRes(recycleItem, R.drawable.ic_delete);
        recycleItem.setIconTinted(true);
        recycleItem.setIdentifier(6L);
        recycleItem.setSelectable(false);
        drawerItems[8] = recycleItem;

        PrimaryDrawerItem settingItem = new PrimaryDrawerItem();
        settingItem.setName(new StringHolder("设置"));
        IconableKt.setIconRes(settingItem, R.drawable.ic_setting);
        settingItem.setIconTinted(true);
        settingItem.setIdentifier(7L);
        settingItem.setSelectable(false);
        drawerItems[9] = settingItem;

        // All fixed entries go into the adapter in one call, in array order, which is the order
        // they appear in the drawer.
        drawerAdapter.add(drawerItems);


        view.setSystemUIVisible(false);
        // 侧拉栏item点击事件
        view.setOnDrawerItemClickListener(new DrawerItemClickListener(this));
        // 设置drawerWidth
        int drawerWidth = (int) (PopupUtils.getRealScreenWidth(requireContext()) * 0.67);
        view.setCustomWidth(drawerWidth);
        // 设置默认选项
        view.setSelection(1L, false);
        // Applied after the items exist and after the default selection, so a selection saved in
        // onSaveInstanceState replaces the default.
        view.setSavedInstance(savedInstanceState);

        // 将未隐藏的标签加入标签组
        List<Table_ScheduleLabel> labels =
                Table_ScheduleLabel.getVisibleListOrderBySeq();
        ArrayList<PrimaryDrawerItem> list = new ArrayList<>();
        // The query already asks for visible labels in sequence order; the isHide check still
        // skips any hidden label that comes through.
        for (Table_ScheduleLabel item : labels) {
            if (!item.isHide()) {
                // Each label becomes a level-2 entry with its uuid as tag and its creation time,
                // parsed as a long, as identifier. A creation time that is not a plain integer
                // makes Long.parseLong throw, which aborts the rest of setup.
                PrimaryDrawerItem cur = new PrimaryDrawerItem();
                String name = item.getName();
                cur.setName(new StringHolder(name));
                cur.setLevel(2);
                IconableKt.setIconRes(cur, R.drawable.ic_label);
                cur.setTag(item.getUuid());
                cur.setIconTinted(true);
                cur.setIdentifier(Long.parseLong(item.getCreateTime()));
                list.add(cur);
            }
        }
        // The badge shows the number of labels actually added; for example, five stored labels
        // with one hidden give "4".
        BadgeableKt.setBadgeText(labelGroup, String.valueOf(list.size()));
        labelGroup.setSubItems(list.toArray(new PrimaryDrawerItem[0]));
        // The group is already in the adapter without sub-items, so the slider has to be told to
        // redraw it.
        MaterialDrawerSliderViewExtensionsKt.updateItem(sliderView, labelGroup);

        // 注册事件总线
        busListener = new Schedule_Main_Fragment$1(this);
        DefaultEventBus.getInstance().register(busListener);

        // 设置Fragment相关
        fragmentManager = getChildFragmentManager();
        // After recreation the FragmentManager has already restored the child fragments, so the
        // current one is looked up by the saved tag rather than created again.
        if (savedInstanceState != null) {
            currentFragment = fragmentManager.findFragmentByTag(
                    savedInstanceState.getString("CurrentFragmentTag"));
        } else {
            // 设置默认Fragment
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The default fragment uses DEFAULT_MODE and "1", and is tagged with its pref key so
            // that switchFragment can later find and reuse it.
            ScheduleDisplayFragment displayFragment = ScheduleDisplayFragment.newInstance(DEFAULT_MODE, "1");
            currentFragment = displayFragment;
            transaction.add(R.id.fragmentContainer, displayFragment, displayFragment.getPrefKey());
            transaction.commit();
        }

        getLifecycle().addObserver(new LifecycleEventHandler(13, this));
    }

    @Override
    public final boolean isDialogFragment() {
        return true;
    }

    @Override
    public final boolean isImmersionEnabled() {
        // Closes an open drawer and reports true; when the drawer is already closed it returns
        // false and changes nothing.
        if (this.drawerLayout.isOpen()) {
            this.drawerLayout.close();
            return true;
        }
        return false;
    }

    @Override
    public final void onRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        sliderView.saveInstanceState(outState);
        // Display fragments are saved under their pref key, the same tag they were added with. Any
        // other fragment is saved under its class name, which matches its tag only if it was added
        // with that tag.
        String currentTag = currentFragment instanceof ScheduleDisplayFragment ?
                ((ScheduleDisplayFragment) currentFragment).getPrefKey() :
                currentFragment.getClass().getName();
        outState.putString("CurrentFragmentTag", currentTag);
        // String.valueOf turns a null title into the text "null", which would then be shown after
        // recreation.
        outState.putString("ToolbarTitle", String.valueOf(toolbar.getTitle()));
    }

    /**
     * 打开新Fragment
     *
     * @param f 指定Fragment实例
     * @return true表示已存在同标签的Fragment并将其显示
     */
    public final boolean switchFragment(Fragment f) {
        // f and any fragment found under its key are both treated as ScheduleDisplayFragment;
        // passing another type makes the cast throw ClassCastException.
        FragmentManager fragmentManager = this.fragmentManager;
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 得到需要展示的Fragment 需要判断是否已经创建了实例
        Fragment myF = this.fragmentManager.findFragmentByTag(
                ((ScheduleDisplayFragment) f).getPrefKey());
        // 隐藏当前展示Fragment
        Fragment toHide = currentFragment;
        if (toHide != null) {
            transaction.hide(toHide);
        }
        // An instance already attached under the same pref key takes precedence over f: it is
        // shown, made current and the drawer is closed, while f is left unused.
        if (myF != null) {
            transaction.show(myF);
            transaction.commit();
            // 设为当前Fragment
            currentFragment = myF;
            // 关闭侧拉栏
            this.drawerLayout.close();
            return true;
        }
        // A new fragment is added under its pref key. Unlike the reuse branch, this path leaves
        // the drawer open, so a caller that wants it closed must close it.
        transaction.add(R.id.fragmentContainer, f, ((ScheduleDisplayFragment) f).getPrefKey());
        transaction.commit();
        // 设为当前Fragment
        currentFragment = f;
        return false;
    }

    /**
     * POSTING mode runs this on whichever thread posted the event; because it opens or closes a
     * view, a RefreshEvent has to be posted from the main thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.POSTING)
    public void onDrawerEvent(RefreshEvent event) {
        if (event.open) {
            drawerLayout.open();
        } else {
            drawerLayout.close();
        }
    }
}
