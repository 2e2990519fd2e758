/*
 * Lets the user tick reminder offsets for a schedule, each stored as a pair of amount and unit,
 * where unit 0 is minutes, 1 is hours and anything else is days. The constructor relies on
 * initViews having assigned the list and buttons, then fills the list from the inner adapter. The
 * adapter shows six preset offsets followed by any existing reminders not among them, and
 * pre-checks the existing ones. The two buttons share one click listener told apart by an index,
 * and the caller is given RemindChangeCallBack to receive the resulting list.
 */
package com.valrovia.todo.Schedule.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.Base.BaseAlertDialog;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.viewHolder.VH_Remind;
import com.valrovia.todo.Util.ArrayUtils;

import java.util.LinkedHashSet;
import java.util.List;

public class Dialog_Schedule_remind extends BaseAlertDialog {
    public RemindChangeCallBack changeCallback;//回调
    public RemindAdapter remindAdapter;
    /**
     * The list passed in by the caller, kept as given.
     */
    public List<Pair<Integer, Integer>> reminds;
    public RecyclerView remindRecyclerView;
    public MaterialButton okButton;
    public MaterialButton cancelButton;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_remind;
    }

    @Override
    public final void initViews() {
        remindRecyclerView = findViewById(R.id.rv_dialog_rem);
        okButton = findViewById(R.id.btn_ok);
        cancelButton = findViewById(R.id.btn_cancel);
    }

    public Dialog_Schedule_remind(Context context, List<Pair<Integer, Integer>> reminds, RemindChangeCallBack callBack) {
        super(context);
        this.reminds = reminds;
        this.changeCallback = callBack;
        //初始化数据
        remindAdapter = new RemindAdapter(reminds);
        //设置
        remindRecyclerView.setAdapter(remindAdapter);
        // Index 0 marks the OK button and 1 the cancel button for the shared listener.
        okButton.setOnClickListener(new RemindButtonClickListener(this, 0));
        cancelButton.setOnClickListener(new RemindButtonClickListener(this, 1));

        dialog.getWindow().getAttributes().dimAmount = 0.6f;//调整背景灰度
    }

    //回调接口
    public interface RemindChangeCallBack {
        /**
         * Receives the reminders chosen in the dialog as a list of the same pair form.
         */
        void onRemindChanged(List<Pair<Integer, Integer>> newReminds);
    }

    public class RemindAdapter extends BaseQuickAdapter<Pair<Integer, Integer>, VH_Remind> {
        //已选中的提醒列表
        public LinkedHashSet<Pair<Integer, Integer>> selectedReminds = new LinkedHashSet<>();
        /**
         * The six fixed choices, in display order.
         */
        public LinkedHashSet<Pair<Integer, Integer>> allReminds = new LinkedHashSet<>();

        public RemindAdapter(@Nullable List<Pair<Integer, Integer>> data) {
            super(R.layout.item_remind, null);
            //设置提醒时间选择列表
            //0:准时提醒(time=0,type=0)
            allReminds.add(new Pair<>(0, 0));
            //1:5分钟提醒
            allReminds.add(new Pair<>(5, 0));
            //2:15分钟提醒
            allReminds.add(new Pair<>(15, 0));
            //3:30分钟提醒
            allReminds.add(new Pair<>(30, 0));
            //4:1小时提醒
            allReminds.add(new Pair<>(1, 1));
            //5:1天提醒
            allReminds.add(new Pair<>(1, 2));

            //设置默认和已有的提醒列表
            LinkedHashSet<Pair<Integer, Integer>> selectedReminds_tmp = new LinkedHashSet<>(allReminds);
            // Existing reminders are both pre-checked and added to the shown set; the
            // LinkedHashSet keeps the presets first and drops an entry equal to a preset, since
            // Pair compares both fields. With data (15,0) and (2,1), seven rows show and those two
            // are checked.
            if (!ArrayUtils.isEmpty(data)) {
                selectedReminds.addAll(data);
                selectedReminds_tmp.addAll(data);//加到显示列表里
            }
            //列表内容赋值
            E(selectedReminds_tmp);
        }

        @Override
        public final void convert(@NonNull VH_Remind holder, Pair<Integer, Integer> item) {
            // Unit 0 reads as minutes, 1 as hours, any other value as days.
            String unitText = item.second == 0 ? "分钟" : item.second == 1 ? "小时" : "天";
            // An amount of 0 reads as on time whatever the unit; (1,2) reads as 提前 1 天.
            String timeText = item.first == 0 ? "准时" : String.format("提前 %d %s", item.first, unitText);
            holder.ck_remind.setText(timeText);
            // The listener is replaced on every bind so a recycled checkbox acts on this row's
            // pair.
            holder.ck_remind.setOnCheckedChangeListener(new RemindCheckedListener(this, item));
            holder.ck_remind.setChecked(selectedReminds.contains(item));
        }
    }
}
