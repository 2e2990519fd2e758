/*
 * Opens TomatoSettingActivity from the focus home's toolbar and checks each length row against its
 * range, using pick() to slide the row's picker to either end. It then checks that the switch rows
 * and the overlay-permission flow write their keys, read back through kv(). pick() takes the
 * picker from ShadowDialog after the row is tapped and reads the row's label once the dialog is
 * confirmed.
 */
package com.valrovia.todo.Tomato.activity;

import static com.valrovia.todo.Tomato.TomatoTestKit.drag;
import static com.valrovia.todo.Tomato.TomatoTestKit.idle;
import static com.valrovia.todo.Tomato.TomatoTestKit.kv;
import static com.valrovia.todo.Tomato.TomatoTestKit.next;
import static com.valrovia.todo.Tomato.TomatoTestKit.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.TomatoTestKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** The timer settings as the focus home's toolbar opens them. */
@RunWith(RobolectricTestRunner.class)
public class TomatoSettingActivityTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        TomatoTestKit.cleanUp();
    }

    /** Taps the row, slides its picker to one end and confirms; returns the row's text. */
    private static String pick(TomatoSettingActivity a, int row, int text, boolean toEnd) {
        // Dragging to x = slider width or x = 0 lands on the slider's maximum or minimum, whatever
        // value the picker opened at.
        a.findViewById(row).performClick();
        idle(100);
        Dialog picker = ShadowDialog.getLatestDialog();
        View slider = picker.findViewById(R.id.fluidSlider);
        drag(slider, new float[]{toEnd ? slider.getWidth() : 0, 1});
        picker.findViewById(R.id.btn_confirm).performClick();
        idle(100);
        return ((TextView) a.findViewById(text)).getText().toString();
    }

    @Test
    public void lengthsStayInTheirRangesAndSwitchesAreStored() {
        Toolbar toolbar = openHome(null).findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.item_tomato_setting, 0);
        TomatoSettingActivity a = next(TomatoSettingActivity.class);
        // The focus length defaults to 25 minutes.
        assertEquals("25分钟", ((TextView) a.findViewById(R.id.tv_focusTime)).getText().toString());

        // Focus runs 5–180 minutes, the short rest tops out at 30, the long rest runs 1–60 and the
        // interval tops out at 20 tomatoes; kv() holds each row's last pick, so focus is 5 after
        // going to 180 and back.
        assertEquals("180分钟", pick(a, R.id.cl_focusTime, R.id.tv_focusTime, true));
        assertEquals("5分钟", pick(a, R.id.cl_focusTime, R.id.tv_focusTime, false));
        assertEquals("30分钟", pick(a, R.id.cl_shortRest, R.id.tv_shortRest, true));
        assertEquals("1分钟", pick(a, R.id.cl_longRest, R.id.tv_longRest, false));
        assertEquals("60分钟", pick(a, R.id.cl_longRest, R.id.tv_longRest, true));
        assertEquals("20个番茄", pick(a, R.id.cl_longRestInterval, R.id.tv_longRestInterval, true));
        assertEquals(5, kv().getInt("FocusTime", 0));
        assertEquals(30, kv().getInt("ShortRestTime", 0));
        assertEquals(60, kv().getInt("LongRestTime", 0));
        assertEquals(20, kv().getInt("LongRestInterval", 0));

        // Each switch row turns its key on from off with a single tap and stores it at once.
        a.findViewById(R.id.cl_autoFocus).performClick();
        a.findViewById(R.id.cl_autoRest).performClick();
        a.findViewById(R.id.cl_keepScreenOn).performClick();
        assertTrue(kv().getBoolean("autoFocus", false) && kv().getBoolean("autoRest", false) && kv().getBoolean("KeepScreenOn", false));
    }

    @Test
    public void floatingButtonAsksForTheOverlayPermission() {
        Toolbar toolbar = openHome(null).findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.item_tomato_setting, 0);
        TomatoSettingActivity a = next(TomatoSettingActivity.class);
        // The float memory switch stays disabled until the floating button is on.
        assertTrue(!a.floatMemorySwitch.isEnabled());
        // Without the overlay permission, tapping the showFloat row asks for it with
        // ACTION_MANAGE_OVERLAY_PERMISSION through startActivityForResult.
        a.findViewById(R.id.cl_showFloat).performClick();
        idle(100);
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        // granted on the system screen, then back
        ShadowSettings.setCanDrawOverlays(true);
        // The permission is granted before the result is delivered, as on return from the system
        // screen; both switches and showFloat update only then.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, null);
        idle(100);
        assertTrue(a.showFloatSwitch.isChecked() && a.floatMemorySwitch.isEnabled());
        assertTrue(kv().getBoolean("showFloat", false));
    }
}
