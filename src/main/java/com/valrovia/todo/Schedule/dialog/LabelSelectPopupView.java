/*
 * Dialog for picking schedule labels from the label-selection layout. The constructor replaces a
 * null label list with an empty one and stores it with the listener. It then binds the chip group,
 * starts a background SwitchTask on this dialog and attaches handler objects to the cancel and
 * save buttons. Results are reported through LabelSelectListener.onLabelsSelected as an ArrayList.
 */
package com.valrovia.todo.Schedule.dialog;

import android.content.Context;

import com.google.android.exoplayer2.ui.ClickByKind;
import com.google.android.exoplayer2.ui.ClickByKind2;
import com.google.android.material.chip.ChipGroup;
import com.valrovia.todo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.BaseDialog;
import app.callbacks2.SwitchTask;
import schedule.ScheduleLabel;

public final class LabelSelectPopupView extends BaseDialog {

    public final LabelSelectListener listener;
    public final List<ScheduleLabel> labels;
    public HashMap labelMap;
    public ChipGroup labelGroup;

    public LabelSelectPopupView(Context context, List<ScheduleLabel> labels, LabelSelectListener listener) {
        super(context);
        if(labels==null){
            labels=new ArrayList<>();
        }

        this.labels = labels;
        this.listener = listener;
        labelGroup = (ChipGroup) findView(R.id.cg_label);
        // All fields are assigned before start(), so their values are visible to the new thread.
        new Thread(new SwitchTask(0, this)).start();
        findView(R.id.btn_cancel).setOnClickListener(new ClickByKind(23, this));
        findView(R.id.btn_save).setOnClickListener(new ClickByKind2(22, this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_schedule_label_select;
    }


    public interface LabelSelectListener {
        void onLabelsSelected(ArrayList selectedLabelIds);
    }

}
