/*
 * Runs one of four setup jobs for a day screen, chosen by the kind given with the host activity,
 * which run() casts to the activity type that branch needs. Kind 0 paints the detail screen's
 * content background from the day's gradient colours or, when there are none, from a colour taken
 * from the image palette. Kind 1 loads every day label from LitePal and queues chips for them on
 * the edit screen's handler. Kind 2 and any other kind build empty adapters and post
 * DayActivityUiTask to attach them. A host of the wrong type for its kind fails with
 * ClassCastException.
 */
package com.valrovia.todo.Days.activity;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.base.BaseActivity;
import app.toolkit.ValueArrays;
import worker.DispatchRunnable;
import binders.ChipBinder;
import com.google.android.material.chip.Chip;
import com.valrovia.todo.DataBase.day.Table_DayLabel;
import com.valrovia.todo.Days.adapter.DayRecordAdapter;
import com.valrovia.todo.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public final class DayActivityInitTask implements Runnable {

    public final int kind;
    public final BaseActivity host;

    public DayActivityInitTask(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.host = baseActivity;
    }

    @Override
    public final void run() {
        // Any kind other than 0, 1 or 2 falls to the record branch, so for those the host must be
        // a DayRecordActivity.
        switch (this.kind) {
            case 0:
                DayDetailActivity dayDetailActivity = (DayDetailActivity) this.host;
                String[] strArr = dayDetailActivity.dayInfo.gradientColors;
                if (strArr != null) {
                    // A gradient needs at least two colours, so a one-element or empty array falls
                    // back to the fixed gradient resource.
                    if (strArr.length >= 2) {
                        dayDetailActivity.findViewById(android.R.id.content).setBackground(new GradientDrawable(GradientDrawable.Orientation.BR_TL, ValueArrays.parseColors(dayDetailActivity.dayInfo.gradientColors)));
                        return;
                    } else {
                        dayDetailActivity.findViewById(android.R.id.content).setBackgroundResource(R.drawable.gradient_bg_5);
                        return;
                    }
                }
                // This path needs the palette to be set already, as DayActivityUiTask kind 0 does
                // before posting this task. Each lookup uses the previous result as its default,
                // so the first swatch present wins in the order vibrant, dark vibrant, muted, dark
                // muted, and black23 is used only when none of them exist.
                androidx.palette.graphics.Palette themePalette = dayDetailActivity.appBarHelper;
                int color = dayDetailActivity.getResources().getColor(R.color.black23);
                themePalette.getClass();
                int colorFor = themePalette.getColorForTarget(androidx.palette.graphics.Target.DARK_MUTED, color);
                int colorFor2 = themePalette.getColorForTarget(androidx.palette.graphics.Target.MUTED, colorFor);
                int colorFor3 = themePalette.getColorForTarget(androidx.palette.graphics.Target.DARK_VIBRANT, colorFor2);
                dayDetailActivity.findViewById(android.R.id.content).setBackground(new ColorDrawable(themePalette.getColorForTarget(androidx.palette.graphics.Target.VIBRANT, colorFor3)));
                return;
            case 1:
                final DayEditActivity dayEditActivity = (DayEditActivity) this.host;
                int i = DayEditActivity.DEFAULT_FLAG;
                dayEditActivity.getClass();
                // The query runs on the calling thread. The live screen is only changed through
                // the handler posts below.
                final List findAll = LitePal.findAll(Table_DayLabel.class, new long[0]);
                // DispatchRunnable kind 11 gets the whole label list. It is posted before any
                // chip, so it runs ahead of them on the same handler.
                dayEditActivity.handler.post(new DispatchRunnable(11, dayEditActivity, findAll));
                Iterator it = findAll.iterator();
                while (it.hasNext()) {
                    final Table_DayLabel table_DayLabel = (Table_DayLabel) it.next();
                    // Each chip is inflated and given the label's name, with the label's uuid as
                    // its tag, before it is handed to ChipBinder through the handler.
                    final Chip chip = (Chip) View.inflate(dayEditActivity, R.layout.item_label, null);
                    chip.setText(table_DayLabel.getName());
                    chip.setTag(table_DayLabel.getUuid());
                    dayEditActivity.handler.post(new ChipBinder(dayEditActivity, chip, table_DayLabel, 2));
                }
                return;
            case 2:
                DayLabelActivity dayLabelActivity = (DayLabelActivity) this.host;
                int i2 = DayLabelActivity.DEFAULT_FLAG;
                // The adapter starts empty. DayActivityUiTask kind 2, posted next, attaches it to
                // the label list.
                dayLabelActivity.labelAdapter = dayLabelActivity.new DayLabelAdapter(new ArrayList());
                dayLabelActivity.handler.post(new DayActivityUiTask(dayLabelActivity, 2));
                return;
            default:
                DayRecordActivity dayRecordActivity = (DayRecordActivity) this.host;
                // The record adapter is bound to this screen's day uuid and starts empty. Its
                // attaching task goes to handler2, not handler.
                dayRecordActivity.recordAdapter = new DayRecordAdapter(dayRecordActivity, dayRecordActivity.dayUuid, new ArrayList());
                dayRecordActivity.handler2.post(new DayActivityUiTask(dayRecordActivity, 3));
                return;
        }
    }
}
