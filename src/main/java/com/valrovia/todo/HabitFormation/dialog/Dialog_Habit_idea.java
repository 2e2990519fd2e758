/*
 * Center popup for writing a reflection on one habit for one day, stored in that day's
 * Table_Habit_SignRecord. onCreate loads any existing record and fills the header from the habit.
 * Save writes the trimmed text and closes. Forbid also saves, then turns off the habit's idea
 * popup both in the database and on the in-memory Habit. Cancel just closes. Dialog_Habit_sign
 * opens this dialog after a completed sign-in while popupIdea is true.
 */
package com.valrovia.todo.HabitFormation.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lxj.xpopup.core.CenterPopupView;
import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.R;
import com.valrovia.todo.Days.fragment.LifecycleEventHandler;

import dates.DateUtils;
import app.habit.Habit;
import app.ui.LifecycleDispatcher;
import app.toolkit.AppUtils;

import java.util.Calendar;

import org.litepal.LitePal;

public class Dialog_Habit_idea extends CenterPopupView implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;
    public final Habit habit;
    public final Calendar calendar;
    public MaterialButton forbidButton;
    public MaterialButton cancelButton;
    public MaterialButton saveButton;
    public TextInputEditText ideaInput;
    public TextView icon;
    public TextView content;
    public TextView mantra;
    /**
     * Record for habit on calendar's day. It is null until saveRecord creates one if none existed.
     */
    public Table_Habit_SignRecord record;

    public Dialog_Habit_idea(Context context, Habit habit, Calendar calendar) {
        super(context);
        this.habit = habit;
        this.calendar = calendar;
    }


    @Override
    public final void onCreate() {
        Habit habit = this.habit;
        Calendar calendar = this.calendar;
        record = Table_Habit_SignRecord.getRecord(habit.uuid, calendar);

        icon = findViewById(R.id.tv_icon);
        content = findViewById(R.id.tv_content);
        mantra = findViewById(R.id.tv_mantra);
        ideaInput = findViewById(R.id.et_habit_idea);
        forbidButton = findViewById(R.id.btn_forbid);
        cancelButton = findViewById(R.id.btn_cancel);
        saveButton = findViewById(R.id.btn_save);

        // An empty iconEmoji falls back to iconText with the default typeface. Otherwise the emoji
        // gets the typeface from UiLookups.currentEmojiTypeface().
        icon.setTypeface(TextUtils.isEmpty(habit.iconEmoji) ? Typeface.DEFAULT : androidx.appcompat.widget.UiLookups.currentEmojiTypeface());
        icon.setText(TextUtils.isEmpty(habit.iconEmoji) ? habit.iconText : habit.iconEmoji);
        content.setText(habit.content);
        mantra.setText(habit.mantra);
        // A missing record shows an empty field, so saving then creates a new record.
        ideaInput.setText(record == null ? "" : record.getIdea());

        ideaInput.setCursorVisible(false);
        getLifecycle().addObserver(new LifecycleEventHandler(5, this));

        forbidButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // Runs last, once the views and listeners are bound.
        AppUtils.makeWindowTransparent(getHostWindow(), null);
    }


    @Override
    public final void onClick(View v) {
        // Forbid saves the text first, so the reflection being typed is kept.
        if (v == forbidButton) {
            saveRecord();
            // LitePal.find returns null when no row has this dbId, and the guard then skips the
            // database update.
            Table_Habit t = LitePal.find(Table_Habit.class, habit.dbId);
            if (t != null) {
                // setToDefault marks the column for update, because LitePal's update skips fields
                // that hold default values.
                t.setToDefault("isPopupIdea");
                t.update(t.getId());
            }
            // Clearing the in-memory flag stops Dialog_Habit_sign from opening this dialog again
            // for this Habit object.
            habit.popupIdea = false;
            dismiss();
        } else if (v == cancelButton) {
            dismiss();
        } else if (v == saveButton) {
            saveRecord();
            dismiss();
        }

    }

    public final void saveRecord() {
        if (record == null) {
            // With no record, a new one is made for the day. It passes the current time and, as
            // amount, habit.amount for custom targets or -1 otherwise. Dialog_Habit_sign treats
            // both values as complete.
            record = new Table_Habit_SignRecord(habit.uuid,
                    calendar.getTime(),
                    DateUtils.now().getTime(),
                    habit.customTarget ? habit.amount : -1,
                    ideaInput.getText().toString().trim());
            // The uuid and creation time are set before save so the new row is stored with them.
            record.setUuid(AppUtils.generateUuid());
            record.setCreateTime(String.valueOf(System.currentTimeMillis()));
            record.save();
        } else {
            // An existing record keeps its amount and dates. Only its idea is replaced.
            record.setIdea(ideaInput.getText().toString().trim());
            record.update(record.getId());
        }
        // A LifecycleDispatcher kind 5 observer is added after every save, whether the record was
        // inserted or updated.
        getLifecycle().addObserver(new LifecycleDispatcher(5, this));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_habit_idea;
    }

    @Override
    public int getMaxWidth() {
        // Width is capped at 90% of the app width, e.g. 1080 gives 972.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext()) * 0.9);
    }

}
