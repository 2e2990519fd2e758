/*
 * Exercises a day's record list, add and edit screens under Robolectric with the app's own
 * Application, without DayTestBase. Loading, saving and image merging can finish after the
 * triggering call returns, so await polls a condition while idling the main looper. open waits for
 * the list adapter, next builds whatever screen the last one started, and row forces a layout so
 * views exist at a position. The image picker is never shown: pickerReady clears its repeat-open
 * guard, and picked checks that its activity was started and feeds test-written PNGs straight to
 * the registered result callback. The tests cover year grouping, adding with images and a merged
 * JPEG, the nine-image limit, editing, confirmed deletion and the image viewer.
 */
package com.valrovia.todo.Days.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.day.DayRecord;
import app.toolkit.AppUtils;
import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.ImagePreviewActivity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.valrovia.todo.DataBase.day.Table_DayRecord;
import com.valrovia.todo.DataBase.day.Table_DayRecord_Image;
import com.valrovia.todo.Days.adapter.DayRecordAdapter.YearHeader;
import com.valrovia.todo.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A day's records ("时光"), opened as the detail menu opens them, with the app's Application. */
@RunWith(RobolectricTestRunner.class)
public class DayRecordActivityTest {

    /**
     * Polls every 10 ms for up to 10 s, idling the main looper each time so posted results get
     * delivered. A condition that never holds fails with "timed out" instead of hanging.
     */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Writes a record row directly, with its date parsed as yyyy-MM-dd. The assertion fails the
     * test if LitePal refuses to save it.
     */
    static void record(String uuid, String day, String date, String content) throws Exception {
        Table_DayRecord r = new Table_DayRecord(content);
        r.setUuid(uuid);
        r.setDay_uuid(day);
        r.setDate(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(date));
        r.setUpdateTime("1");
        assertTrue(r.save());
    }

    /**
     * Returns the first record matching a one-argument LitePal where clause.
     */
    static Table_DayRecord stored(String where, String arg) {
        return LitePal.where(where, arg).findFirst(Table_DayRecord.class);
    }

    /**
     * setup() can return before the records are loaded, so the helper waits until the list has its
     * adapter.
     */
    static DayRecordActivity open(String day) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayRecordActivity.class).putExtra("DayUuid", day);
        DayRecordActivity a = Robolectric.buildActivity(DayRecordActivity.class, intent).setup().get();
        await(() -> a.recordList.getAdapter() != null);
        return a;
    }

    /**
     * Takes the intent the given activity started last and checks its target class. It then builds
     * that activity from the same intent, keeping its extras.
     */
    static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView only creates child views once measured and laid out, so the list is given
        // a fixed 1080 by 4000 size first. Without it findViewByPosition finds no view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** PictureSelector ignores an open within 600 ms of the last; SystemClock restarts with each test. */
    static void pickerReady() throws Exception {
        // Zeroes the picker's static last-open time by reflection, then advances the main looper
        // clock one second, past the 600 ms window.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** PictureSelector's activity was started: hands the app's result callback files the test writes. */
    static List<LocalMedia> picked(Context context, int count) throws Exception {
        // The picker's start intent is read from the Application's shadow, not from the screen's.
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each file is a real 40 by 30 PNG in the cache dir, named by nanoTime so repeated
            // picks in one test do not collide.
            File file = new File(context.getCacheDir(), System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setMimeType("image/png");
            picked.add(media);
        }
        // Calls the result listener registered on the selector config, as the picker would after a
        // selection, then idles so the adapter updates.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        shadowOf(Looper.getMainLooper()).idle();
        return picked;
    }

    /** Taps the add tile and picks count images. */
    static void pick(RecyclerView list, int count) throws Exception {
        pickerReady();
        // The add tile is the last adapter item, so that row is tapped.
        row(list, list.getAdapter().getItemCount() - 1).performClick();
        picked(list.getContext(), count);
    }

    /** Long-presses a row and picks an item of its context menu. */
    static void contextItem(DayRecordActivity a, int position, int item) throws Exception {
        // Row 0 of a one-year list is its year header, so callers pass 1 for the first record.
        com.valrovia.todo.ContextMenus.pick(a, row(a.recordList, position), item);
    }

    @Test
    public void addsRecordsNewestFirstUnderYearHeaders() throws Exception {
        // Records r1 and r2 belong to d1 and r3 to d2. The d1 list therefore holds two records
        // under the headers 2023 and 2020, newest year first: four entries in all.
        record("r1", "d1", "2020-05-01", "old");
        record("r2", "d1", "2023-06-01", "new");
        record("r3", "d2", "2024-01-01", "other day");
        DayRecordActivity list = open("d1");
        List<?> data = list.recordAdapter.getData();
        assertEquals(4, data.size());
        assertEquals(new YearHeader(2023), data.get(0));
        assertEquals("new", ((DayRecord) data.get(1)).content);
        assertEquals(new YearHeader(2020), data.get(2));
        assertEquals("old", ((DayRecord) data.get(3)).content);

        list.addButton.performClick();
        DayRecordAddActivity add = next(list, DayRecordAddActivity.class);
        await(() -> add.imageAdapter != null);
        pick(add.imageList, 2);
        // The trailing space is dropped on save, since the row is later found by the content
        // "hello".
        add.contentInput.setText("hello ");
        assertTrue(add.toolbar.getMenu().performIdentifierAction(R.id.item_day_submit, 0));
        assertTrue(add.isFinishing());

        // The data list read before adding now starts with a header for the current year followed
        // by the new record, so the same list was updated in place.
        Table_DayRecord saved = stored("content = ?", "hello");
        assertEquals("d1", saved.getDay_uuid());
        assertEquals(2, Table_DayRecord_Image.getImageUris(saved.getUuid()).size());
        assertEquals(new YearHeader(Calendar.getInstance().get(Calendar.YEAR)), data.get(0));
        assertEquals(saved.getUuid(), ((DayRecord) data.get(1)).uuid);
        // The merged image may still be in progress. Waiting for more than two bytes lets the
        // header read below see both bytes.
        File merged = new File(saved.getMergeImgUri());
        await(() -> merged.length() > 2);
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(merged)) {
            assertEquals(2, in.read(head));
        }
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head); // a JPEG
    }

    @Test
    public void picksUpToNineImagesAndSavesTextOnlyRecords() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayRecordAddActivity.class).putExtra("DayUuid", "d3");
        DayRecordAddActivity add = Robolectric.buildActivity(DayRecordAddActivity.class, intent).setup().get();
        await(() -> add.imageAdapter != null);
        pick(add.imageList, 2);
        // After two picks the adapter shows them plus the add tile.
        assertEquals(3, add.imageAdapter.getItemCount()); // two images and the add tile
        pick(add.imageList, 7);
        // The second pick may take only 9 minus 2, seven images. At nine the add tile disappears,
        // so data size and item count match.
        assertEquals(7, SelectorProviders.getInstance().getSelectorConfig().maxSelectNum);
        assertEquals(9, add.imageAdapter.getData().size());
        assertEquals(9, add.imageAdapter.getItemCount()); // no add tile at nine

        // A second add screen with only text must save with no merged image and no image rows.
        DayRecordAddActivity text = Robolectric.buildActivity(DayRecordAddActivity.class, intent).setup().get();
        await(() -> text.imageAdapter != null);
        text.contentInput.setText("only words");
        assertTrue(text.toolbar.getMenu().performIdentifierAction(R.id.item_day_submit, 0));
        Table_DayRecord saved = stored("content = ?", "only words");
        assertNull(saved.getMergeImgUri());
        assertTrue(Table_DayRecord_Image.getImageUris(saved.getUuid()).isEmpty());
    }

    @Test
    public void editsRecordFromItsContextMenu() throws Exception {
        record("e1", "d4", "2022-03-04", "before");
        DayRecordActivity list = open("d4");
        contextItem(list, 1, R.id.item_dayRecord_edit);
        DayRecordEditActivity edit = next(list, DayRecordEditActivity.class);
        assertEquals("before", edit.contentInput.getText().toString());
        // The date 2022-03-04 is shown as 2022年3月4日, without zero padding.
        assertEquals("2022年3月4日", edit.dateText.getText().toString());
        edit.contentInput.setText("after");
        // AppUtils.lastClickTime is zeroed before the submit, as pickerReady does for the picker's
        // own timestamp.
        AppUtils.lastClickTime = 0;
        assertTrue(edit.toolbar.getMenu().performIdentifierAction(R.id.item_day_submit, 0));
        assertEquals("after", stored("uuid = ?", "e1").getContent());
        // Row 1 of the list, under its year header, shows the new content without a reopen.
        assertEquals("after", ((DayRecord) list.recordAdapter.getData().get(1)).content);

        // An edit screen created from an intent with no extras must finish during create.
        DayRecordEditActivity none = Robolectric.buildActivity(DayRecordEditActivity.class, new Intent()).create().get();
        assertTrue(none.isFinishing());
    }

    @Test
    public void deletesRecordOnlyAfterConfirm() throws Exception {
        record("x1", "d5", "2021-01-01", "to go");
        DayRecordActivity list = open("d5");
        contextItem(list, 1, R.id.item_dayRecord_delete);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("确定删除该时光吗？", content.getText().toString());
        // Cancel closes the dialog and leaves the record in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertEquals(1, LitePal.findAll(Table_DayRecord.class).size());

        contextItem(list, 1, R.id.item_dayRecord_delete);
        AppUtils.lastClickTime = 0;
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals(0, LitePal.findAll(Table_DayRecord.class).size());
        assertTrue(list.recordAdapter.getData().isEmpty()); // the year header went with its only record
    }

    @Test
    public void tappingImagesOpensTheViewer() throws Exception {
        // Two image rows are linked to record v1 in the order /a.png, /b.png.
        record("v1", "d6", "2021-01-01", "with images");
        List<Table_DayRecord_Image> images = new ArrayList<>();
        images.add(new Table_DayRecord_Image("/a.png", null));
        images.add(new Table_DayRecord_Image("/b.png", null));
        Table_DayRecord_Image.insertByRecord("v1", images);
        DayRecordActivity list = open("d6");
        // Tapping the image of the record's row opens ImagePreviewActivity with both paths in that
        // order.
        row(list.recordList, 1).findViewById(R.id.iv_image).performClick();
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of("/a.png", "/b.png"), ImagePreview.getInstance().getImageList());
    }
}
