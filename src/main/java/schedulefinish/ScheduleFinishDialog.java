package schedulefinish;

import android.content.Context;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.R;

import java.util.Collections;

import app.base.BaseDialog;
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
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(v -> dismissDialog());
        btnConfirm.setText("完成");
        btnConfirm.setOnClickListener(v -> {
            schedule.updateFinish(mContext, true);
            ScheduleEventBus.getInstance().notifyFinishChanged(Collections.singletonList(schedule.uuid), true);
            dismissDialog();
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_cancel_base;
    }

    @Override
    public final void onInit() {
        tvTitle = findView(R.id.tv_title);
        tvContent = findView(R.id.tv_content);
        btnCancel = findView(R.id.btn_cancel);
        btnConfirm = findView(R.id.btn_confirm);
    }
}
