package schedulefinish;

import android.content.Context;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.R;

import java.util.Collections;

import app.base.BaseDialog;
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
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(v -> dismissDialog());
        btnConfirm.setText("完成");
        btnConfirm.setOnClickListener(v -> {
            Table_Schedule_Parent.updateFinish(this.scheduleUuid, true);
            ScheduleEventBus.getDefault().notifyFinishChanged(Collections.singletonList(this.scheduleUuid), true);
            dismissDialog();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cancel_base;
    }

    @Override
    public void onInit() {
        tvTitle = findView(R.id.tv_title);
        tvContent = findView(R.id.tv_content);
        btnCancel = findView(R.id.btn_cancel);
        btnConfirm = findView(R.id.btn_confirm);
    }
}
