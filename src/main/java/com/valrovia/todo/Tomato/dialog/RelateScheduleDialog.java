/*
 * Shows a schedule's content in a dialog with finish and close buttons. The constructor uses the
 * fields that onInit fills from dialog_tomato_relate_schedule, so those lookups must already be
 * done before the text is set and the buttons are wired, or the fields are still null. A
 * TomatoDialogTask with code 3 is started on its own thread first, so it runs alongside the rest
 * of the constructor.
 */
package com.valrovia.todo.Tomato.dialog;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.ClickByKind;
import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.R;

import app.home.ScheduleChildAdapter;
import app.base.BaseActivity;
import app.base.BaseDialog;
import schedule.ScheduleParent;

public final class RelateScheduleDialog extends BaseDialog {
    /**
     * Kept after construction; only its content is read in this class.
     */
    public final ScheduleParent schedule;
    public TextView contentText;
    public RecyclerView relatedList;
    public ScheduleChildAdapter adapter;
    public MaterialButton finishButton;
    public MaterialButton closeButton;
    public RelateScheduleDialog(BaseActivity activity, ScheduleParent schedule){
        super(activity);
        this.schedule = schedule;
        new Thread(new TomatoDialogTask(3,this)).start();
        contentText.setText(schedule.content);
        finishButton.setOnClickListener(new ClickByKind(29,this));
        closeButton.setOnClickListener(new DialogClickListener(2,this));
    }

    @Override
    public void onInit() {
        contentText = findView(R.id.tv_content);
        TextView moreText = findView(R.id.tv_more);
        relatedList = findView(R.id.rv_child);
        finishButton = findView(R.id.btn_finish);
        closeButton = findView(R.id.btn_close);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tomato_relate_schedule;
    }
}
