package observers;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.tabs.TabLayout;
import com.valrovia.todo.HabitFormation.activity.EmojiManageActivity;
import com.valrovia.todo.HabitFormation.activity.HabitDetailActivity;
import com.valrovia.todo.MainActivity;
import com.valrovia.todo.MainActivity_New;
import com.valrovia.todo.Days.fragment.DayMainFragment;
import com.valrovia.todo.Days.fragment.DaysListFragment;

import db.DataObserverRegistry;
import db.DbHelper;
import db.LayoutEventHub;

import app.habit2.HabitDayFragment;
import app.habit2.HabitStoreFragment;
import broadcast.HabitChangeBroadcaster;
import bus.FontEventBus;

/**
 * A screen's lifecycle work, chosen by kind. Habit screens: kind 6 (EmojiManageActivity) and
 * kind 10 (HabitStoreFragment, its preset adapter's listener) leave the font bus on destroy;
 * kind 8 (HabitDetailActivity) and kind 11 (HabitDayFragment) join the habit broadcaster on
 * create and leave it on destroy; kinds 7 and 9 (habit add and edit) hold nothing to release.
 * Home screens bring themselves in line with the stored module order and visibility (moduleSort,
 * moduleHide in mmkv_Home) when they resume. Kind 13: the old MainActivity's cards, on every
 * resume. Kind 14: MainActivity_New's tabs, once, after a ModuleEvent; the module shown before
 * stays shown. Kind 5: a days list, on destroy, takes its own and its adapter's listeners off the
 * day buses. Kind 1: the days module (DayMainFragment), on destroy, takes its label listener off
 * DbHelper.
 */
public final class ModuleSyncTask implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public ModuleSyncTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (kind) {
            case 1: {
                if (event == Lifecycle.Event.ON_DESTROY)
                    DbHelper.getInstance().removeListener(((DayMainFragment) target).labelChangeListener);
                break;
            }
            case 5: {
                if (event != Lifecycle.Event.ON_DESTROY)
                    return;
                DaysListFragment fragment = (DaysListFragment) target;
                // Only a label list registered a label listener.
                if (fragment.labelListener != null)
                    DbHelper.getInstance().removeListener(fragment.labelListener);
                LayoutEventHub.getInstance().unregister(fragment.dayChangeListener);
                if (fragment.dayAdapter != null) {
                    DataObserverRegistry.getInstance().unregister(fragment.dayAdapter.dataListener);
                    LayoutEventHub.getInstance().unregister(fragment.dayAdapter.layoutListener);
                }
                break;
            }
            case 6: {
                if (event == Lifecycle.Event.ON_DESTROY)
                    FontEventBus.getInstance().unregister(((EmojiManageActivity) target).progressEventListener);
                break;
            }
            case 7:
            case 9:
                break;
            case 8: {
                HabitDetailActivity activity = (HabitDetailActivity) target;
                if (event == Lifecycle.Event.ON_CREATE)
                    HabitChangeBroadcaster.getInstance().register(activity.recordListener);
                else if (event == Lifecycle.Event.ON_DESTROY)
                    HabitChangeBroadcaster.getInstance().removeListener(activity.recordListener);
                break;
            }
            case 10: {
                if (event == Lifecycle.Event.ON_DESTROY)
                    FontEventBus.getInstance().unregister(((HabitStoreFragment) target).presetAdapter.fontListener);
                break;
            }
            case 11: {
                HabitDayFragment fragment = (HabitDayFragment) target;
                if (event == Lifecycle.Event.ON_CREATE)
                    HabitChangeBroadcaster.getInstance().register(fragment.listener);
                else if (event == Lifecycle.Event.ON_DESTROY)
                    HabitChangeBroadcaster.getInstance().removeListener(fragment.listener);
                break;
            }
            case 13: {
                if (event != Lifecycle.Event.ON_RESUME)
                    return;
                MainActivity activity = (MainActivity) target;
                activity.applyModuleOrder(true);
                activity.applyModuleVisibility(true);
                break;
            }
            case 14: {
                if (event != Lifecycle.Event.ON_RESUME)
                    return;
                MainActivity_New activity = (MainActivity_New) target;
                source.getLifecycle().removeObserver(this);
                TabLayout tabLayout = activity.tabLayout;
                TabLayout.Tab selected = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
                Object module = selected == null ? null : selected.getTag();
                Fragment shown = activity.currentFragment;
                // setupTabs adds its own tab listener again.
                tabLayout.clearOnTabSelectedListeners();
                activity.setupTabs();
                if (shown != null)
                    activity.switchModule(shown);
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (module != null && module.equals(tab.getTag()))
                        tabLayout.selectTab(tab);
                }
                break;
            }
        }
    }
}
