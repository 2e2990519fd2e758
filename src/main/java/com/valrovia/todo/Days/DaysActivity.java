/*
 * Hosts the day-tracking screen: a toolbar with a menu, a side drawer listing fixed categories and
 * user labels, a speed-dial button, and a frame whose display fragment is swapped on demand.
 * Fragments sit in the FragmentManager under tags made from the class name plus "_label_" and a
 * uuid, or "_dayType_" and a day type, so showFragment, onCreate, onSaveInstanceState and
 * onLabelChanged must build identical tags. At creation, labels are loaded in seq order into
 * labels, and the visible ones become children of the expandable label entry. An anonymous
 * DayLabelOnChangeListener registered with DayLabelManger then keeps both copies in step as labels
 * are added, edited, removed or reordered. Menu, drawer, speed-dial and scroll events go to
 * DaysActivityListener instances, and the saved state holds the current fragment's tag and title
 * so a recreated activity finds the same fragment again.
 */
package com.valrovia.todo.Days;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.color.MaterialColors;
import com.lxj.xpopup.util.XPopupUtils;
import com.valrovia.todo.Base.BaseActivity;
import com.valrovia.todo.CustomView.SpeedDial.SpeedDialOverlayLayout;
import com.valrovia.todo.CustomView.SpeedDial.SpeedDialView;
import com.valrovia.todo.DataBase.day.Table_DayLabel;
import com.valrovia.todo.Days.entity.Day_Label;
import com.valrovia.todo.Days.fragment.Days_display_Fragment;
import com.valrovia.todo.Days.manager.DayLabelManger;
import com.valrovia.todo.Days.manager.listener.DayLabelOnChangeListener;
import com.valrovia.todo.R;
import com.valrovia.todo.Util.ToolbarUtil;
import com.valrovia.todo.Util.Utils;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.model.ExpandableBadgeDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Collections;

public class DaysActivity extends BaseActivity {
    /**
     * Combined into the tag suffix "_dayType_0" for the first fragment; onLabelChanged looks that
     * tag up as a literal, so both must change together.
     */
    public static final int INITIAL_DAY_TYPE = 0;//初始化 日子显示fragment
    public FragmentManager fragmentManager;
    public Toolbar toolbar;
    public Drawer drawer;
    public AccountHeader accountHeader;
    public NestedScrollView nestedScrollView;
    public SpeedDialOverlayLayout speedDialOverlay;
    public SpeedDialView speedDialView;
    public TextView titleView;
    public SharedPreferences.Editor preferencesEditor;
    /**
     * Fragment last put into the frame by showFragment or onCreate; onSaveInstanceState rebuilds
     * its tag from it, and showFragment passes it to j in the next transaction.
     */
    public Fragment currentFragment;
    /**
     * Its i list holds drawer children only for visible labels, in seq order; the listener methods
     * index into that list and offset by this entry's drawer position.
     */
    public ExpandableBadgeDrawerItem labelsItem;//标签item
    public Handler handler = new Handler();
    /**
     * Every label from Table_DayLabel, hidden ones included, in seq order at load time; labels
     * created later are appended at the end.
     */
    public ArrayList<Day_Label> labels = new ArrayList<>();
    /**
     * Registered with DayLabelManger at the end of the drawer and label setup in onCreate.
     */
    public DayLabelOnChangeListener labelChangeListener;

    //设置fragment 不显示和显示
    /**
     * 显示fragment
     *
     * @param fragment fragment
     * @return true=已存在fragment false=新fragment
     */
    public final boolean showFragment(@NonNull Fragment fragment) {
        // Looks for an earlier fragment under a tag derived from the new fragment's arguments; a
        // match is reused and returns true, otherwise the passed fragment is added under that tag
        // and returns false.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The Bundle from fragment.g supplies label_uuid or day_type plus title; both the tag and
        // the toolbar text are taken from it.
        Bundle args = fragment.g;
        //判断是否有已存在的fragment
        Fragment fragmentInManager;
        // A non-empty label_uuid selects the label tag, e.g. uuid "ab12" gives "<class
        // name>_label_ab12"; null or "" falls back to the day-type tag, and a missing day_type
        // reads as 0 from getInt, giving "<class name>_dayType_0".
        if (!TextUtils.isEmpty(args.getString("label_uuid", null))) {//标签
            fragmentInManager = fragmentManager.findFragmentByTag(fragment.getClass().getName() + "_label_" + args.getString("label_uuid"));
        } else {//常用日子
            fragmentInManager = fragmentManager.findFragmentByTag(fragment.getClass().getName() + "_dayType_" + args.getInt("day_type"));
        }
        // currentFragment, when set, goes into the same transaction that later receives the target
        // fragment.
        if (currentFragment != null) {
            fragmentTransaction.j(currentFragment);
        }
        if (fragmentInManager != null) {
            fragmentTransaction.o(fragmentInManager);
            fragmentTransaction.d();
            // currentFragment switches to the instance the manager already holds; the argument is
            // never passed to the transaction in this branch.
            currentFragment = fragmentInManager;
            drawer.b();
            titleView.setText(args.getString("title"));
            return true;
        } else {
            //1：add操作
            if (!TextUtils.isEmpty(args.getString("label_uuid", null))) { //标签
                // The tag built here must equal the one searched above, or a later call would miss
                // this fragment and add a second one.
                fragmentTransaction.i(R.id.frame_layout, fragment, fragment.getClass().getName() + "_label_" + args.getString("label_uuid"), 1);
                fragmentTransaction.d();
            } else {//常用日子
                fragmentTransaction.i(R.id.frame_layout, fragment, fragment.getClass().getName() + "_dayType_" + args.getInt("day_type"), 1);
                fragmentTransaction.d();
            }
            titleView.setText(args.getString("title"));
            currentFragment = fragment;
            return false;
        }
    }

    //返回按钮
    @Override
    public final void onBackPressed() {
        //检查drawer是否打开，如果打开就关闭
        if (drawer != null && drawer.e()) {
            // Only one branch runs per press, the drawer check before the speed dial, so default
            // back handling is reached only when neither condition holds.
            drawer.b();
            //判断speedDialView内部菜单是否是打开的，如果是打开的就关闭
        } else if (speedDialView.isOpen()) {
            speedDialView.close();
        } else {
            //调用父类方法处理返回
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Builds the toolbar, drawer, label children, label listener, speed dial and scroll
        // listener in that order before choosing the first fragment; the label listener reads
        // labelsItem and drawer, so both must exist before it is registered.
        super.onCreate(savedInstanceState);

        //浅色状态栏
        Window window = getWindow();
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // setSystemUiVisibility replaces the whole flag set, so only the light-status-bar flag
        // stays set, which draws dark status bar icons.
        decorView.setSystemUiVisibility(option);

        //获取FragmentManager实例
        fragmentManager = getSupportFragmentManager();

        //设置 顶部工具栏
        toolbar = findViewById(R.id.toolbar_days);
        ToolbarUtil.setAsActionBar(this, toolbar);//设置为actionBar
        toolbar.setNavigationIcon(R.drawable.baseline_menu_white_24);//导航栏图标
        toolbar.n(R.menu.menu_days);//菜单
        Resources res = getResources();
        Menu menu = toolbar.getMenu();
        // Resolves colorControlNormal from the current theme, falling back to white when the
        // attribute is missing, and wraps it as a single-colour tint.
        ColorStateList iconTint = ColorStateList.valueOf(MaterialColors.getColor(this, com.google.android.material.R.attr.colorControlNormal, Color.WHITE));
        // Tinting runs only when the menu is an appcompat MenuBuilder; any other Menu
        // implementation keeps its original icons.
        if (menu instanceof MenuBuilder) {
            MenuBuilder menuBuilder = (MenuBuilder) menu;
            menuBuilder.s = true;
            ToolbarUtil.tintMenuIcons(res, menuBuilder, iconTint, true, 0);
        }
        toolbar.setOnMenuItemClickListener(new DaysActivityListener(this));//菜单点击事件 设置listener;
        // A fresh start shows "全部"; a recreation restores the title saved by onSaveInstanceState
        // under toolbarTitle.
        titleView.setText(savedInstanceState == null ? "全部" : savedInstanceState.getString("toolbarTitle"));


        // 设置 抽屉布局
        // 设置顶部下拉栏
        AccountHeaderBuilder accountHeaderBuilder = new AccountHeaderBuilder();
        accountHeaderBuilder.p = this;
        accountHeaderBuilder.q = false;
        accountHeaderBuilder.s = false;
        accountHeaderBuilder.r = new ImageHolder(R.drawable.main_activity_banner);
        accountHeaderBuilder.w = savedInstanceState;
        accountHeader = accountHeaderBuilder.b();
        // 设置 抽屉
        DrawerBuilder drawerBuilder = new DrawerBuilder();
        drawerBuilder.f(this);
        // The value from XPopupUtils.t is scaled by 0.67 and cast, truncating toward zero, e.g.
        // 1080 gives 723 (from 723.6).
        drawerBuilder.r = (int) (XPopupUtils.t(this) * 0.67);
        drawerBuilder.h = toolbar;
        drawerBuilder.g();
        drawerBuilder.l = false;//fitSystemWindow
        drawerBuilder.j = true;//折叠抽屉
        drawerBuilder.i = true;//显示收缩箭头
        // Built-in entries get fixed values 1 to 6 in a, while label children get their parsed
        // createTime instead.
        PrimaryDrawerItem allItem = new PrimaryDrawerItem();
        allItem.E("全部");
        allItem.D(R.drawable.baseline_view_stream_24);
        allItem.n = true;
        allItem.a = 1L;
        PrimaryDrawerItem memorialItem = new PrimaryDrawerItem();
        memorialItem.E("纪念日");
        memorialItem.D(R.drawable.baseline_bookmark_24);
        memorialItem.n = true;
        memorialItem.a = 2L;
        PrimaryDrawerItem countdownItem = new PrimaryDrawerItem();
        countdownItem.E("倒数日");
        countdownItem.D(R.drawable.baseline_hourglass_top_24);
        countdownItem.n = true;
        countdownItem.a = 3L;
        PrimaryDrawerItem birthdayItem = new PrimaryDrawerItem();
        birthdayItem.E("生日");
        birthdayItem.D(R.drawable.baseline_cake_24);
        birthdayItem.n = true;
        birthdayItem.a = 4L;
        SectionDrawerItem labelSectionItem = new SectionDrawerItem();
        labelSectionItem.y("标签");
        //标签管理
        PrimaryDrawerItem labelManageItem = new PrimaryDrawerItem();
        labelManageItem.E("标签管理");
        labelManageItem.D(R.drawable.baseline_label_24);
        labelManageItem.n = true;
        labelManageItem.a = 5L;
        labelManageItem.e = false;
        labelsItem = new ExpandableBadgeDrawerItem();
        labelsItem.E("常用标签");
        labelsItem.D(R.drawable.baseline_label_24);
        labelsItem.n = true;
        labelsItem.a = 6L;
        labelsItem.e = false;
        BadgeStyle badgeStyle = new BadgeStyle();
        // A fixed gray for now; the label block below replaces this style with a theme-derived
        // one.
        badgeStyle.c(Color.parseColor("#535353"));
        badgeStyle.b();
        labelsItem.v = badgeStyle;
        // Starts at "0"; the real count is set once labels are loaded.
        labelsItem.G("0");
        drawerBuilder.B.i(new IDrawerItem[]{allItem, memorialItem, countdownItem, birthdayItem, labelSectionItem, labelManageItem, labelsItem});
        drawerBuilder.J = new DaysActivityListener(this);//抽屉点击事件 设置listener;
        drawerBuilder.L = savedInstanceState;
        drawer = drawerBuilder.a();
        drawer.a.m.setFitsSystemWindows(false);

        // 设置标签
        for (Table_DayLabel x : Table_DayLabel.getListOrderBySeq()) {//从数据库取出label
            // Every row from getListOrderBySeq is wrapped, hidden or not; hiding only filters the
            // drawer children below.
            labels.add(new Day_Label(x));
        }
        ArrayList<PrimaryDrawerItem> labelItem = new ArrayList<>();
        for (Day_Label label : labels) {
            // Hidden labels stay in labels but get no drawer child, so the badge counts visible
            // labels only; e.g. 5 labels with 2 hidden show a badge of 3.
            if (label.hidden) {//已隐藏
                continue;
            }
            PrimaryDrawerItem item = new PrimaryDrawerItem();
            item.E(label.name);
            item.t = 2;
            item.D(R.drawable.baseline_label_24);
            item.n = true;
            // createTime must parse as a decimal long, otherwise Long.parseLong throws
            // NumberFormatException and onCreate fails; every listener method later finds children
            // by this same parsed value.
            item.a = Long.parseLong(label.createTime);
            item.b = label.uuid;//uuid
            labelItem.add(item);
        }
        labelsItem.E("常用标签");
        labelsItem.D(R.drawable.baseline_label_24);
        labelsItem.n = true;
        labelsItem.a = 6L;
        labelsItem.e = false;
        BadgeStyle labelsBadgeStyle = new BadgeStyle();
        // Uses the theme's colorTertiaryFixedDim, or white if the theme lacks it.
        labelsBadgeStyle.c(MaterialColors.getColor(this, com.google.android.material.R.attr.colorTertiaryFixedDim, Color.WHITE));
        labelsBadgeStyle.b();
        labelsItem.v = labelsBadgeStyle;
        labelsItem.G(labelItem.size() + "");
        labelsItem.x(labelItem.toArray(new PrimaryDrawerItem[0]));
        drawer.l(labelsItem);

        // Each callback edits labels and the child list labelsItem.i together; drawer rows are
        // edited directly only while labelsItem.j is true, otherwise labelsItem is passed to
        // drawer.l after the list change.
        labelChangeListener = new DayLabelOnChangeListener() {
            @Override
            public void onLabelCreated(@NonNull Day_Label label) {
                // 新标签 添加到 labels
                Table_DayLabel dbLabel = LitePal.where("uuid = ?", label.uuid).findFirst(Table_DayLabel.class);
                if (dbLabel != null) {
                    // Appended at the end of labels and of the child list, with no seq ordering.
                    labels.add(new Day_Label(dbLabel));
                    PrimaryDrawerItem item = new PrimaryDrawerItem();
                    item.E(dbLabel.getName());//名称
                    item.t = 2;
                    item.D(R.drawable.baseline_label_24);
                    item.n = true;
                    item.a = Long.parseLong(dbLabel.getCreateTime());//创建时间作为id
                    item.b = dbLabel.getUuid();//uuid
                    labelsItem.x(item);
                    // Badge text is the child count after the add.
                    labelsItem.G(String.valueOf(labelsItem.i.size()));
                    //判断展开状态决定是否立即更新
                    if (labelsItem.j) {
                        // With the expandable row at position p and n children counted after the
                        // add, p + n is the slot after the last child, e.g. p = 7 and n = 3 gives
                        // 10.
                        int position = drawer.d(labelsItem);//获取expandableItem position
                        drawer.a(item, labelsItem.i.size() + position);//添加某个drawerItem 放在子级底部
                        drawer.a.z.notifyItemChanged(drawer.d(labelsItem));//更新expandableItem
                    } else {
                        drawer.l(labelsItem);
                    }
                }
            }

            @Override
            public void onLabelUpdated(@NonNull Day_Label label) {
                Table_DayLabel dbLabel = LitePal.where("uuid = ?", label.uuid).findFirst(Table_DayLabel.class);
                if (dbLabel != null) {
                    // Read before the child list changes; the same value is passed to drawer.j at
                    // the end of the visible-label path.
                    long selectedId = drawer.c();
                    //判断当前选中的是否是该label 改变title
                    if (selectedId == Long.parseLong(dbLabel.getCreateTime())) {
                        titleView.setText(dbLabel.getName());
                    }
                    //更新labels
                    Day_Label d_label = new Day_Label(dbLabel);
                    // indexOf relies on Day_Label.equals to find the old entry for this label; the
                    // new object then replaces it in place.
                    labels.set(labels.indexOf(d_label), d_label);
                    ArrayList labelDrawers = labelsItem.i;
                    // A label that became hidden loses its drawer child, matched through a probe
                    // item carrying only the parsed createTime in a.
                    if (d_label.hidden) {//已经被隐藏 remove
                        PrimaryDrawerItem removedItem = new PrimaryDrawerItem();
                        removedItem.a = Long.parseLong(d_label.createTime);
                        labelDrawers.remove(removedItem);
                        labelsItem.G(String.valueOf(labelDrawers.size()));
                        //判断展开状态决定是否立即更新
                        if (labelsItem.j) {
                            drawer.g(Long.parseLong(d_label.createTime));
                            drawer.a.z.notifyItemChanged(drawer.d(labelsItem));//更新expandableItem
                        } else {
                            drawer.l(labelsItem);
                        }
                    } else {//更新drawer
                        PrimaryDrawerItem item = new PrimaryDrawerItem();
                        item.E(d_label.name);//名称
                        item.t = 2;
                        item.D(R.drawable.baseline_label_24);
                        item.n = true;
                        item.a = Long.parseLong(d_label.createTime);
                        item.b = d_label.uuid;//uuid
                        // A non-negative index means the label was already visible and is renamed
                        // in place; -1 means it was hidden before and must be inserted.
                        int i = labelDrawers.indexOf(item);//判断labelDrawer之前是否存在
                        if (i >= 0) {//之前存在 直接修改
                            labelDrawers.set(i, item);
                            if (labelsItem.j) {//展开状态
                                drawer.l(item);//update item
                            }
                        } else {//不存在 add
                            Table_DayLabel prevLabel = Table_DayLabel.getVisibleLabelBeforeSeq(d_label.seq);//label的前一个label
                            //labels_drawerItems 中的前一个label
                            PrimaryDrawerItem prevItem = new PrimaryDrawerItem();
                            // A null predecessor uses -1; when no child matches, indexOf gives -1
                            // and index becomes 0, the first slot; a predecessor at index 2 gives
                            // 3.
                            prevItem.a = Long.parseLong(prevLabel == null ? "-1" : prevLabel.getCreateTime());
                            int index = labelDrawers.indexOf(prevItem) + 1;//排序后的位置
                            labelDrawers.add(index, item);//添加到指定位置
                            labelsItem.G(String.valueOf(labelsItem.i.size()));
                            //判断展开状态决定是否立即更新
                            if (labelsItem.j) {
                                int expandableItemPosition = drawer.d(labelsItem);//获取expandableItem position
                                // Drawer position is the expandable row plus index plus one, e.g.
                                // row 7 and index 0 gives 8.
                                drawer.a(item, expandableItemPosition + index + 1);//+1: 跳过expandableItem
                                drawer.a.z.notifyItemChanged(drawer.d(labelsItem));//更新expandableItem
                            } else {
                                drawer.l(labelsItem);//更新子item数量
                            }
                        }
                        drawer.j(selectedId);//通知drawer 改变了selectedItem
                    }
                }
            }

            @Override
            public void onLabelChanged(@NonNull Day_Label label) {
                // Removes a label: the fragment tagged with its uuid, if any, is handled later,
                // while labels, the child list and the badge are updated at once.
                Fragment fragment = fragmentManager.findFragmentByTag(Days_display_Fragment.class.getName() + "_label_" + label.uuid);
                if (fragment != null) {
                    // The fragment transaction waits for the next ON_RESUME event of the observed
                    // lifecycle d, and the observer passes itself to d.c after running, so it acts
                    // once.
                    DaysActivity.this.d.a(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                            if (event == Lifecycle.Event.ON_RESUME) {
                                // When fragment.z() is false, the dayType_0 fragment becomes
                                // currentFragment, is passed to o and the title becomes "日子";
                                // otherwise only the label fragment is passed to l and
                                // currentFragment stays as it was.
                                if (!fragment.z()) {//移除并切换回"日子"fragment
                                    FragmentTransaction fr = fragmentManager.beginTransaction();
                                    fr.l(fragment);
                                    // Found by the literal tag that onCreate gives the first
                                    // fragment with INITIAL_DAY_TYPE 0.
                                    currentFragment = fragmentManager.findFragmentByTag(Days_display_Fragment.class.getName() + "_dayType_0");
                                    fr.o(currentFragment);
                                    fr.d();
                                    titleView.setText("日子");
                                } else {
                                    FragmentTransaction fr = fragmentManager.beginTransaction();
                                    fr.l(fragment);
                                    fr.d();
                                }
                                //注销监听
                                DaysActivity.this.d.c(this);
                            }
                        }
                    });
                }
                // labels.remove uses Day_Label equality; the drawer child is matched through a
                // probe carrying the parsed createTime.
                labels.remove(label);
                ArrayList labelDrawers = labelsItem.i;
                PrimaryDrawerItem removedItem = new PrimaryDrawerItem();
                removedItem.a = Long.parseLong(label.createTime);
                labelDrawers.remove(removedItem);//remove 删除的item
                labelsItem.G(String.valueOf(labelsItem.i.size()));
                //判断展开状态决定是否立即更新
                if (labelsItem.j) {
                    drawer.g(Long.parseLong(label.createTime));//删除的item
                    drawer.a.z.notifyItemChanged(drawer.d(labelsItem));//更新expandableItem
                } else {
                    drawer.l(labelsItem);
                }
            }

            @Override
            public void onLabelDeleted(@NonNull Day_Label label) {//标签排序改变 移动对应的drawerItem
                // Moves an existing child to sit after the label that now precedes it by seq,
                // using adjacent swaps so the other children keep their order.
                int position = drawer.d(labelsItem);//获取expandableItem position
                ArrayList labelDrawerItems = labelsItem.i;
                PrimaryDrawerItem originItem = new PrimaryDrawerItem();
                originItem.a = Long.parseLong(label.createTime);
                // Holds the child's current index in labelsItem.i.
                int originPrevIndex = labelDrawerItems.indexOf(originItem);//label原来的index
                Table_DayLabel newPrevLabel = Table_DayLabel.getVisibleLabelBeforeSeq(label.seq);
                int newPrevIndex;//新label的位置
                if (newPrevLabel == null) {
                    newPrevIndex = -1;
                } else {
                    PrimaryDrawerItem prevItem = new PrimaryDrawerItem();
                    prevItem.a = Long.parseLong(newPrevLabel.getCreateTime());
                    newPrevIndex = labelsItem.i.indexOf(prevItem);
                }
                // After the increment newPrevIndex is one past the predecessor, or 0 when there is
                // none.
                newPrevIndex++;
                // Moving down, the predecessor's index still counts the moved child, so the target
                // is newPrevIndex - 1; e.g. [A,B,C,D] moving A after C: origin 0, newPrevIndex 3,
                // swaps at 0 and 1 give [B,C,A,D] with A at 2.
                if (originPrevIndex < newPrevIndex) {//移动label到下方 newPrevIndex-1:新位置前一个label => 依次向下移动
                    for (int i = originPrevIndex; i < newPrevIndex - 1; i++) {
                        Collections.swap(labelsItem.i, i, i + 1);
                    }
                    //判断展开状态决定是否立即更新
                    if (labelsItem.j) {
                        // Both arguments are drawer positions: child index k sits at position + k
                        // + 1 because the expandable row occupies position.
                        drawer.a.B.n(position + originPrevIndex + 1, position + newPrevIndex - 1 + 1);//1:间隔一个expandableItem的位置
                    }
                } else {//移动label到上方 newPrevIndex：新位置前一个label => 依次向上移动
                    // Moving up, the target is newPrevIndex itself; e.g. [A,B,C,D] moving D after
                    // A: origin 3, newPrevIndex 1, swaps at 3 and 2 give [A,D,B,C]; equal indices
                    // skip the loop.
                    for (int i = originPrevIndex; i > newPrevIndex; i--) {
                        Collections.swap(labelsItem.i, i, i - 1);
                    }
                    //判断展开状态决定是否立即更新
                    if (labelsItem.j) {
                        drawer.a.B.n(position + originPrevIndex + 1, position + newPrevIndex + 1);//1:间隔一个expandableItem的位置
                    }
                }
            }
        };
        DayLabelManger.getInstance().addOnChangeListener(labelChangeListener);

        // 设置 SpeedDialView 浮动按钮
        speedDialView.setIdle();
        speedDialView.setOnChangeListener(new SpeedDialView.OnChangeListener() {
            @Override
            public void onToggleChanged(boolean isOpen) {//开关状态改变
                // Runs only when the dial reports open and the main button's k() is true; it then
                // calls toggle(false, false) and hides the overlay with hide(false).
                if (isOpen && speedDialView.getMainFab().k()) {//就绪后
                    //关闭状态 => 开启状态
                    //收回蒙层
                    speedDialView.toggle(false, false);
                    speedDialOverlay.hide(false);
                }
                // Runs on every toggle, open or closed, clearing focus from whichever view in the
                // window holds it.
                getWindow().getDecorView().clearFocus();
            }

            @Override
            public void onCloseAnimationEnd() {

            }
        });
        speedDialView.setOnActionSelectedListener(new DaysActivityListener(this));//speedDial子fab点击事件 设置listener;
        speedDialView.getMainFab().setMaxImageSize(Utils.dp2px(DaysActivity.this, 32.0F));//mainfab图标尺寸

        //滚动监听
        nestedScrollView.setOnScrollChangeListener(new DaysActivityListener(this));

        //注册生命周期观察者
        d.a(new androidx.savedstate.a_2(this, 2));

        //fragment
        fragmentManager = getSupportFragmentManager();
        //显示fragment
        if (savedInstanceState != null) {//旋转屏幕等改变activity状态
            // Looks up the tag stored by onSaveInstanceState; if no fragment carries it,
            // findFragmentByTag returns null and currentFragment becomes null.
            currentFragment = fragmentManager.findFragmentByTag(savedInstanceState.getString("currentFragmentTAG"));
        } else {
            FragmentTransaction fr = fragmentManager.beginTransaction();
            // First launch adds day type 0 under "<class name>_dayType_0", the same form
            // showFragment builds, so a later showFragment for day type 0 finds this instance.
            currentFragment = Days_display_Fragment.newInstance(INITIAL_DAY_TYPE, "日子");
            fr.i(R.id.frame_layout, currentFragment, Days_display_Fragment.class.getName() + "_dayType_" + INITIAL_DAY_TYPE, 1);
            fr.d();
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // add the values which need to be saved from the accountHeader to the bundle
        accountHeader.a(outState);//保存accountHeader
        // add the values which need to be saved from the drawer to the bundle
        outState = drawer.h(outState);//保存currentSelectedItem
        // The tag saved here must match the one onCreate and showFragment used, since onCreate
        // restores currentFragment with findFragmentByTag on it.
        if (currentFragment instanceof Days_display_Fragment) {//保存标签fragment的uuid
            if (!TextUtils.isEmpty(currentFragment.g.getString("label_uuid", null))) {
                outState.putString("currentFragmentTAG", currentFragment.getClass().getName() + "_label_" + currentFragment.g.getString("label_uuid"));
            } else {// 保存dayType
                outState.putString("currentFragmentTAG", currentFragment.getClass().getName() + "_dayType_" + currentFragment.g.getInt("day_type"));
            }
        } else {//其他fragment 保存类名
            // Other fragment types are saved under their bare class name, which the lookup in
            // onCreate matches only if such a fragment was added with that tag.
            outState.putString("currentFragmentTAG", currentFragment.getClass().getName());
        }
        //保存当前标题
        outState.putString("toolbarTitle", String.valueOf(titleView.getText()));
        // super receives the Bundle returned by drawer.h, which also carries the tag and title put
        // above.
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void initViews() {
        // onCreate and every listener dereference these four views, so they must be assigned
        // before that code runs.
        titleView = findViewById(R.id.tx_toolbar_title);
        speedDialOverlay = findViewById(R.id.speedDial_overlay);
        speedDialView = findViewById(R.id.fab_speed_dial);
        nestedScrollView = findViewById(R.id.scrollView);
    }

    @Override
    public final void initPreferences() {
        // Opens the preferences file "share_Days" in private mode and keeps only its editor;
        // nothing is written or applied here.
        SharedPreferences sharedPreferences = getSharedPreferences(
                "share" + "_Days",
                MODE_PRIVATE);//private 私有(应用默认，只有应用自身能访问)
        preferencesEditor = sharedPreferences.edit();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.days_activity_layout;
    }
}
