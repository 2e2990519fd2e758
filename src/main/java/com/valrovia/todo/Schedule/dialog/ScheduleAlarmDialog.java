/*
 * Shows a list of reminder options with check boxes and hands the checked ones back to a listener.
 * The adapter merges a fixed set of default options with the reminders passed in, which start
 * checked, and tracks the checks in its own set. Confirm sends a copy of that set, in the order
 * the items were checked, and dismisses the dialog; cancel only dismisses it.
 */
package com.valrovia.todo.Schedule.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.viewHolder.VH_Remind;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.base.BaseDialog;
import app.toolkit.ValueArrays;

public final class ScheduleAlarmDialog extends BaseDialog {
    public RecyclerView rvAlarm;
    public MaterialButton btnConfirm;
    public MaterialButton btnCancel;
    public final OnRemindConfirmListener listener;
    public RemindAdapter adapter;

    public ScheduleAlarmDialog(Context context, List list, OnRemindConfirmListener listener) {
        super(context);
        this.listener = listener;
        RemindAdapter remindAdapter = adapter = new RemindAdapter(list);
        rvAlarm.setAdapter(remindAdapter);
        btnConfirm.setOnClickListener(v -> {
            // A copy is handed over so that the caller's list and the adapter's set stay
            // independent afterwards.
            listener.onConfirm(new ArrayList<>(adapter.selected));
            mDialog.dismiss();
        });
        btnCancel.setOnClickListener(v -> mDialog.dismiss());
        // 0.6 darkens the screen behind the dialog more than the usual dim level.
        mDialog.getWindow().getAttributes().dimAmount = 0.6F;
    }

    @Override
    public final void onInit() {
        rvAlarm = (RecyclerView) findView(R.id.rv_alarm);
        btnConfirm = (MaterialButton) findView(R.id.btn_confirm);
        btnCancel = (MaterialButton) findView(R.id.btn_cancel);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_schedule_alarm;
    }

    public interface OnRemindConfirmListener {
        void onConfirm(List<Pair<Integer, Integer>> reminds);
    }

    public final class RemindAdapter extends BaseQuickAdapter<Pair<Integer, Integer>, VH_Remind> {
        /**
         * Pairs compare by their values, so a passed-in reminder equal to a default option refers
         * to the same entry; insertion order becomes the order delivered on confirm.
         */
        public final LinkedHashSet<Pair<Integer, Integer>> selected = new LinkedHashSet<>();

        public RemindAdapter(List list) {
            super(R.layout.item_schedule_remind, null);
            // 默认提醒选项：(数值, 单位)，单位 0 分钟、1 小时、2 天
            AbstractCollection collection = new LinkedHashSet<>();
            Integer zero = 0;
            collection.add(new Pair<>(zero, zero));
            Integer five = 5;
            collection.add(new Pair<>(five, zero));
            Integer fifteen = 15;
            collection.add(new Pair<>(fifteen, zero));
            Integer thirty = 30;
            collection.add(new Pair<>(thirty, zero));
            Integer one = 1;
            collection.add(new Pair<>(one, one));
            Integer two = 2;
            collection.add(new Pair<>(one, two));
            // Passed-in reminders are appended after the defaults, and any that equal a default
            // are merged with it, so each option appears once; for example, passing (5, 0) and
            // (10, 0) adds only one row, for 10 minutes.
            AbstractCollection items = new LinkedHashSet<>(collection);
            if (!ValueArrays.isEmptyCollection(list)) {
                selected.addAll(list);
                items.addAll(list);
            }
            setList(items);
        }

        @Override
        protected final void convert(VH_Remind holder, Pair<Integer, Integer> item) {
            VH_Remind remind = (VH_Remind) holder;
            Pair pair = (Pair) item;
            // A unit index of 0 or 1 has its own label, and any other index falls through to the
            // third label.
            String unit = ((Integer) pair.second).intValue() == 0 ? "\u5206\u949f"
                    : ((Integer) pair.second).intValue() == 1 ? "\u5c0f\u65f6" : "\u5929";
            TextView ck_remind = remind.ck_remind;
            Object value;
            Object amount = value = pair.first;
            ck_remind.setText(((Integer) value).intValue() == 0 ? "\u51c6\u65f6"
                    : String.format("\u63d0\u524d %d %s", amount, unit));
            // The listener is replaced before setChecked below, because the check box is recycled
            // and would otherwise update the set for the item it was bound to before.
            remind.ck_remind.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selected.add(pair);
                } else {
                    selected.remove(pair);
                }
            });
            // This fires the new listener, but it only adds or removes the same pair according to
            // its current membership, so the set is unchanged.
            remind.ck_remind.setChecked(selected.contains(pair));
        }
    }
}
