/*
 * A dialog for choosing schedule labels. The constructor keeps the given label list, finds the
 * chip group, starts a background thread running DataLoadTask, and wires the add and confirm
 * buttons to ClickAction with codes 0 and 1. Results go out through LabelSelectCallback.
 */
package com.valrovia.todo.Schedule.dialog;

import android.content.Context;

import com.google.android.material.chip.ChipGroup;
import com.valrovia.todo.Base.BaseAlertDialog;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.entity.Schedule_Label;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Dialog_ScheduleLabel_select extends BaseAlertDialog {
    public ChipGroup chipGroup;

    public List<Schedule_Label> labels;
    public HashMap labelMap;
    public LabelSelectCallback callback;

    public Dialog_ScheduleLabel_select(Context context, List<Schedule_Label> labelList, LabelSelectCallback callback) {
        super(context);
        // A null list is replaced by an empty one, so later code can iterate labels without a null
        // check.
        this.labels = labelList == null ? new ArrayList<>() : labelList;
        this.callback = callback;

        chipGroup = (ChipGroup) findView(R.id.chipGroup_SLDS);
        Thread thread = new Thread(new DataLoadTask(Dialog_ScheduleLabel_select.this, 0));
        thread.start();

        findView(R.id.btn_SL_add).setOnClickListener(new ClickAction(Dialog_ScheduleLabel_select.this, 0));
        findView(R.id.btn_SL_confirm).setOnClickListener(new ClickAction(Dialog_ScheduleLabel_select.this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_schedulelabel_select;
    }

    public interface LabelSelectCallback {
        void onLabelsSelected(List<Schedule_Label> selectedLabels);
    }
}
