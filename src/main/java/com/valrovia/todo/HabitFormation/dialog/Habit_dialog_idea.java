/*
 * Shows a centered popup for one habit on one day. It fills in the name (or the default name when
 * the name is empty), the description and the status, and lets the user edit the idea text kept on
 * that day's sign record. x() loads the record for habit.habitId and calendar, binds the views,
 * preloads the input with the stored idea or an empty string, and registers this class as the
 * click listener for the three buttons. onClick routes each button: save and confirm write through
 * saveIdea, which inserts a record when none was found and otherwise updates it. Confirm also
 * clears isPopupIdea in the database row and on habit. saveIdea depends on ideaInput and
 * signRecord, both set in x().
 */
package com.valrovia.todo.HabitFormation.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.HabitFormation.entity.Habit;
import com.valrovia.todo.R;
import com.valrovia.todo.Util.DateUtil;

import lifecycle.PopupLifecycleObserver;

import java.util.Calendar;

import org.litepal.LitePal;

import textinput.TextInputUtil;

/**
 * 习惯打卡感想的弹窗
 */
public class Habit_dialog_idea extends CenterPopupView implements
        View.OnClickListener {

    public static final int STATE_NONE;

    static {
        STATE_NONE = 0;
    }

    public Calendar calendar;
    public Habit habit;
    /**
     * Null when no record exists yet; saveIdea then creates one and stores it here, so a later
     * save updates that row rather than inserting another.
     */
    public Table_Habit_SignRecord signRecord;

    public EmojiTextView habitNameView;
    public TextView subtitleView;
    public TextView statusView;
    public TextInputEditText ideaInput;

    public MaterialButton confirmButton;
    public MaterialButton cancelButton;
    public MaterialButton saveButton;


    /**
     * Only stores habit and calendar; the record and the views stay null until x() runs.
     */
    public Habit_dialog_idea(@NonNull Context context,
                             Habit habit,
                             Calendar calendar) {
        super(context);
        this.habit = habit;
        this.calendar = calendar;
    }

    /**
     * 获取自定义布局文件id
     */
    @Override
    public int getImplLayoutId() {
        return R.layout.view_habit_dialog_idea;
    }

    /**
     * 设置最大宽度
     */
    @Override
    public int getMaxWidth() {
        // The width is 0.9 times the value from XPopupUtils.t, truncated by the cast, so 1000
        // gives 900.
        return (int) (XPopupUtils.t(getContext()) * 0.9); // 90%宽度
    }

    @Override
    public void x() {
        // 获取签到记录数据库条目
        signRecord = Table_Habit_SignRecord.getRecord(habit.habitId, calendar);

        // 收起键盘
        getHostWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        habitNameView = findViewById(R.id.popup_habit_name);
        subtitleView = findViewById(R.id.popup_subtitle);
        statusView = findViewById(R.id.popup_status);
        ideaInput = findViewById(R.id.popup_idea);
        confirmButton = findViewById(R.id.popup_yes);
        cancelButton = findViewById(R.id.popup_no);
        saveButton = findViewById(R.id.popup_save);

        {
            // 名称控件数据填充, 为空时使用默认名称
            String text = TextUtils.isEmpty(habit.name) ? habit.defaultName : habit.name;
            habitNameView.setText(text);
        }
        {
            // 副标题控件数据填充
            subtitleView.setText(habit.description);
        }
        {
            // 状态控件数据填充
            statusView.setText(habit.status);
        }
        {
            // 感想输入框数据填充
            String text = signRecord == null ? "" : signRecord.getIdea();
            ideaInput.setText(text);
            ideaInput.setCursorVisible(false);
        }

        // 添加弹窗观察者
        getLifecycle().addObserver(new PopupLifecycleObserver(this));

        // 按钮点击监听器
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference, so a click from any other view does nothing.
        if (v == confirmButton) {  // 决定
            // 保存感想
            saveIdea();
            {
                // 把数据库中habit的弹窗条目重置为默认
                Table_Habit table_habit = LitePal.find(Table_Habit.class, habit.rowId);
                if (table_habit != null) {
                    // setToDefault is needed because LitePal's update skips fields that hold
                    // default values, so assigning false and calling update would not write it.
                    table_habit.setToDefault("isPopupIdea");
                    table_habit.update(table_habit.getId());
                }

                habit.isPopupIdea = false;
            }
            p();
        } else if (v == cancelButton) { // 取消
            p();
        } else if (v == saveButton) { // 保存
            // 保存感想
            saveIdea();
            p();
        }
    }

    /**
     * 保存感想
     */
    public final void saveIdea() {
        // A new record gets -1 as its target count for unlimited habits and habit.targetCount
        // otherwise, so a target of 3 is stored as 3.
        if (signRecord == null) {
            // 如果签到记录条目为 null, 则新建并保存
            signRecord = new Table_Habit_SignRecord(
                    habit.habitId,
                    calendar.getTime(),
                    DateUtil.now().getTime(),
                    habit.isUnlimited ? -1 : habit.targetCount,
                    TextInputUtil.getText(ideaInput));
            // 保存签到记录
            signRecord.save();
        } else {
            // 如果签到记录条目非null, 则更新感想
            signRecord.setIdea(ideaInput.getText().toString().trim());
            // Here the input is trimmed before the update, so '  ran 5k ' is stored as 'ran 5k'.
            signRecord.update(signRecord.getId());
        }
    }
}
