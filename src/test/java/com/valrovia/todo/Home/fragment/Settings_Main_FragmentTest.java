/*
 * Robolectric tests for the settings tab of the launcher. openSettingsTab marks the agreement as
 * accepted, builds the launcher, selects tab index 4 and returns the shown fragment's view. click
 * taps one row and returns the next started intent, or null if none was started. The first test
 * checks each row's target screen, share text, rating link and contact dialog. The second
 * withdraws consent and checks that the agreement dialog returns on the next start.
 */
package com.valrovia.todo.Home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;
import com.valrovia.todo.HabitFormation.activity.EmojiManageActivity;
import com.valrovia.todo.Home.activity.AboutActivity;
import com.valrovia.todo.Home.activity.EventLineActivity;
import com.valrovia.todo.Home.activity.GestureLockSettingsActivity;
import com.valrovia.todo.Home.activity.GradientActivity;
import com.valrovia.todo.MainActivity_New;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.activity.ScheduleSettingsActivity;
import com.valrovia.todo.Tomato.activity.TomatoSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab of the launcher: each row opens its screen or dialog. */
@RunWith(RobolectricTestRunner.class)
public class Settings_Main_FragmentTest {

    /**
     * Set by openSettingsTab; click reads this activity's started intents, so openSettingsTab must
     * run first.
     */
    MainActivity_New activity;

    View openSettingsTab() {
        // A stored version 6 lets the launcher start without the agreement dialog.
        MMKV.mmkvWithID("mmkv_Home").encode("acceptAgreementVersion", 6);
        activity = Robolectric.buildActivity(MainActivity_New.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_navigation);
        // With the default module order, index 4 is the settings tab.
        tabs.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.currentFragment.requireView();
    }

    Intent click(View root, int row) {
        root.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the queue, so each click sees only the
        // intent its own row started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachRowOpensItsScreen() {
        View root = openSettingsTab();
        Object[][] rows = {
                {R.id.cl_eventLine, EventLineActivity.class}, {R.id.cl_schedule, ScheduleSettingsActivity.class},
                {R.id.cl_focus, TomatoSettingActivity.class}, {R.id.cl_gradient, GradientActivity.class},
                {R.id.cl_meme, EmojiManageActivity.class}, {R.id.cl_appLock, GestureLockSettingsActivity.class},
                {R.id.cl_about, AboutActivity.class}};
        // Each row must start an intent whose component is the expected screen class.
        for (Object[] row : rows) {
            assertEquals(((Class<?>) row[1]).getName(), click(root, (Integer) row[0]).getComponent().getClassName());
        }
        Intent share = click(root, R.id.cl_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.shareContent), share.getStringExtra(Intent.EXTRA_TEXT));

        // Rating needs an app store; without one the row does nothing.
        assertNull(click(root, R.id.cl_comment));
        // Once the package manager has an activity registered for the market link, the rating row
        // starts that intent.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store.example";
        store.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        assertEquals(market.getData(), click(root, R.id.cl_comment).getData());

        click(root, R.id.cl_contact);
        Dialog contact = ShadowDialog.getLatestDialog();
        assertTrue(contact.isShowing() && contact.findViewById(R.id.cl_email) != null);
    }

    @Test
    public void withdrawingConsentBringsTheAgreementBackNextStart() throws InterruptedException {
        View root = openSettingsTab();
        click(root, R.id.cl_withdraw);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        // Cancelling leaves the stored version at 6.
        assertEquals(6, MMKV.mmkvWithID("mmkv_Home").getInt("acceptAgreementVersion", -1));

        Thread.sleep(250); // the row ignores taps within 200 ms of the last one
        click(root, R.id.cl_withdraw);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The default here is 6, so reading -1 shows that the value -1 was written rather than the
        // key removed.
        assertEquals(-1, MMKV.mmkvWithID("mmkv_Home").getInt("acceptAgreementVersion", 6));

        // A fresh launcher now shows the agreement dialog again, recognised by its checkbox.
        Robolectric.buildActivity(MainActivity_New.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ck_agreement) != null);
    }
}
