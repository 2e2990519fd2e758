/*
 * Runs one of four dialog jobs chosen by type, with target cast to the matching class. Type 0 pads
 * the relate dialog's tab strip. Type 1 opens TomatoFocusActivity or TomatoChronoActivity for the
 * lock popup. Type 2 builds the relate dialog's pager adapter and queues view work on the dialog's
 * handler. Any other type loads a schedule's children from LitePal before queuing the UI update.
 * Type 2 and the default case do their own work here and hand view changes to the handler.
 */
package com.valrovia.todo.Tomato.dialog;

import android.content.Intent;
import android.os.Handler;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Child;
import com.valrovia.todo.Schedule.fragment.ScheduleUiTask;
import com.valrovia.todo.Tomato.activity.TomatoChronoActivity;
import com.valrovia.todo.Tomato.activity.TomatoFocusActivity;

import java.util.ArrayList;

import org.litepal.LitePal;

import schedule.ScheduleChild;
import app.home.ScheduleChildAdapter;
import task.StartActivityTask;
import app.toolkit.AppUtils;

public final class TomatoDialogTask implements Runnable {
    public final int type;
    public final Object target;

    public TomatoDialogTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                TomatoRelateDialog dialog = ((Tomato_dialog_relate$1) target).dialog;
                // 设置内边距
                // The tab strip is TabLayout's only child.
                LinearLayout d_field = (LinearLayout) dialog.tabLayout.getChildAt(0);
                // The tab strip gets 12dp of padding on each side. The tab layout's left margin
                // then shrinks by the same 12dp, so the first tab's start stays where it was.
                d_field.setPadding(
                        AppUtils.dpToPx(dialog.requireContext(), 12), 0,
                        AppUtils.dpToPx(dialog.requireContext(), 12), 0);
                // 设置左间距
                ((ConstraintLayout.LayoutParams) dialog.tabLayout.getLayoutParams()).leftMargin -= AppUtils.dpToPx(dialog.requireContext(), 12);
                break;
            }
            case 1: {
                Tomato_dialog_lock dialog = (Tomato_dialog_lock) target;
                Intent intent = new Intent(dialog.getContext(), dialog.mode == 0 ? TomatoFocusActivity.class : TomatoChronoActivity.class);
                // The new Handler() that posts the start binds to the calling thread's Looper, so
                // this type must run on a thread that has one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // 启动Activity
                new Handler().post(new StartActivityTask(12, dialog, intent));
                break;
            }
            case 2: {
                TomatoRelateDialog dialog = (TomatoRelateDialog) target;
                dialog.pagerAdapter = dialog.new RelatePagerAdapter(dialog);
                dialog.handler.post(new ScheduleUiTask(3, dialog));
                // Posted after the ScheduleUiTask, so it runs once that task has run.
                dialog.handler.post(() -> dialog.viewPager.registerOnPageChangeCallback(new EmptyPageChangeCallback()));
                break;
            }
            default: {
                RelateScheduleDialog dialog = (RelateScheduleDialog) target;
                // 查询日程子项
                dialog.adapter = new ScheduleChildAdapter();
                String parentUuid = dialog.schedule.uuid;
                ArrayList<ScheduleChild> scs = new ArrayList<>();
                // Loads every child row whose parent_uuid equals the schedule's uuid; if there are
                // no rows, the adapter gets an empty list.
                for (Table_Schedule_Child table_scheduleChild : LitePal.where("parent_uuid = ?", parentUuid).find(Table_Schedule_Child.class)) {
                    scs.add(new ScheduleChild(table_scheduleChild));
                }
                dialog.adapter.setList(scs);
                // 更新UI
                dialog.handler.post(new ScheduleUiTask(4, dialog));
            }
        }
    }
}
