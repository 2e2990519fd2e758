/*
 * Tests the launcher from start-up. The agreement dialog gates speech and analytics set-up, and
 * accepting it stores the agreement version. The tabs are built from the stored module order and
 * hidden list, and the selected module survives recreation. A repair dialog stays up for data from
 * an older version until the start task has run. The helpers settle, shows and tabTitles are
 * shared polling, view-search and tab-reading tools, and settle and shows are public for use
 * elsewhere.
 */
package com.valrovia.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.valrovia.todo.Home.activity.UserAgreementActivity;
import com.valrovia.todo.Schedule.fragment.ScheduleMainFragment;

import java.time.Duration;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.BooleanSupplier;

import app.habit2.HabitMainFragment;
import app.maintenance.GlobalConfig;
import app.maintenance.RepairTask;
import app.toolkit.CrashHandler;
import dispatch.TaskRunnable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The start: Application from the manifest, then the launcher with its dialogs and module tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity_NewTest {

    static MMKV home() {
        return MMKV.mmkvWithID("mmkv_Home");
    }

    /** Runs the main looper until done holds (background work posts back to it). */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        // Each of up to 500 rounds advances the fake clock 10 ms and sleeps 10 ms of real time.
        // The final assert turns a timeout of about five seconds into a failure instead of a
        // silent pass.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    public static boolean shows(View view, String text) {
        // Searches depth first and matches on contains, so the text can be part of a longer
        // string.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    static String tabTitles(TabLayout tabs) {
        StringBuilder s = new StringBuilder();
        // Reads each tab's tag rather than its text, so the result is the module indices in tab
        // order, such as "01234" by default.
        for (int i = 0; i < tabs.getTabCount(); i++) s.append(tabs.getTabAt(i).getTag());
        return s.toString();
    }

    @Test
    public void freshStartShowsAgreementAndAcceptingStoresVersion() {
        MainActivity_New activity = Robolectric.buildActivity(MainActivity_New.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The crash handler is installed even before the agreement is accepted.
        assertSame(CrashHandler.instance, Thread.getDefaultUncaughtExceptionHandler());
        // Speech and analytics start only once the agreement is accepted.
        assertNull(SpeechUtility.getUtility());
        assertFalse(UMConfigure.isInit);
        // The checkbox must be ticked before confirm; the next test shows that confirm alone is
        // refused.
        dialog.findViewById(R.id.ck_agreement).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, home().getInt("acceptAgreementVersion", -1));
        assertNotNull(SpeechUtility.getUtility());
        assertTrue(UMConfigure.isInit);
        assertFalse(dialog.isShowing());
        TabLayout tabs = activity.findViewById(R.id.tab_navigation);
        assertEquals("01234", tabTitles(tabs));
        assertTrue(activity.currentFragment instanceof ScheduleMainFragment && activity.currentFragment.isVisible());
    }

    @Test
    public void agreementNeedsTheTickItsPagesOpenAndRefusingFinishes() {
        MainActivity_New activity = Robolectric.buildActivity(MainActivity_New.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "请先勾选同意隐私协议和用户协议"));
        // Nothing at all is stored for the agreement while it stays unaccepted.
        assertFalse(home().contains("acceptAgreementVersion"));

        dialog.findViewById(R.id.btn_userAgreement).performClick();
        assertEquals(UserAgreementActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsSwitchModulesAndRecreationKeepsTheModule() throws Exception {
        home().encode("acceptAgreementVersion", 6);
        ActivityController<MainActivity_New> controller = Robolectric.buildActivity(MainActivity_New.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // With version 6 stored, the launcher shows no dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        TabLayout tabs = controller.get().findViewById(R.id.tab_navigation);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity_New activity = controller.get();
        assertTrue(activity.currentFragment instanceof HabitMainFragment && activity.currentFragment.isVisible());
        // Switching tabs hides the previous module's fragment, found by its class-name tag, rather
        // than removing it.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(ScheduleMainFragment.class.getName()).isHidden());
        HabitMainFragment habit = (HabitMainFragment) activity.currentFragment;
        // Waits for the habit list to load before recreating.
        settle(() -> habit.currentFragment.allDayList.getAdapter() != null);

        // After recreation, the selected tab position and the visible module both survive.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();
        tabs = activity.findViewById(R.id.tab_navigation);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(activity.currentFragment instanceof HabitMainFragment && activity.currentFragment.isVisible());
    }

    @Test
    public void storedOrderAndHiddenModulesShapeTheTabsAndTheSortDialogSavesThem() throws Exception {
        home().encode("acceptAgreementVersion", 6);
        // Order 3,0,1,2,4 minus hidden module 0 gives tabs 3,1,2,4; module 4 stays even though it
        // is listed as hidden.
        home().encode("moduleSort", "3|0|1|2|4");
        home().encode("moduleHide", "0|4");
        MainActivity_New activity = Robolectric.buildActivity(MainActivity_New.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tab_navigation);
        // A hidden module has no tab, but settings (4) always keeps one.
        assertEquals("3124", tabTitles(tabs));
        // The first tab, module 3, becomes the current fragment.
        assertEquals("com.valrovia.todo.Days.fragment.DayMainFragment", activity.currentFragment.getClass().getName());

        // Tab index 3 holds module 4, the settings tab in this order.
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        activity.currentFragment.requireView().findViewById(R.id.cl_module).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_module);
        // Waits until the dialog list has at least three rows bound.
        settle(() -> list.getChildCount() > 2);
        // The row of module 1 (third in the stored order) gets hidden.
        list.getChildAt(2).findViewById(R.id.btn_visibility).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The order is saved unchanged, and module 1 joins the hidden list as "0|1|4". That leaves
        // tabs 3,2,4.
        assertEquals("3|0|1|2|4", home().getString("moduleSort", null));
        assertEquals("0|1|4", home().getString("moduleHide", null));
        assertEquals("324", tabTitles(tabs));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dataOfAnOlderVersionIsRepairedBeforeTheTabsAppear() throws Exception {
        home().encode("acceptAgreementVersion", 6);
        // As if the start thread had not yet upgraded a version-65 install.
        GlobalConfig config = GlobalConfig.getInstance(RuntimeEnvironment.getApplication());
        settle(() -> config.prefs.contains("nowVersion")); // this start's own version step is done
        // Puts back version 65 and marks the repair unfinished, so this launcher shows the repair
        // dialog and builds no tabs.
        config.prefs.encode("nowVersion", 65);
        RepairTask.finished = false;
        MainActivity_New activity = Robolectric.buildActivity(MainActivity_New.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TabLayout tabs = activity.findViewById(R.id.tab_navigation);
        assertEquals(0, tabs.getTabCount());

        // Runs the start task on its own thread with the shared config. When it finishes, the
        // dialog closes, the versions move from 65 to 70 and all five tabs appear.
        new Thread(new TaskRunnable(11, new ReentrantLock(), config)).start();
        settle(() -> !dialog.isShowing());
        assertEquals(65, config.prefs.getInt("lastVersion", -1));
        assertEquals(70, config.prefs.getInt("nowVersion", -1));
        assertEquals(5, tabs.getTabCount());
        assertNotNull(activity.currentFragment);
    }

    @Test
    public void leavingTheAppWhileTheRepairDialogShowsSavesTheState() throws Exception {
        home().encode("acceptAgreementVersion", 6);
        GlobalConfig config = GlobalConfig.getInstance(RuntimeEnvironment.getApplication());
        settle(() -> config.prefs.contains("nowVersion"));
        config.prefs.encode("nowVersion", 65);
        RepairTask.finished = false;
        ActivityController<MainActivity_New> controller = Robolectric.buildActivity(MainActivity_New.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Bundle state = new Bundle();
        // Saves state while the repair dialog is still up, as happens when the user leaves the
        // app.
        controller.pause().stop().saveInstanceState(state);
        // no module is shown yet, so none is named
        assertFalse(state.containsKey("CurrentFragmentTag"));
    }
}
