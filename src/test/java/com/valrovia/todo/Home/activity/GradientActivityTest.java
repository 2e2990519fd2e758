/*
 * Robolectric tests for the gradient list screen. They seed Table_GradientColor rows in LitePal,
 * open the screen, and drive its add, edit and delete dialogs. Each test then compares the
 * database rows with the adapter's data. open polls until the list has an adapter, and press
 * advances the clock before each click so the screen's click guards let it through. After every
 * test the GradientRegistry listener list is emptied.
 */
package com.valrovia.todo.Home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrovia.todo.DataBase.Table_GradientColor;
import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.R;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.registry.GradientRegistry;

/** Gradients, opened with the intent of the settings row. */
@RunWith(RobolectricTestRunner.class)
public class GradientActivityTest {

    /**
     * Without this, adapters from earlier tests' screens would still receive registry events in
     * later tests.
     */
    @After
    public void resetBus() throws Exception {
        // The screens of earlier tests are never destroyed, so their adapters stay registered.
        GradientRegistry.getInstance().listeners.clear();
    }

    /**
     * Rows share the same two colours but get uuids g0, g1 and so on, with the index as create
     * time, so "g0" is always the first seeded row.
     */
    private static void stored(int count) {
        for (int i = 0; i < count; i++) {
            new Table_GradientColor("#112233", "#445566").withUuid("g" + i).withCreateTime(String.valueOf(i)).save();
        }
    }

    private static GradientActivity open() throws InterruptedException {
        Intent intent = new Intent();
        intent.setClass(RuntimeEnvironment.getApplication(), GradientActivity.class);
        GradientActivity activity = Robolectric.buildActivity(GradientActivity.class, intent).setup().get();
        // Tries at most 500 rounds of a 10 ms real sleep plus a main-looper idle, about five
        // seconds. It returns even if the adapter is still null, which leaves the later assertions
        // to fail.
        for (int i = 0; i < 500 && activity.gradientList.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** Clicks after the app's 200 ms click guards have passed. */
    private static void press(View view) {
        // Advances the fake clock by 300 ms, beyond the 200 ms guard, before clicking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Table_GradientColor> rows() {
        // Ordering by id keeps insertion order, so a newly added gradient is the last row.
        return LitePal.order("id").find(Table_GradientColor.class);
    }

    @Test
    public void addEditAndDeleteAGradient() throws InterruptedException {
        stored(1);
        GradientActivity activity = open();
        assertEquals(1, activity.gradientList.getChildCount());

        press(activity.addButton);
        // Confirming the add dialog without changes saves a gradient whose first colour is
        // #74EBD5.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals(2, rows().size());
        assertEquals("#74EBD5", rows().get(1).getFirstColor());
        assertEquals(2, activity.gradientAdapter.getData().size());

        press(activity.gradientList.getChildAt(0));
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("编辑渐变色", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        // This button adds a third colour to the gradient; the assertions below expect it to be
        // white.
        press(edit.findViewById(R.id.btn_composeCount));
        press(edit.findViewById(R.id.btn_confirm));
        assertEquals("#FFFFFF", rows().get(0).getThirdColor());
        assertEquals(3, activity.gradientAdapter.getData().get(0).colors.length);

        // Deletes the seeded row, which no day uses, so its row really leaves the table.
        deleteFirst(activity, true);
        assertEquals(1, rows().size());
        assertEquals(1, activity.gradientAdapter.getData().size());
    }

    /** Long-presses the first row, picks 删除 and answers the confirm dialog. */
    private static void deleteFirst(GradientActivity activity, boolean confirm) {
        // The long press opens a menu dialog whose first item is 删除.
        activity.gradientList.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicking position 0 of the menu opens the confirm dialog.
        items.performItemClick(items.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您确定删除该渐变色吗？", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        press(ask.findViewById(confirm ? R.id.btn_confirm : R.id.btn_cancel));
    }

    @Test
    public void deleteAsksFirstAndKeepsAGradientADayUses() throws InterruptedException {
        stored(2);
        // A day that refers to g0 makes that gradient in use.
        Table_Day day = new Table_Day();
        day.setGradient_uuid("g0");
        day.save();
        GradientActivity activity = open();

        deleteFirst(activity, false);
        assertEquals(2, rows().size());
        deleteFirst(activity, true);
        // A gradient that a day uses keeps its row but gets type -1, and the list no longer shows
        // it.
        assertEquals(-1, Table_GradientColor.getByUUID("g0").getType());
        assertEquals(1, activity.gradientAdapter.getData().size());
    }

    @Test
    public void theTwentyFirstIsRefused() throws InterruptedException {
        // Twenty stored gradients reach the limit.
        stored(20);
        GradientActivity activity = open();
        // Keeps the latest dialog so the test can show that pressing add opened no new one.
        Dialog before = ShadowDialog.getLatestDialog();
        press(activity.addButton);
        assertSame(before, ShadowDialog.getLatestDialog());
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("渐变色数量已达上限:(", snackbar.getText().toString());
        // No row with the default colours exists, so the refused add saved nothing.
        assertNull(Table_GradientColor.getByColors(new String[]{"#74EBD5", "#9FACE6"}));
    }
}
