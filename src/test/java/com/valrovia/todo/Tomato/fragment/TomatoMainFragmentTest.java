/*
 * Exercises the focus home (TomatoActivity) opened by openHome(). Dragging the CircleSeekBar or
 * picking and editing common lengths sets FocusTime, the mode sheet sets FocusMode, and the
 * white-noise sheet plays or downloads a sound file. The relate picker decides which extras the
 * start button puts on the focus activity's intent. Results are read from the views, from kv()
 * and, via started(), from the intent the application last started.
 */
package com.valrovia.todo.Tomato.fragment;

import static com.valrovia.todo.Tomato.TomatoTestKit.drag;
import static com.valrovia.todo.Tomato.TomatoTestKit.idle;
import static com.valrovia.todo.Tomato.TomatoTestKit.kv;
import static com.valrovia.todo.Tomato.TomatoTestKit.openHome;
import static com.valrovia.todo.Tomato.TomatoTestKit.shows;
import static com.valrovia.todo.Tomato.TomatoTestKit.snackbar;
import static com.valrovia.todo.Tomato.TomatoTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;
import com.un4seen.bass.BASS;
import com.valrovia.todo.CustomView.CircleSeekBar;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.R;
import com.valrovia.todo.Tomato.TomatoTestKit;
import com.valrovia.todo.Tomato.activity.TomatoActivity;
import com.valrovia.todo.Tomato.activity.TomatoChronoActivity;
import com.valrovia.todo.Tomato.activity.TomatoFocusActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.tomato.SoundPlayer;

/** The focus home: length on the ring, common lengths, mode, white noise and the related item. */
@RunWith(RobolectricTestRunner.class)
public class TomatoMainFragmentTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        TomatoTestKit.cleanUp();
    }

    private static String text(TomatoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next started intent, so each call sees a later start than the one before.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void ringSetsTheLengthWithin5To180AndTabsPickCountdownOrCountUp() {
        TomatoActivity a = openHome(null);
        // The ring's label starts at the default 25.
        assertEquals("25", text(a, R.id.tv_clock));
        View ring = a.findViewById(R.id.circleSeekBar);
        // points of an 880 px square scaled to the ring's (centre 440, 440): right of the centre
        // is a quarter turn, then round to the top
        float k = ring.getWidth() / 880f;
        // The points go right, bottom, left, top: a full turn, which holds at the maximum 180
        // instead of wrapping back to the start.
        drag(ring, new float[]{840 * k, 440 * k}, new float[]{440 * k, 840 * k}, new float[]{40 * k, 440 * k}, new float[]{440 * k, 40 * k});
        assertEquals(180, kv().getInt("FocusTime", 0));
        assertEquals("180", text(a, R.id.tv_clock));
        // just right of the top, going back the short way: the ring stops at 5
        drag(ring, new float[]{40 * k, 440 * k}, new float[]{440 * k, 840 * k}, new float[]{840 * k, 440 * k}, new float[]{450 * k, 40 * k});
        assertEquals(5, kv().getInt("FocusTime", 0));

        // On the countdown tab start launches TomatoFocusActivity; on the count-up tab the
        // chronometer shows and start launches TomatoChronoActivity.
        a.findViewById(R.id.btn_start).performClick();
        assertEquals(TomatoFocusActivity.class.getName(), started().getComponent().getClassName());
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_chronometer).getVisibility());
        TomatoTestKit.pause();
        a.findViewById(R.id.btn_start).performClick();
        assertEquals(TomatoChronoActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void commonLengthIsPickedAndADuplicateIsRefused() {
        TomatoActivity a = openHome(null);
        // The clock opens the common-length dialog: the five stored lengths fill cells 0–4 and
        // cell 5 is the add button.
        a.findViewById(R.id.cl_clock).performClick();
        idle(100);
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView cells = list.findViewById(R.id.rv_commonFocus);
        assertEquals("+", ((TextView) cells.getChildAt(5).findViewById(R.id.btn_minute)).getText().toString());
        // "+" opens the length picker at 25, which is already listed
        cells.getChildAt(5).findViewById(R.id.btn_minute).performClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        idle(100);
        assertTrue(snackbar(list.getWindow().getDecorView()).startsWith("你已经添加过这个常用时间啦"));
        // The refused duplicate leaves the stored list at its default.
        assertEquals("15|25|30|45|60", kv().getString("commonFocusDuration", "15|25|30|45|60"));

        // Cell 2 is 30: it sets FocusTime, moves the ring and closes the dialog.
        cells.getChildAt(2).findViewById(R.id.btn_minute).performClick();
        idle(400);
        assertEquals(30, kv().getInt("FocusTime", 0));
        // the ring runs from 5 to 180: 30 sits 25 of 175 along it
        assertEquals(25 * 359 / 175f, ((CircleSeekBar) a.findViewById(R.id.circleSeekBar)).angle, 0.01f);
        assertEquals("30", text(a, R.id.tv_clock));
        assertFalse(list.isShowing());

        // A long press edits a length: 确定 keeps the slid length in its place, 移除 removes it.
        a.findViewById(R.id.cl_clock).performClick();
        idle(100);
        cells = ShadowDialog.getLatestDialog().findViewById(R.id.rv_commonFocus);
        // Cell 1 is 25; sliding its picker to the end replaces it with 180, and the stored list
        // comes back in ascending order.
        cells.getChildAt(1).findViewById(R.id.btn_minute).performLongClick();
        idle(100);
        Dialog length = ShadowDialog.getLatestDialog();
        View slider = length.findViewById(R.id.fluidSlider);
        drag(slider, new float[]{slider.getWidth(), 1});
        length.findViewById(R.id.btn_confirm).performClick();
        idle(100);
        assertEquals("15|30|45|60|180", kv().getString("commonFocusDuration", "15|25|30|45|60"));
        // Cell 0 is 15; the picker's cancel-position button drops it, leaving four lengths.
        cells.getChildAt(0).findViewById(R.id.btn_minute).performLongClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        idle(100);
        assertEquals("30|45|60|180", kv().getString("commonFocusDuration", "15|25|30|45|60"));
    }

    @Test
    public void modeIsStoredAndStrictModeNeedsTheOverlayPermission() {
        TomatoActivity a = openHome(null);
        // Choosing flip mode stores FocusMode 2.
        a.findViewById(R.id.btn_mode).performClick();
        idle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_overturnMode).performClick();
        idle(1000);
        assertEquals(2, kv().getInt("FocusMode", 0));

        // FocusMode is set to 1 first so the fall back to 0 shows: strict mode without the overlay
        // permission stores 0 with a toast, and the same click stores 1 once the permission is
        // granted.
        kv().putInt("FocusMode", 1);
        TomatoTestKit.pause();
        a.findViewById(R.id.btn_mode).performClick();
        idle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_strictMode).performClick();
        idle(500);
        assertEquals(0, kv().getInt("FocusMode", -1));
        assertEquals("请授予悬浮窗所需权限:(", ShadowToast.getTextOfLatestToast());

        ShadowSettings.setCanDrawOverlays(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_strictMode).performClick();
        idle(1000);
        assertEquals(1, kv().getInt("FocusMode", 0));
    }

    @Test
    public void whiteNoisePlaysALocalFileAndDownloadsAMissingOne() throws Exception {
        // Sound 5 gets a one-byte local file, enough for it to play without a download.
        File rain = new File(SoundPlayer.getFilePath(5));
        rain.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(rain)) {
            out.write(1);
        }
        // The latch holds the server's reply for the forest sound until released, so the download
        // is still running when the sheet is tapped again.
        CountDownLatch release = new CountDownLatch(1);
        // Port 0 lets the system pick a free port; download.base points downloads at this server.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/timer/voice/forest.ogg", exchange -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            byte[] body = "OggS forest".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("download.base", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            TomatoActivity a = openHome(null);
            a.findViewById(R.id.btn_music).performClick();
            idle(500);
            Dialog sheet = ShadowDialog.getLatestDialog();
            RecyclerView cells = sheet.findViewById(R.id.rv_whiteNoise);
            // Cell 5 stores whiteNoise_type 5, and BASS reports its channel as playing.
            cells.getChildAt(5).performClick();
            idle(100);
            assertEquals(5, kv().getInt("whiteNoise_type", 0));
            assertEquals(BASS.BASS_ACTIVE_PLAYING, BASS.BASS_ChannelIsActive(SoundPlayer.getInstance().heHandle));

            File forest = new File(SoundPlayer.getFilePath(1));
            // With sound 1's file deleted, its cell asks before downloading.
            forest.delete();
            cells.getChildAt(1).performClick();
            idle(100);
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(shows(ask.getWindow().getDecorView(), "下载白噪音"));
            // The file's size, as the app's helper reads it at the download address, fills the message.
            TextView message = ask.findViewById(android.R.id.message);
            waitFor(() -> message.getText().toString().matches("白噪音文件大小为：.+B"));
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(100);
            // Tapping cell 1 again while its download is held shows the downloading snackbar.
            cells.getChildAt(5).performClick();
            cells.getChildAt(1).performClick();
            idle(100);
            assertEquals("正在下载白噪音", snackbar(sheet.getWindow().getDecorView()));

            // Once released, the download finishes, whiteNoise_type becomes 1 and the file holds
            // the served body.
            release.countDown();
            waitFor(() -> kv().getInt("whiteNoise_type", 0) == 1);
            assertEquals("OggS forest", new String(Files.readAllBytes(forest.toPath())));
        } finally {
            // A second countDown is harmless and frees a handler still waiting after a failed
            // assertion, so the server can stop.
            release.countDown();
            server.stop(0);
            System.clearProperty("download.base");
        }
    }

    @Test
    public void relatedToDoTravelsToTheFocusScreenAndAMissingOneFallsBack() {
        Table_Schedule_Parent todo = new Table_Schedule_Parent();
        todo.setUuid("todo-1");
        todo.setContent("写报告");
        todo.save();
        TomatoActivity a = openHome(null);
        a.findViewById(R.id.btn_relate).performClick();
        idle(100);
        // The schedule list fills after the dialog shows, so the code polls until its one row
        // appears.
        waitFor(() -> {
            RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_schedule);
            return rows != null && rows.getChildCount() == 1;
        });
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_schedule);
        rows.getChildAt(0).performClick();
        idle(100);
        assertEquals("写报告", text(a, R.id.btn_relate));
        // Start passes the to-do as relateType 1, with its uuid as relateAbstract.
        a.findViewById(R.id.btn_start).performClick();
        Intent focus = started();
        assertEquals(1, focus.getIntExtra("relateType", 0));
        assertEquals("todo-1", focus.getStringExtra("relateAbstract"));

        // opened for a to-do that is gone: no relation
        Bundle extras = new Bundle();
        extras.putInt("relateType", 1);
        extras.putString("relateAbstract", "deleted");
        // Opened with a uuid that no row has, the home shows the default label and starts the
        // focus activity with no relation extras.
        TomatoActivity b = openHome(new Intent().putExtras(extras));
        assertEquals("关联事件", text(b, R.id.btn_relate));
        TomatoTestKit.pause();
        b.findViewById(R.id.btn_start).performClick();
        assertFalse(started().hasExtra("relateType"));
    }
}
