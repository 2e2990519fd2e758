package schedulefinish;

import android.content.Context;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
<<<<<<< HEAD
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
=======
>>>>>>> schedule
import com.valrovia.todo.R;

import java.util.Collections;

import app.base.BaseDialog;
<<<<<<< HEAD
import schedulebus.ScheduleEventBus;

/**
 * Asks before the schedule widget finishes a to-do that has subtasks: confirming finishes it and
 * its subtasks, as the widget does at once for a to-do without any.
 */
public final class ScheduleFinishDialog extends BaseDialog {
    public final String scheduleUuid;
    public TextView tvTitle, tvContent;
    public MaterialButton btnCancel, btnConfirm;

    public ScheduleFinishDialog(Context context, String scheduleUuid) {
        super(context);
        this.scheduleUuid = scheduleUuid;
        tvTitle.setText("完成待办");
        tvContent.setText("该待办含有子待办，完成后子待办将一并完成");
=======
import schedule.ScheduleParent;
import schedulebus.ScheduleEventBus;

/**
 * Asks before the schedule widget finishes a to-do that has subtasks. Confirming finishes the
 * to-do and its subtasks as its checkbox in the app does, then tells the lists and widgets.
 */
public final class ScheduleFinishDialog extends BaseDialog {
    public final ScheduleParent schedule;
    public TextView tvTitle, tvContent;
    public MaterialButton btnCancel, btnConfirm;

    public ScheduleFinishDialog(Context context, String uuid) {
        super(context);
        schedule = ScheduleParent.findByUuid(uuid);
        tvTitle.setText(schedule.content);
        tvContent.setText(String.format("该待办有%d项子待办，将一并完成", schedule.childNodes.size()));
>>>>>>> schedule
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(v -> dismissDialog());
        btnConfirm.setText("完成");
        btnConfirm.setOnClickListener(v -> {
<<<<<<< HEAD
            Table_Schedule_Parent.updateFinish(this.scheduleUuid, true);
            ScheduleEventBus.getDefault().notifyFinishChanged(Collections.singletonList(this.scheduleUuid), true);
=======
            schedule.updateFinish(mContext, true);
            ScheduleEventBus.getInstance().notifyFinishChanged(Collections.singletonList(schedule.uuid), true);
>>>>>>> schedule
            dismissDialog();
        });
    }

    @Override
<<<<<<< HEAD
    public int getLayoutId() {
=======
    public final int getLayoutId() {
>>>>>>> schedule
        return R.layout.dialog_cancel_base;
    }

    @Override
<<<<<<< HEAD
    public void onInit() {
=======
    public final void onInit() {
>>>>>>> schedule
        tvTitle = findView(R.id.tv_title);
        tvContent = findView(R.id.tv_content);
        btnCancel = findView(R.id.btn_cancel);
        btnConfirm = findView(R.id.btn_confirm);
    }
}
