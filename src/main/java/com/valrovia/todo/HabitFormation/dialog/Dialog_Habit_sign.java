/*
 * Center popup for signing a habit on one day, either with a count or with a finished/unfinished
 * choice. onCreate loads the day's Table_Habit_SignRecord. It shows the count controls when
 * habit.customTarget is true and the radio group otherwise. The plus and minus buttons change the
 * count by habit.unitAmount and never take it below zero. Confirm creates or updates the record,
 * updates each reminder event in the system calendar with the habit's repeat rule, may open
 * Dialog_Habit_idea, then dismisses. Completion is stored as -1 for plain habits or at least
 * habit.amount for counted ones, with a complete date only when complete.
 */
package com.valrovia.todo.HabitFormation.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.R;

import dates.DateUtils;
import app.habit.Habit;
import app.ui.LifecycleDispatcher;
import app.toolkit.AppUtils;
import app.toolkit.CalendarHelper;
import app.toolkit.ValueArrays;
import app.habit.ui.SignDialogObserver;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import androidx.core.util.Pair;

public class Dialog_Habit_sign extends CenterPopupView implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public final Calendar calendar;
    public final Habit habit;

    public TextInputEditText signAmountInput;//显示及输入的事项完成次数
    public MaterialButton subtractButton;
    public MaterialButton addButton;
    public TextInputEditText amountInput;
    public TextInputEditText ideaInput;
    public MaterialButton confirmButton;
    public RadioGroup signRadioGroup;
    public Group customSignGroup;
    public TextView icon;
    public TextView content;
    public TextView mantra;

    /**
     * Null when the day has no record yet. The first confirm assigns it.
     */
    public Table_Habit_SignRecord record;


    public Dialog_Habit_sign(Context context, Habit habit, Calendar calendar) {
        super(context);
        this.habit = habit;
        this.calendar = calendar;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_habit_sign;
    }

    @Override
    public int getMaxWidth() {
        // Width is capped at 90% of the app width, e.g. 1080 gives 972.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext()) * 0.9);
    }

    @Override
    public final void onCreate() {
        Habit habit = this.habit;
        Calendar calendar = this.calendar;
        record = Table_Habit_SignRecord.getRecord(habit.uuid, calendar);

        // Keeps the soft keyboard from opening along with the dialog.
        getHostWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        icon = findViewById(R.id.tv_icon);
        content = findViewById(R.id.tv_content);
        mantra = findViewById(R.id.tv_mantra);
        subtractButton = findViewById(R.id.btn_subtract);
        addButton = findViewById(R.id.btn_add);
        signAmountInput = findViewById(R.id.et_habit_signAmount);
        amountInput = findViewById(R.id.et_habit_amount);
        signRadioGroup = findViewById(R.id.rg_sign);
        ideaInput = findViewById(R.id.et_habit_idea);
        confirmButton = findViewById(R.id.btn_confirm);
        customSignGroup = findViewById(R.id.group_customSign);

        icon.setTypeface(TextUtils.isEmpty(habit.iconEmoji) ? Typeface.DEFAULT : androidx.appcompat.widget.UiLookups.currentEmojiTypeface());
        icon.setText(TextUtils.isEmpty(habit.iconEmoji) ? habit.iconText : habit.iconEmoji);
        content.setText(habit.content);
        mantra.setText(habit.mantra);
        // Exactly one input mode is visible: the count group for custom targets, the radio group
        // otherwise.
        customSignGroup.setVisibility(habit.customTarget ? VISIBLE : GONE);
        signRadioGroup.setVisibility(habit.customTarget ? GONE : VISIBLE);
        if (habit.customTarget) {
            amountInput.setText(habit.amount + "");
            // Shows the stored count, or "0" when there is no record, then places the cursor after
            // it.
            signAmountInput.setText(record == null ? "0" : (record.getCompleted_amount()) + "");
            signAmountInput.setSelection(signAmountInput.getText().length());
            // Minus starts disabled when the count is zero.
            subtractButton.setEnabled(Integer.parseInt(signAmountInput.getText().toString().trim()) != 0);
            signAmountInput.addTextChangedListener(new LeadingZeroWatcher(this));
        } else {
            // Unfinished is checked when there is no record or the amount is 0. Any other amount,
            // including -1, counts as finished.
            signRadioGroup.check(record == null || record.getCompleted_amount() == 0 ? R.id.rb_unfinished : R.id.rb_finished);
        }
        ideaInput.setText(record == null ? "" : record.getIdea());

        signAmountInput.setCursorVisible(false);
        signAmountInput.addTextChangedListener(new EmptyToZeroWatcher(this));
        getLifecycle().addObserver(new LifecycleDispatcher(6, this));

        subtractButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        AppUtils.makeWindowTransparent(getHostWindow(), null);

    }

    @Override
    public final void onClick(View v) {
        if (v == subtractButton) {
            // Integer.parseInt throws if the field holds non-numeric text. The result is floored
            // at zero, e.g. count 3 with unitAmount 5 gives 0 and disables minus.
            int temp = Math.max(Integer.parseInt(signAmountInput.getText().toString()) - habit.unitAmount, 0);
            signAmountInput.setText(temp + "");
            signAmountInput.setSelection(String.valueOf(temp).length());
            subtractButton.setEnabled(temp != 0);
        } else if (v == addButton) {
            // There is no upper limit, e.g. 3 plus unitAmount 5 gives 8.
            int temp = Integer.parseInt(signAmountInput.getText().toString()) + habit.unitAmount;
            signAmountInput.setText(temp + "");
            signAmountInput.setSelection(String.valueOf(temp).length());
            subtractButton.setEnabled(temp != 0);
        } else if (v == confirmButton) {
            String idea = ideaInput.getText().toString().trim();

            Habit habit = this.habit;
            Calendar calendar = this.calendar;

            if (habit.customTarget) {
                int ca = Integer.parseInt(signAmountInput.getText().toString());
                if (record == null) {
                    record = new Table_Habit_SignRecord(habit.uuid, calendar.getTime(), ca, idea);
                    // The complete date is set only when the count reaches the target, e.g. amount
                    // 10: 10 sets it and 9 does not.
                    if (ca >= habit.amount) {
                        record.setCompleteDate(new Date());
                    }
                    record.setUuid(AppUtils.generateUuid());
                    record.setCreateTime(String.valueOf(System.currentTimeMillis()));
                    record.save();
                } else {
                    record.setCompleted_amount(ca);
                    if (ca == 0) {
                        // A count of 0 is a LitePal default value that update would skip, so
                        // setToDefault is needed to write it.
                        record.setToDefault("completed_amount");
                    }
                    record.setCompleteDate(ca >= habit.amount ? new Date() : null);
                    if (ca < habit.amount) {
                        // Likewise, clearing the date below the target needs setToDefault, or the
                        // old complete date would stay stored.
                        record.setToDefault("completeDate");
                    }
                    // The idea is overwritten only while its input layout is visible. Otherwise
                    // the stored idea is kept.
                    if (findViewById(R.id.til_habit_idea).getVisibility() == VISIBLE) {
                        record.setIdea(idea);
                    }
                    record.update(record.getId());
                }
            } else {
                if (record == null) {
                    record = new Table_Habit_SignRecord(habit.uuid, calendar.getTime(),
                            signRadioGroup.getCheckedRadioButtonId() == R.id.rb_finished ? -1 : 0, idea);
                    if (record.getCompleted_amount() == -1) {
                        record.setCompleteDate(new Date());
                    }
                    record.setUuid(AppUtils.generateUuid());
                    record.setCreateTime(String.valueOf(System.currentTimeMillis()));
                    record.save();
                } else {
                    record.setCompleted_amount(signRadioGroup.getCheckedRadioButtonId() == R.id.rb_finished ? -1 : 0);
                    // Unfinished means 0, which LitePal's update would skip without setToDefault.
                    if (signRadioGroup.getCheckedRadioButtonId() != R.id.rb_finished) {
                        record.setToDefault("completed_amount");
                    }
                    record.setCompleteDate(record.getCompleted_amount() == -1 ? new Date() : null);
                    if (record.getCompleted_amount() != -1) {
                        record.setToDefault("completeDate");
                    }
                    if (findViewById(R.id.til_habit_idea).getVisibility() == VISIBLE) {
                        record.setIdea(idea);
                    }
                    record.update(record.getId());
                }
            }

            // c1 is the date the reminder events are moved to, and by default it is now.
            Calendar c1 = DateUtils.now();
            String rule = null;
            // repeatType 0 builds a weekly rule from the repeatWeekday flags. repeatType 1 uses a
            // daily rule. Any other type leaves rule null.
            if (habit.repeatType == 0) {
                boolean[] booleans = ValueArrays.splitBooleans(habit.repeatWeekday);
                rule = CalendarHelper.getWeeklyRule(booleans);
            } else if (habit.repeatType == 1) {
                rule = CalendarHelper.getDailyRule();
                if (Table_Habit_SignRecord.isSatisfyWeekTime_completed(habit.uuid, Calendar.getInstance())) {
                    c1 = DateUtils.now();
                    // s is DAY_OF_WEEK minus 1, so Sunday gives 0 and Wednesday gives 3. Wednesday
                    // moves c1 3 days ahead to Saturday, and Sunday moves it 7 days ahead.
                    int s = Math.abs(c1.get(Calendar.DAY_OF_WEEK) - 1);
                    c1.add(Calendar.DAY_OF_MONTH, s != 0 ? s : 7);

                }
            }

            // eventIds and remindTimes are parallel lists read by the same index, so remindTimes
            // needs at least as many entries as eventIds. Each pair holds hour then minute.
            for (int i = 0; i < habit.eventIds.size(); i++) {
                long eventId = (Long) habit.eventIds.get(i);
                Pair pair = (Pair) habit.remindTimes.get(i);
                c1.set(Calendar.HOUR_OF_DAY, (Integer) pair.first);
                c1.set(Calendar.MINUTE, (Integer) pair.second);
                // The same c1 is passed as both start and end, and it is changed again for each
                // event.
                CalendarHelper.updateEvent(
                        getContext(),
                        eventId,
                        c1, c1,
                        habit.content, "", false,
                        rule, Collections.singleton(0));

            }


            // record is non-null here, since every branch above assigns it. The idea dialog opens
            // only when popupIdea is true, the idea field is hidden and the sign-in counts as
            // complete.
            if (habit.popupIdea && findViewById(R.id.til_habit_idea).getVisibility() == GONE) {
                if (record.getCompleted_amount() == -1 || record.getCompleted_amount() >= habit.amount) {
                    BasePopupView b = new Dialog_Habit_idea(getContext(), habit, calendar);
                    new XPopup.Builder(b.getContext()).isRequestFocus(true).asCustom(b).show();
                }
            }
            getLifecycle().addObserver(new SignDialogObserver(this, 1));
            dismiss();
        }
    }

}
