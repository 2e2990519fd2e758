/*
 * Does one of two jobs chosen by which constructor built it. Built for an adapter, it loads one
 * label's unpinned days with a join query. It sorts them with the adapter's comparator, stores
 * them in slot 1 of a shared list array and counts down a latch so a waiting thread can go on.
 * Built for the add screen, it adds a label chip to the label group. It checks the chip when the
 * label's uuid matches the given one. The four-argument fields are reused with different types per
 * mode.
 */
package com.valrovia.todo.Days.activity;

import android.database.Cursor;

import com.google.android.material.chip.Chip;
import com.valrovia.todo.DataBase.day.Table_DayLabel;
import com.valrovia.todo.Days.adapter.DayAdapter;

import app.day.Day;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.litepal.LitePal;

public final class DayLabelLoader implements Runnable {
    /**
     * 1 comes from the adapter constructor and 0 from the activity constructor; no other value is
     * ever set.
     */
    public final int mode;
    public final Object owner;
    /**
     * In mode 1 this is the label whose days are loaded; in mode 0 it is the label uuid that
     * should be pre-checked.
     */
    public final String uuid;
    /**
     * Mode 1 holds the shared List<Day>[] array; mode 0 holds the Chip to add.
     */
    public final Object payload;
    /**
     * Mode 1 holds the CountDownLatch; mode 0 holds the Table_DayLabel the chip stands for.
     */
    public final Object extra;

    public DayLabelLoader(DayAdapter adapter, String uuid, List<Day>[] lists, CountDownLatch latch) {
        this.mode = 1;
        this.owner = adapter;
        this.uuid = uuid;
        this.payload = lists;
        this.extra = latch;
    }

    public DayLabelLoader(DayAddActivity activity, Chip chip, Table_DayLabel label, final String dayLabel) {
        this.mode = 0;
        this.owner = activity;
        this.payload = chip;
        this.extra = label;
        this.uuid = dayLabel;
    }

    @Override
    public void run() {
        switch (mode) {
            case 1 -> {
                DayAdapter adapter = (DayAdapter) owner;
                @SuppressWarnings("unchecked")
                List<Day>[] lists = (List<Day>[]) payload;
                CountDownLatch latch = (CountDownLatch) extra;
                // 加载该标签下未置顶的日子
                String labelSQL = "select day.* from Table_Link_Day_Label as link " +
                        "inner join Table_Day as day on link.day_uuid = day.uuid " +
                        "where link.label_uuid = ? and day.top = 0";
                // The label uuid is bound to the ? placeholder, and day.top = 0 leaves pinned days
                // out.
                Cursor labelCursor = LitePal.findBySQL(labelSQL, uuid);
                // Only slot 1 is written, so the array must have at least two slots; a fresh list
                // replaces whatever the slot held before.
                lists[1] = new ArrayList<>(labelCursor.getCount());
                lists[1].addAll(Day.fromCursor(labelCursor, new ArrayList<>()));
                // Sorted before the countdown, so a thread waiting on the latch always sees the
                // final order.
                Collections.sort(lists[1], adapter.comparator);
                // Counting down last makes all writes above visible to any thread that returns
                // from await on this latch.
                latch.countDown();
            }
            case 0 -> {
                DayAddActivity activity = (DayAddActivity) owner;
                Chip chip = (Chip) payload;
                Table_DayLabel label = (Table_DayLabel) extra;
                // This touches the view tree, so mode 0 must run on the main thread.
                activity.labelGroup.addView(chip);
                // Exactly one chip matches when label uuids are unique; an unmatched uuid leaves
                // every chip unchecked.
                chip.setChecked(label.getUuid().equals(uuid));
            }
        }
    }
}
