/*
 * Shows the details of one parent schedule in a dialog: the priority-tinted finish checkbox, the
 * content, the deadline, and a list of its subtasks. The constructor depends on the base
 * constructor having run initViews, because the view fields are used right after super. Subtasks
 * are copied from parent.scheduleChildren into a ScheduleChildAdapter_Home before the adapter is
 * attached. The date display follows the same rules as the home list rows. The edit and delete
 * buttons and the dialog's dismissal are each handed to listener classes; the caller's
 * DismissListener is stored for use on dismissal.
 */
package com.valrovia.todo.Home.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.a_2;
import com.google.android.material.color.MaterialColors;
import com.valrovia.todo.Base.BaseAlertDialog;
import com.valrovia.todo.Home.adapter.ScheduleChildAdapter_Home;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.entity.Schedule_Child;
import com.valrovia.todo.Schedule.entity.Schedule_Parent;
import com.valrovia.todo.Util.DateUtil;

import listener.HomeScheduleClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Dialog_Home_Schedule extends BaseAlertDialog {
    /**
     * The schedule shown; it is non-null and is read only in the constructor here.
     */
    public Schedule_Parent parent;
    public DismissListener dismissListener;
    public MaterialCheckBox finishCheckBox;
    public TextView contentText;
    public TextView dateText;
    public TextView remindText;
    public RecyclerView childList;
    public MaterialButton editButton;
    public MaterialButton deleteButton;
    public ScheduleChildAdapter_Home childAdapter;

    @Override
    public final void initViews() {
        finishCheckBox = (MaterialCheckBox) findViewById(R.id.ck_finish);
        contentText = (TextView) findViewById(R.id.tv_content);
        dateText = (TextView) findViewById(R.id.tv_date);
        remindText = (TextView) findViewById(R.id.tv_remind);
        childList = (RecyclerView) findViewById(R.id.list_child);
        editButton = (MaterialButton) findViewById(R.id.b_edit);
        deleteButton = (MaterialButton) findViewById(R.id.b_del);
    }

    public Dialog_Home_Schedule(Context context, @NonNull Schedule_Parent parent, DismissListener dismissListener) {
        super(context);
        this.parent = parent;
        this.dismissListener = dismissListener;

        {
            // 初始化适配器
            childAdapter = new ScheduleChildAdapter_Home();
            // Only Schedule_Child nodes are copied; any other node in scheduleChildren is skipped.
            for (BaseNode baseNode : this.parent.scheduleChildren) {
                if (baseNode instanceof Schedule_Child) childAdapter.data.add((Schedule_Child) baseNode);
            }
            // Items are added to data before the adapter is attached, so the first layout sees the
            // full list without any notify call.
            childList.setAdapter(childAdapter);
        }

        {
            // 设置父日程内容
            {
                // 设置颜色
                switch (parent.priority) {
                    case 1:
                        finishCheckBox.setButtonTintList(ColorStateList.valueOf(MaterialColors.getColor(this.context, R.attr.color_gloss, Color.WHITE)));
                        break;
                    case 2:
                        finishCheckBox.setButtonTintList(ColorStateList.valueOf(MaterialColors.getColor(this.context, R.attr.color_high, Color.WHITE)));
                        break;
                    case 3:
                        finishCheckBox.setButtonTintList(ColorStateList.valueOf(MaterialColors.getColor(this.context, R.attr.color_warn, Color.WHITE)));
                        break;
                }
            }
            // The initial state is set before the listener is attached, so showing the dialog does
            // not fire the listener.
            finishCheckBox.setChecked(parent.finish);
            finishCheckBox.setOnCheckedChangeListener(new a_2(this, 1));
            contentText.setText(parent.content);
            {
                // 设置日期显示
                dateText.setVisibility(parent.deadline == null ? View.GONE : View.VISIBLE);
                if (parent.deadline != null) {
                    // 显示日期
                    if (DateUtil.isSameDayDate(new Date(), parent.deadline)) {
                        dateText.setText("今天");
                    } else {
                        dateText.setText(new Date().getYear() == parent.deadline.getYear() ?
                                new SimpleDateFormat("M月d日").format(parent.deadline) :
                                new SimpleDateFormat("yyyy年M月d日").format(parent.deadline));
                    }
                    // An overdue deadline, one earlier than DateUtil.today(), shows in
                    // status_deny; otherwise it shows in gray.
                    dateText.setTextColor(DateUtil.today().getTimeInMillis() > parent.deadline.getTime() ? this.context.getResources().getColor(R.color.status_deny) : this.context.getResources().getColor(R.color.gray));
                } else {
                    dateText.setVisibility(View.GONE);
                }
                // 设置提醒标记
                remindText.setVisibility(View.GONE);
            }
        }

        // Edit and delete share one listener class and are told apart by index 0 and 1.
        editButton.setOnClickListener(new HomeScheduleClickListener(this, 0));
        deleteButton.setOnClickListener(new HomeScheduleClickListener(this, 1));

        dialog.setOnDismissListener(new com.valrovia.todo.Base.DismissListener(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.alertdialog_schedule_home;
    }

    /**
     * Callback the caller passes in to be told when the dialog is dismissed.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
