/*
 * Hosts the days module screen: a toolbar, a side drawer, a speed-dial button and a container of
 * child list fragments. The drawer holds fixed categories plus the user's visible labels loaded
 * from the database. onViewInflated builds all of this, then either restores the shown child by
 * the tag saved in onSaveInstanceState or adds the default day-type-0 list. switchFragment hides
 * the current child and either shows a cached child with a matching tag or adds the given one
 * under that tag. One tag scheme, the class name followed by "_label_<uuid>" or "_dayType_<n>",
 * ties creation, switching and state saving together. Event-bus handlers open or close the drawer
 * and show or hide the speed dial.
 */
package com.valrovia.todo.Days.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;
import com.valrovia.todo.DataBase.day.Table_DayLabel;
import com.valrovia.todo.R;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import app.base.ImmersionFragment;
import app.callback.EventRouter;
import app.day.DayLabel;
import db.DbHelper;
import app.dispatch.CallbackDispatcher;
import com.mikepenz.materialdrawer.model.ExpandableBadgeDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import daysevent.DrawerEvent;
import daysevent.FABEvent;
import app.listener.ClickListener;
import app.speeddial.SpeedDialFabListener;
import observers.ModuleSyncTask;
import app.toolkit.AppUtils;
import app.toolkit.ToolbarUtil;
import app.ui.layout.PopupUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.google.android.material.color.MaterialColors;
import com.mikepenz.materialdrawer.model.interfaces.IconableKt;
import com.mikepenz.materialdrawer.model.interfaces.BadgeableKt;
import com.mikepenz.materialdrawer.util.MaterialDrawerSliderViewExtensionsKt;

/**
 * 日子模块首页
 */
public class DayMainFragment extends ImmersionFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds every label read from the database in sequence order, hidden ones included; only the
     * visible ones become drawer entries.
     */
    public final ArrayList<DayLabel> labelList = new ArrayList<>();
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public MaterialDrawerSliderView sliderView;
    public SpeedDialOverlayLayout speedDialOverlay;
    public SpeedDialView speedDialView;
    public FragmentManager fragmentManager;
    /**
     * The child list fragment now shown in fragmentContainer. It can be null after a restore whose
     * saved tag matched no fragment.
     */
    public Fragment currentFragment;
    public ExpandableBadgeDrawerItem commonLabelItem;
    /**
     * Kept in a field once it is registered with DbHelper during onViewInflated.
     */
    public Day_Main_Fragment$1 labelChangeListener;

    /**
     * Closes at most one panel per call, and an open drawer takes priority over an open dial. True
     * means something was closed; false means neither was open.
     */
    @Override
    public final boolean isImmersionEnabled() {
        if (drawerLayout.isOpen()) {
            drawerLayout.close();
            return true;
        }
        // Closing is only reached when the dial is open.
        if (speedDialView.isOpen()) {
            speedDialView.close(true);
            return true;
        }
        return false;
    }

    /**
     * onViewInflated reads speedDialView without setting it, so it depends on these lookups having
     * already run.
     */
    @Override
    public final void initView() {
        speedDialOverlay = (SpeedDialOverlayLayout) findView(R.id.speedDialOverlayLayout);
        speedDialView = (SpeedDialView) findView(R.id.btn_addItem);
        NestedScrollView scrollView = (NestedScrollView) findView(R.id.scrollView);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_day_main;
    }

    @Override
    public final String getKvName() {
        return "mmkv_Days";
    }

    /**
     * Steps run in order: toolbar, drawer, labels from the database, speed dial, lifecycle
     * observers, and finally the child fragment. The title and the drawer selection are restored
     * from savedInstanceState when it is present.
     */
    @Override
    public final void onViewInflated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onViewInflated(inflater, container, savedInstanceState);
        fragmentManager = getChildFragmentManager();
        //Toolbar
        Toolbar toolbar = (Toolbar) findView(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(requireContext(), toolbar);
        this.toolbar = toolbar;
        //Toolbar左侧按钮
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(requireContext(), R.attr.iconColor, Color.WHITE));
        //Toolbar右侧菜单
        toolbar.inflateMenu(R.menu.menu_day_display);
        // The menu icons get the same themed tint as the navigation icon.
        ToolbarUtil.displayMenuIcon(getResources(), toolbar.getMenu(), ColorStateList.valueOf(MaterialColors.getColor(requireContext(), R.attr.iconColor, Color.WHITE)), true, 0);
        toolbar.setNavigationOnClickListener(new ClickListener(9, this));
        toolbar.setOnMenuItemClickListener(new EventRouter(6, this));
        // On first creation the title is "全部", matching the All entry selected below. On
        // recreation the title is read back from the "ToolbarTitle" key that onSaveInstanceState
        // writes.
        toolbar.setTitle(savedInstanceState == null ? "全部" : savedInstanceState.getString("ToolbarTitle"));
        //左右滑动打开侧边栏
        drawerLayout = (DrawerLayout) findView(R.id.drawerLayout);
        sliderView = (MaterialDrawerSliderView) findView(R.id.sliderView);
        //设置侧边栏
        com.mikepenz.fastadapter.adapters.ModelAdapter sliderView_itemAdapter = sliderView.getItemAdapter();
        //全部
        PrimaryDrawerItem allItem = new PrimaryDrawerItem();
        allItem.setName(new com.mikepenz.materialdrawer.holder.StringHolder("全部"));
        IconableKt.setIconRes(allItem, R.drawable.ic_all_inclusive);
        allItem.setIconTinted(true);
        // The built-in entries use the fixed identifiers 1 to 7. Label entries further down use
        // their parsed createTime, so a createTime of 1 to 7 would share an identifier with one of
        // these.
        allItem.setIdentifier(1L);
        //纪念日
        PrimaryDrawerItem plusItem = new PrimaryDrawerItem();
        plusItem.setName(new com.mikepenz.materialdrawer.holder.StringHolder("纪念日"));
        IconableKt.setIconRes(plusItem, R.drawable.ic_favorite);
        plusItem.setIconTinted(true);
        plusItem.setIdentifier(2L);
        //倒数日
        PrimaryDrawerItem countDownItem = new PrimaryDrawerItem();
        countDownItem.setName(new com.mikepenz.materialdrawer.holder.StringHolder("倒数日"));
        IconableKt.setIconRes(countDownItem, R.drawable.ic_hourglass);
        countDownItem.setIconTinted(true);
        countDownItem.setIdentifier(3L);
        //生日
        PrimaryDrawerItem birthItem = new PrimaryDrawerItem();
        birthItem.setName(new com.mikepenz.materialdrawer.holder.StringHolder("生日"));
        IconableKt.setIconRes(birthItem, R.drawable.ic_birthday);
        birthItem.setIconTinted(true);
        birthItem.setIdentifier(4L);
        //归档
        PrimaryDrawerItem archiveItem = new PrimaryDrawerItem();
        archiveItem.setName(new com.mikepenz.materialdrawer.holder.StringHolder("归档"));
        IconableKt.setIconRes(archiveItem, R.drawable.ic_inbox);
        archiveItem.setIconTinted(true);
        archiveItem.setIdentifier(7L);
        // Because it is not selectable, clicking Archive does not move the drawer's selection
        // highlight away from the current list.
        archiveItem.setSelectable(false);
        //标签分割线
        com.mikepenz.materialdrawer.model.SectionDrawerItem labelHeader = new com.mikepenz.materialdrawer.model.SectionDrawerItem();
        labelHeader.setName(new com.mikepenz.materialdrawer.holder.StringHolder("标签"));
        //标签管理
        PrimaryDrawerItem manageItem = new PrimaryDrawerItem();
        manageItem.setName(new com.mikepenz.materialdrawer.holder.StringHolder("标签管理"));
        IconableKt.setIconRes(manageItem, R.drawable.ic_label);
        manageItem.setIconTinted(true);
        manageItem.setIdentifier(5L);
        manageItem.setSelectable(false);
        //常用标签
        commonLabelItem = new ExpandableBadgeDrawerItem();
        commonLabelItem.setName(new com.mikepenz.materialdrawer.holder.StringHolder("常用标签"));
        IconableKt.setIconRes(commonLabelItem, R.drawable.ic_label);
        commonLabelItem.setIconTinted(true);
        commonLabelItem.setIdentifier(6L);
        commonLabelItem.setSelectable(false);
        //徽章
        commonLabelItem.setArrowColor(com.mikepenz.materialdrawer.holder.ColorHolder.Companion.fromColor(Color.parseColor("#535353")));
        // This placeholder is overwritten once the visible labels have been counted.
        BadgeableKt.setBadgeText(commonLabelItem, "0");
        //添加到侧边栏
        sliderView_itemAdapter.add(
                allItem,
                plusItem,
                countDownItem,
                birthItem,
                archiveItem,
                labelHeader,
                manageItem,
                commonLabelItem
        );
        //允许与状态栏重叠
        sliderView.setSystemUIVisible(false);
        //点击cell的监听
        sliderView.setOnDrawerItemClickListener(new DayCellClickListener(this));
        //自定义侧边栏宽度为最大屏幕宽度的0.67倍
        sliderView.setCustomWidth((int) (PopupUtils.getRealScreenWidth(requireContext()) * 0.67));
        //开屏在全部模块
        sliderView.setSelection(1L, false);
        //恢复侧边栏状态
        sliderView.setSavedInstance(savedInstanceState);
        //查数据库生成标签列表
        for (Table_DayLabel label : Table_DayLabel.getListOrderBySeq()) {
            labelList.add(new DayLabel(label));
        }
        //生成具有侧边栏Item的数据
        ArrayList<PrimaryDrawerItem> drawerCommonList = new ArrayList<>();
        for (DayLabel dayLabel : labelList) {
            // Hidden labels stay in labelList but are left out of the drawer and the badge. For
            // example, 5 labels with 2 hidden give a badge of "3".
            if (!dayLabel.hide) {
                PrimaryDrawerItem drawerItem = new PrimaryDrawerItem();
                drawerItem.setName(new com.mikepenz.materialdrawer.holder.StringHolder(dayLabel.name));
                // Level 2 indents these entries beneath the expandable "常用标签" item.
                drawerItem.setLevel(2);
                IconableKt.setIconRes(drawerItem, R.drawable.ic_label);
                drawerItem.setTag(dayLabel.uuid);
                drawerItem.setIconTinted(true);
                // createTime must be a decimal number string; otherwise Long.parseLong throws and
                // inflation stops here.
                drawerItem.setIdentifier(Long.parseLong(dayLabel.createTime));
                drawerCommonList.add(drawerItem);
            }
        }
        //更新徽章数量
        BadgeableKt.setBadgeText(commonLabelItem, String.valueOf(drawerCommonList.size()));
        //子集
        commonLabelItem.withSubItems(drawerCommonList.toArray(new PrimaryDrawerItem[0]));
        //刷新
        MaterialDrawerSliderViewExtensionsKt.updateItem(sliderView, commonLabelItem);
        //初始化监听器
        labelChangeListener = new Day_Main_Fragment$1(this);
        //添加监听器
        DbHelper.getInstance().addListener(labelChangeListener);
        //清空速拨按钮
        // Existing actions are cleared first so repeated inflation does not duplicate them.
        speedDialView.clearActionItems();
        //添加速拨按钮
        PopupMenu popupMenu = new PopupMenu(speedDialView.getContext(), new View(speedDialView.getContext()));
        popupMenu.getMenuInflater().inflate(R.menu.menu_day_type, popupMenu.getMenu());
        MenuBuilder menu = (MenuBuilder) popupMenu.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            //构建速拨按钮
            SpeedDialActionItem.Builder speedDialActionItem =
                    new SpeedDialActionItem.Builder(menuItem.getItemId(), menuItem.getIcon());
            // A menu item with no title gives a null label and a null content description.
            String label = menuItem.getTitle() != null ? menuItem.getTitle().toString() : null;
            speedDialActionItem.setLabel(label);
            speedDialActionItem.setContentDescription(label);
            // Inserting at the current size appends each action at the end, so the actions keep
            // the menu's order.
            speedDialView.addActionItem(speedDialActionItem.create(), speedDialView.getActionItems().size(), true);
        }
        speedDialView.setOnChangeListener(new DayMainSpeedDialListener(this));
        //选中速拨按钮的监听
        speedDialView.setOnActionSelectedListener(new CallbackDispatcher(9, this));
        //设置速拨按钮大小
        speedDialView.getMainFab().setMaxImageSize(AppUtils.dpToPx(requireContext(), 32.0F));
        //监听生命周期
        getLifecycle().addObserver(new LifecycleEventHandler(0, this));
        //将日子模块所有fragment交给Manager
        fragmentManager = getChildFragmentManager();
        //默认显示日子列表
        if (savedInstanceState != null) {
            //读取上次加载的tag找到fragment，并恢复
            currentFragment = fragmentManager.findFragmentByTag(savedInstanceState.getString("CurrentFragmentTag"));
        } else {
            //首次创建，添加默认的日子列表
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            //加载日子列表
            currentFragment = DaysListFragment.newInstance(0, "日子");
            //将日子列表添加到容器中
            String tag = DaysListFragment.class.getName() + "_dayType_" + 0;
            fragmentTransaction.add(R.id.fragmentContainer, currentFragment, tag);
            fragmentTransaction.commit();
        }
        getLifecycle().addObserver(new ModuleSyncTask(1, this));

        Log.i("DayFragment", "init: 初始化完毕");
    }

    /**
     * Rebuilds currentFragment's tag with the same scheme that switchFragment uses, so
     * onViewInflated can find the fragment again by this tag after recreation.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        //侧边栏保持选中项
        sliderView.saveInstanceState(outState);
        //保存和恢复Fragment
        if (currentFragment instanceof DaysListFragment) {
            // A non-empty LabelUuid wins over DayType. For example, uuid "a1" gives "<class
            // name>_label_a1", and DayType 2 gives "<class name>_dayType_2".
            if (!TextUtils.isEmpty(currentFragment.getArguments().getString("LabelUuid", null))) {
                outState.putString("CurrentFragmentTag", currentFragment.getClass().getName() + "_label_" + currentFragment.getArguments().getString("LabelUuid"));
            } else {
                outState.putString("CurrentFragmentTag", currentFragment.getClass().getName() + "_dayType_" + currentFragment.getArguments().getInt("DayType"));
            }
        } else {
            // Fragments other than DaysListFragment are saved under their bare class name.
            outState.putString("CurrentFragmentTag", currentFragment.getClass().getName());
        }
        //保存标题
        outState.putString("ToolbarTitle", String.valueOf(toolbar.getTitle()));
    }

    /**
     * Left empty because the saved title, drawer selection and child fragment are restored in
     * onViewInflated.
     */
    @Override
    public final void onRestoreState(Bundle savedInstanceState) {

    }

    /**
     * 切换fragment
     *
     * @return true：显示已缓存的fragment false：添加新的fragment
     */
    public final boolean switchFragment(Fragment daysListFragment) {
        // A single transaction does both the hide and the show or add, so the swap happens in one
        // commit.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //目标fragment的tag
        String targetTag = null;
        Fragment cacheFragment;
        // The given fragment's arguments must contain ToolbarTitle and either a non-empty
        // LabelUuid or a DayType; they decide both the tag and the title.
        Bundle arguments = daysListFragment.getArguments();
        if (!TextUtils.isEmpty(arguments.getString("LabelUuid", null))) {
            //设置过LabelUuid的跳转上来的
            targetTag = daysListFragment.getClass().getName() + "_label_" + arguments.getString("LabelUuid");
            //用面板tag找Fragment
            cacheFragment = fragmentManager.findFragmentByTag(targetTag);
        } else {
            //没设置过LabelUuid的跳转上来的
            targetTag = daysListFragment.getClass().getName() + "_dayType_" + arguments.getInt("DayType");
            //用面板tag找Fragment
            cacheFragment = fragmentManager.findFragmentByTag(targetTag);
        }
        if (currentFragment != null) {
            //隐藏当前fragment
            fragmentTransaction.hide(currentFragment);
        }
        // When a cached fragment is found, the given instance is never added. Its arguments are
        // used only for the title.
        if (cacheFragment != null) {
            //显示缓存的fragment
            fragmentTransaction.show(cacheFragment);
            fragmentTransaction.commit();
            //更新页面标识为传入fragment
            currentFragment = cacheFragment;
            //关闭侧边栏
            drawerLayout.close();
            //更新标题为跳转上来的传递的
            toolbar.setTitle(arguments.getString("ToolbarTitle"));
            return true;
        } else {
            // The new fragment is added under the same tag scheme, so a later switch to the same
            // label or day type finds it as the cached one. Hidden fragments remain in the child
            // manager.
            if (!TextUtils.isEmpty(arguments.getString("LabelUuid", null))) {
                //设置过LabelUuid的跳转上来的
                fragmentTransaction.add(R.id.fragmentContainer, daysListFragment,
                        daysListFragment.getClass().getName() + "_label_" + arguments.getString("LabelUuid"));
                fragmentTransaction.commit();
            } else {
                //没设置过LabelUuid的跳转上来的
                fragmentTransaction.add(R.id.fragmentContainer, daysListFragment,
                        daysListFragment.getClass().getName() + "_dayType_" + arguments.getInt("DayType"));
                fragmentTransaction.commit();
            }
            //更新toolbar title
            toolbar.setTitle(arguments.getString("ToolbarTitle"));
            currentFragment = daysListFragment;
            return false;
        }
    }

    /**
     * POSTING runs this handler on the thread that posted the event, so DrawerEvent must be posted
     * from the main thread because the drawer's views are touched here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onDrawerEvent(DrawerEvent event) {
        if (event.open) {
            drawerLayout.open();
        } else {
            drawerLayout.close();
        }
    }

    /**
     * Also runs on the posting thread. Showing sets the view visible before the main button's show
     * animation starts.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onFABEvent(FABEvent event) {
        if (event.show) {
            speedDialView.setVisibility(View.VISIBLE);
            speedDialView.getMainFab().show(new SpeedDialFabListener());
        } else {
            speedDialView.hide();
        }
    }

}
