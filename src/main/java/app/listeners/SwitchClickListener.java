/*
 * Routes one click to a handler picked by the integer kind, casting the two stored objects to the
 * types that kind expects. Kind 1 removes an image from the record edit screen's list, and kinds 2
 * to 7 copy a dialog's non-empty input into a fragment's text view. Kinds 10 and 11 open the habit
 * detail screen for a finished or an unfinished habit. Kind 12 starts a focus session or the
 * chronometer from the main screen. Other kinds, such as 8 or 9, do nothing.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.base.SelectableAdapter;
import app.dialog2.InputDialog;
import app.habit.Habit;
import app.habit.ui.FinishedHabitAdapter;
import app.habit.ui.UnfinishedHabitAdapter;
import app.toolkit.AppUtils;

import com.valrovia.todo.Days.activity.DayRecordEditActivity;
import com.valrovia.todo.Days.fragment.CustomDaysInputClickListener;
import com.valrovia.todo.Days.fragment.CustomUnitInputClickListener;
import com.valrovia.todo.Days.fragment.DateFormatClickListener2;
import com.valrovia.todo.Days.fragment.DayUnitClickListener;
import com.valrovia.todo.Days.fragment.ShowDateFormatListener;
import com.valrovia.todo.Days.fragment.TitleEditClickListener;
import com.valrovia.todo.HabitFormation.activity.HabitDetailActivity;
import com.valrovia.todo.MainActivity;
import com.valrovia.todo.Tomato.activity.TomatoChronoActivity;
import com.valrovia.todo.Tomato.activity.TomatoFocusActivity;
import com.tencent.mmkv.MMKV;

import java.util.Iterator;

// Click listener shared by several views; kind selects the handler.
public final class SwitchClickListener implements View.OnClickListener {
    /**
     * The object the kind operates on: an image adapter, a dialog-owning listener, a habit adapter
     * or the main activity.
     */
    public final Object primary;
    public final Object secondary;
    /**
     * Selects the switch case; it is fixed at construction and must match the types of primary and
     * secondary.
     */
    public final int kind;

    public SwitchClickListener(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Only case 12 assigns this; it stays null when no item is selected or when the selected
        // id is null.
        Integer selectedId = null;
        Object secondaryValue = secondary;
        Object primaryValue = primary;
        switch (kind) {
            case 1:
                DayRecordEditActivity.ImageAdapter adapterx = (DayRecordEditActivity.ImageAdapter) primaryValue;
                DayRecordEditActivity.ImageAdapter.ImageViewHolder imageViewHolder = (DayRecordEditActivity.ImageAdapter.ImageViewHolder) secondaryValue;
                // The position is read at click time, so rows removed earlier do not make this
                // delete the wrong image.
                adapterx.removeAt(imageViewHolder.getAbsoluteAdapterPosition());
                return;
            case 2:
                TitleEditClickListener listener13 = (TitleEditClickListener) primaryValue;
                InputDialog dialog12 = (InputDialog) secondaryValue;
                // getClass() only makes a null listener fail with NullPointerException; empty or
                // null input leaves the text view unchanged, as in cases 3 to 7.
                listener13.getClass();
                String input12 = dialog12.getInputText();
                if (!TextUtils.isEmpty(input12)) {
                    listener13.fragment.titleView.setText(input12);
                }
                return;
            case 3:
                CustomDaysInputClickListener listener12 = (CustomDaysInputClickListener) primaryValue;
                InputDialog dialog11 = (InputDialog) secondaryValue;
                listener12.getClass();
                String input11 = dialog11.getInputText();
                if (!TextUtils.isEmpty(input11)) {
                    listener12.fragment.durationText.setText(input11);
                }
                return;
            case 4:
                ShowDateFormatListener listener11 = (ShowDateFormatListener) primaryValue;
                InputDialog dialog10 = (InputDialog) secondaryValue;
                listener11.getClass();
                String input10 = dialog10.getInputText();
                if (!TextUtils.isEmpty(input10)) {
                    listener11.fragment.dateText.setText(input10);
                }
                return;
            case 5:
                DayUnitClickListener listener10 = (DayUnitClickListener) primaryValue;
                InputDialog dialog9 = (InputDialog) secondaryValue;
                listener10.getClass();
                String input9 = dialog9.getInputText();
                if (!TextUtils.isEmpty(input9)) {
                    listener10.fragment.durationText.setText(input9);
                }
                return;
            case 6:
                DateFormatClickListener2 dialogPassEntity4 = (DateFormatClickListener2) primaryValue;
                InputDialog inputDialog4 = (InputDialog) secondaryValue;
                dialogPassEntity4.getClass();
                String str4 = inputDialog4.getInputText();
                if (!TextUtils.isEmpty(str4)) {
                    dialogPassEntity4.fragment.tvDate.setText(str4);
                }
                return;
            case 7:
                CustomUnitInputClickListener listener = (CustomUnitInputClickListener) primaryValue;
                InputDialog dialog = (InputDialog) secondaryValue;
                listener.getClass();
                String input = dialog.getInputText();
                if (!TextUtils.isEmpty(input)) {
                    listener.fragment.unitText.setText(input);
                }
                return;
            case 10:
                FinishedHabitAdapter adapter5 = (FinishedHabitAdapter) primaryValue;
                Habit habit5 = (Habit) secondaryValue;
                adapter5.getClass();
                // Both habit cases start the detail screen from the adapter's context and identify
                // the habit only by its uuid, under the extra key "habit_uuid".
                Intent intent = new Intent(adapter5.getContext(), HabitDetailActivity.class);
                intent.putExtra("habit_uuid", habit5.uuid);
                adapter5.getContext().startActivity(intent);
                return;
            case 11:
                UnfinishedHabitAdapter adapter4 = (UnfinishedHabitAdapter) primaryValue;
                Habit habit4 = (Habit) secondaryValue;
                adapter4.getClass();
                Intent intent2 = new Intent(adapter4.getContext(), HabitDetailActivity.class);
                intent2.putExtra("habit_uuid", habit4.uuid);
                adapter4.getContext().startActivity(intent2);
                return;
            case 12:
                MainActivity activity3 = (MainActivity) primaryValue;
                MMKV kv2 = (MMKV) secondaryValue;
                // Tab 0 needs a selected focus length; any other tab starts TomatoChronoActivity
                // with no extras.
                if (activity3.tabLayout.getSelectedTabPosition() == 0) {
                    // Only the first value from the selection map's iterator is used; its string
                    // id is parsed by Integer.valueOf, so a non-numeric id throws
                    // NumberFormatException.
                    Iterator iterator = activity3.focusAdapter.selectedItems.values().iterator();
                    if (iterator.hasNext()) {
                        String id = ((SelectableAdapter.Selectable) iterator.next()).getId();
                        selectedId = id == null ? null : Integer.valueOf(id);
                    }
                    if (selectedId == null) {
                        // With nothing selected, a snackbar asks the user to pick a focus length
                        // first and offers a 知道了 (got it) action; no screen opens.
                        AppUtils.showSnackbarAction(view, "请先选择选择专注时长", 1500, "知道了");
                    } else {
                        // The chosen id is saved under "defaultCommonFocus" and also sent as the
                        // "FocusTime" extra; for example, a selected item with id "25" stores 25
                        // and starts TomatoFocusActivity with FocusTime 25.
                        kv2.putInt("defaultCommonFocus", selectedId);
                        Intent intentx = new Intent(activity3, TomatoFocusActivity.class);
                        intentx.putExtra("FocusTime", selectedId.intValue());
                        activity3.startActivity(intentx);
                    }
                } else {
                    activity3.startActivity(new Intent(activity3, TomatoChronoActivity.class));
                }
                return;
        }
    }
}
