/*
 * Hosts the module fragments under a TabLayout and swaps them with hide and show, using each
 * fragment's class name as its tag. On a fresh start it may open the gesture lock and queues the
 * agreement dialog for the first resume. It then either shows the repair dialog on each resume
 * until repair is no longer needed, or builds the tabs at once. On a restore it rebuilds the tabs
 * and reselects the saved one. EventBus events resync the modules and hide fragments that come
 * back with a refresh.
 */
package com.valrovia.todo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.splashscreen.SplashScreen;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.base.BaseActivity;
import app.base.ImmersionFragment;
import app.callback.EventRouter;
import app.dialog.AgreementDialog;
import app.dispatch.CallbackDispatcher;
import events.ModuleEvent;
import events.RefreshEvent;
import app.habit2.HabitMainFragment;
import maintenance.RepairChecker;
import app.maintenance.RepairDialog;
import app.maintenance.RepairStepRunnable;
import observers.ModuleSyncTask;
import app.toolkit.ValueArrays;

import com.google.android.material.tabs.TabLayout;
import com.valrovia.todo.Home.activity.GestureLockActivity;
import com.valrovia.todo.Home.fragment.Settings_Main_Fragment;
import com.valrovia.todo.Days.fragment.DayMainFragment;
import com.valrovia.todo.Schedule.fragment.ScheduleMainFragment;
import com.valrovia.todo.Tomato.fragment.Tomato_Main_Fragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity_New extends BaseActivity {

    // 配置
    public static final int DEFAULT_INDEX = 0;
    /**
     * Found in setupData; setupTabs and onSaveInstanceState dereference it.
     */
    public TabLayout tabLayout;

    // 变量
    public FragmentManager fragmentManager;
    /**
     * The fragment now shown in the container. switchModule hides it before showing the next one,
     * and its class name is saved for recreation. It stays null until setupTabs picks the first
     * visible module or restoreExtra finds it.
     */
    public Fragment currentFragment;
    /**
     * The ModuleSyncTask now observing the lifecycle. It is replaced on each module event so only
     * one stays attached.
     */
    public ModuleSyncTask module;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    public final void setupData() {
        tabLayout = findViewById(R.id.tab_navigation);
    }

    @Override
    public final void restoreExtra(@Nullable Bundle savedInstanceState) {
        // savedInstanceState is dereferenced without a null check, so this needs a saved state.
        // The tag is the class name written in onSaveInstanceState.
        currentFragment = fragmentManager.findFragmentByTag(savedInstanceState.getString("CurrentFragmentTag"));
    }

    @Override
    public final String getStorageName() {
        return "mmkv_Home";
    }


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // 设置启动页
        SplashScreen.installSplashScreen(this);
        // Assigned ahead of super.onCreate because restoreExtra dereferences it, so it must exist
        // before any path that reaches that method.
        fragmentManager = getSupportFragmentManager();

        super.onCreate(savedInstanceState);

        // Type 2 falls to the dispatcher's default branch, which registers this activity with
        // EventBus on ON_CREATE and unregisters it on ON_DESTROY.
        getLifecycle().addObserver(new ActivityLifecycleDispatcher(2, this));

        // The gesture lock and the dialogs are set up only on a fresh start. After recreation,
        // only the tabs are rebuilt and the saved tab is selected.
        if (savedInstanceState == null) {
            if (kv.decodeBool("hasGestureLock", false))
                startActivity(new Intent(this, GestureLockActivity.class));
            // 用户协议弹窗
            final AgreementDialog agreementDialog = new AgreementDialog(this);
            agreementDialog.confirmListener = new CallbackDispatcher(25, this);
            // ToolbarMenuHandler.onAgreed casts its activity to MainActivity_New, which matches
            // this.
            agreementDialog.agreedListener = new ToolbarMenuHandler(this);
            // This observer removes itself on the first resume, so the agreement check runs once
            // per fresh start. A stored version of 6 or higher skips the dialog, while the default
            // -1 shows it.
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        getLifecycle().removeObserver(this);
                        // 已同意当前版本协议则不再弹窗
                        if (kv.getInt("acceptAgreementVersion", -1) >= 6)
                            return;
                        agreementDialog.showDialog();
                    }
                }
            });
            // 数据检查
            if (RepairChecker.needsRepair()) {
                // On this path the tabs are not set up here.
                final RepairDialog repairDialog = new RepairDialog(this);
                repairDialog.finishCallback = new EventRouter(28, this);
                getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        // Runs on each resume while repair is still needed. If the dialog is
                        // already showing, its content is hidden and a RepairStepRunnable is
                        // posted to it; otherwise the dialog is shown. Once needsRepair returns
                        // false, the observer removes itself.
                        if (event == Lifecycle.Event.ON_RESUME) {
                            if (RepairChecker.needsRepair()) {
                                if (repairDialog.mDialog.isShowing()) {
                                    repairDialog.contentView.setVisibility(View.INVISIBLE);
                                    repairDialog.contentView.post(new RepairStepRunnable(repairDialog, 0));
                                } else {
                                    repairDialog.showDialog();
                                }
                            } else {
                                getLifecycle().removeObserver(this);
                            }
                        }
                    }
                });
            } else {
                setupTabs();
                getLifecycle().addObserver(new ObserverByTag(0));
            }
        } else {
            setupTabs();
            // 切换到之前的模块
            tabLayout.selectTab(tabLayout.getTabAt(savedInstanceState.getInt("TabSelectPosition")), true);
        }

    }

    /**
     * 设置tab
     */
    public final void setupTabs() {
        // 获取模块顺序
        ArrayList<Integer> moduleOrder = ValueArrays.splitIntegerList(kv.getString("moduleSort", "0|1|2|3|4"));

        // Both settings are '|'-separated module ids. The default order lists all five modules,
        // and the default hide list is empty.
        ArrayList<Integer> moduleHideList = ValueArrays.splitIntegerList(kv.getString("moduleHide", ""));
        // 设置tabLayout
        tabLayout.removeAllTabs();
        // Module 4 gets a tab even when it is listed as hidden. For example, order 0|1|2|3|4 with
        // hide 1|4 builds tabs for 0, 2, 3 and 4.
        for (Integer module : moduleOrder) {
            // 跳过设置
            if (moduleHideList.contains(module) && module != 4)
                continue;
            TabLayout.Tab tab = tabLayout.newTab();
            // 设置图标
            int mipmapResId = androidx.appcompat.widget.UiLookups.MODULE_ICONS[module];
            tab.setIcon(mipmapResId);
            // 设置标题
            tab.setText(androidx.appcompat.widget.UiLookups.MODULE_TITLES[module]);

            // The tag carries the module id that onTabSelected switches on.
            tab.setTag(module);
            tab.setTabLabelVisibility(0);

            tabLayout.addTab(tab);
        }
        // 设置切换监听器
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                Object tabTag = tab.getTag();
                if (tabTag == null)
                    return;
                Log.i("MainActivity_New", "switchModule: 切换fragment");
                // Each selection builds a new fragment. switchModule shows an existing fragment
                // with the same class tag instead, so the new instance is used only when none is
                // attached.
                Fragment fragment;
                switch (((Integer) tabTag)) {
                    case 0:
                        fragment = new ScheduleMainFragment();
                        break;
                    case 1:
                        fragment = new HabitMainFragment();
                        break;
                    case 2:
                        fragment = new Tomato_Main_Fragment();
                        break;
                    case 3:
                        fragment = new DayMainFragment();
                        break;
                    case 4:
                        fragment = new Settings_Main_Fragment();
                        break;
                    // An unknown id leaves the current module in place.
                    default:
                        return;
                }
                fragment.setArguments(new Bundle());
                switchModule(fragment);
            }
        });

        // 获取模块顺序
        moduleOrder = ValueArrays.splitIntegerList(kv.getString("moduleSort", "0|1|2|3|4"));
        moduleHideList = ValueArrays.splitIntegerList(kv.getString("moduleHide", ""));
        // 添加Fragment
        String tag = null;
        ImmersionFragment fragment = null;
        boolean isFirst = true;
        // Unlike the tab loop, this loop gives no fragment to any hidden module, module 4
        // included. The first visible module that has no fragment yet becomes currentFragment and
        // is added after the loop; the others are added here.
        for (Integer module : moduleOrder) {
            // 跳过隐藏模块
            if (moduleHideList.contains(module))
                continue;
            // tag starts as null, so an id outside 0 to 4 that comes before any match is skipped
            // by the isEmpty check below.
            switch (module) {
                case 0:
                    fragment = new ScheduleMainFragment();
                    fragment.setArguments(new Bundle());
                    tag = ScheduleMainFragment.class.getName();
                    break;
                case 1:
                    fragment = new HabitMainFragment();
                    fragment.setArguments(new Bundle());
                    tag = HabitMainFragment.class.getName();
                    break;
                case 2:
                    fragment = new Tomato_Main_Fragment();
                    fragment.setArguments(new Bundle());
                    tag = Tomato_Main_Fragment.class.getName();
                    break;
                case 3:
                    fragment = new DayMainFragment();
                    fragment.setArguments(new Bundle());
                    tag = DayMainFragment.class.getName();
                    break;
                case 4:
                    fragment = new Settings_Main_Fragment();
                    fragment.setArguments(new Bundle());
                    tag = Settings_Main_Fragment.class.getName();
                    break;
            }
            // A fragment already attached under this class tag, such as one restored after
            // recreation, is not added again.
            if (TextUtils.isEmpty(tag) || fragmentManager.findFragmentByTag(tag) != null)
                continue;
            // The first candidate is held back and added after the loop; continue skips the add
            // below for it.
            if (isFirst) {
                currentFragment = fragment;
                isFirst = false;
                continue;
            }
            fragmentManager
                    .beginTransaction()
                    .add(R.id.fragmentContainer, fragment, tag)
                    .commit();
            ImmersionFragment finalFragment = fragment;
            // On the fragment's first resume, this commits an empty transaction and then detaches
            // the observer.
            fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        fragmentManager.beginTransaction().commit();
                        finalFragment.getLifecycle().removeObserver(this);
                    }
                }
            });
        }

        // 添加当前 Fragment
        if (currentFragment != null) {
            // When every module fragment was restored, the loop leaves currentFragment unchanged.
            // This check then finds it and adds nothing.
            String currentTag = currentFragment.getClass().getName();
            if (fragmentManager.findFragmentByTag(currentTag) == null) {
                fragmentManager
                        .beginTransaction()
                        .add(R.id.fragmentContainer, currentFragment, currentFragment.getClass().getName())
                        .commit();
            }
        }
    }


    // 切换模块
    public final boolean switchModule(Fragment fragment) {
        // 创建事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The lookup uses the class name, the same tag used by every add in this class.
        Fragment targetFragment = fragmentManager.findFragmentByTag(fragment.getClass().getName());

        // Hiding the old fragment in the same transaction as the show or add swaps modules without
        // removing the old fragment, so its state is kept.
        if (currentFragment != null)
            transaction.hide(currentFragment);

        // 如果目标Fragment已存在则直接显示，否则添加新的
        if (targetFragment != null) {
            transaction.show(targetFragment);
            transaction.commit();
            currentFragment = targetFragment;
            return true;
        } else {
            transaction.add(R.id.fragmentContainer, fragment, fragment.getClass().getName());
            transaction.commit();
            currentFragment = fragment;
            return false;
        }
    }


    @Override
    public final void onBackPressed() {
        // Back is swallowed while the current fragment reports immersion enabled; otherwise
        // default handling runs.
        if (currentFragment instanceof ImmersionFragment && ((ImmersionFragment) currentFragment).isImmersionEnabled()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // currentFragment may be null when the tabs were never set up. These keys are the ones
        // read back in restoreExtra and onCreate.
        if (currentFragment != null)
            outState.putString("CurrentFragmentTag", currentFragment.getClass().getName());
        // getSelectedTabPosition returns -1 when no tab is selected, which onCreate then passes to
        // getTabAt.
        outState.putInt("TabSelectPosition", tabLayout.getSelectedTabPosition());
    }


    // 模块设置监听器
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onModuleEvent(ModuleEvent moduleEvent) {
        // Types 1 and 2 replace the synced observer, and the old one is detached first. POSTING
        // runs this on the poster's thread, and LifecycleRegistry requires the main thread, so
        // these events must be posted from it.
        if (moduleEvent.type == 1 || moduleEvent.type == 2) {
            if (module != null)
                getLifecycle().removeObserver(module);
            getLifecycle().addObserver(module = new ModuleSyncTask(14, this));
        }
    }

    // 通知刷新事件
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onModuleReadyEvent(RefreshEvent refreshEvent) {
        String cName;
        // Maps the module id to its class-name tag. An unknown id gives an empty tag that matches
        // no added fragment, so the method returns.
        switch (refreshEvent.module) {
            case 0:
                cName = ScheduleMainFragment.class.getName();
                break;
            case 1:
                cName = HabitMainFragment.class.getName();
                break;
            case 2:
                cName = Tomato_Main_Fragment.class.getName();
                break;
            case 3:
                cName = DayMainFragment.class.getName();
                break;
            case 4:
                cName = Settings_Main_Fragment.class.getName();
                break;
            default:
                cName = "";
        }
        // 目标Fragment恢复时将其隐藏
        Fragment fragment = fragmentManager.findFragmentByTag(cName);
        if (fragment == null)
            return;
        // Hidden fragments and the current one are left alone. Any other fragment found gets a
        // one-shot observer that hides it on its next resume, such as a fragment added by
        // setupTabs that is not currentFragment.
        if (fragment.isHidden() || fragment == currentFragment)
            return;
        fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    FragmentManager fm = fragmentManager;
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.hide(fragment);
                    transaction.commit();
                    fragment.getLifecycle().removeObserver(this);
                }
            }
        });
    }
}
