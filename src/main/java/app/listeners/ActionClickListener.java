/*
 * A single click listener runs one of several actions, chosen by the kind value fixed at
 * construction, and casts target and owner to the types that action expects. The actions are:
 * previewing a day record's images, copying non-empty dialog input into a fragment's text view,
 * replacing a habit reminder time and re-sorting the list, removing a schedule child row, and
 * applying a common focus duration. Both reminder actions share REMIND_ORDER to keep their lists
 * sorted. If a kind is paired with objects of the wrong types, the casts throw ClassCastException
 * when the view is clicked.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.Days.activity.DayRecordEditActivity;
import com.valrovia.todo.Days.activity.DayRecordEditSelectListener;
import com.valrovia.todo.Days.fragment.CustomTitleClickListener;
import com.valrovia.todo.Days.fragment.ShowDateFormatOptionsListener;
import com.valrovia.todo.Days.fragment.SubtitleInputClickListener;
import com.valrovia.todo.Days.fragment.UnitInputClickListener;
import com.valrovia.todo.HabitFormation.activity.HabitAddActivity;
import com.valrovia.todo.HabitFormation.activity.HabitEditActivity;
import com.valrovia.todo.Schedule.Schedule_ChildRVAdapter;
import com.valrovia.todo.Tomato.dialog.CommonFocusDialog;
import com.valrovia.todo.Tomato.fragment.FocusTimeListener;
import com.valrovia.todo.Tomato.fragment.Tomato_Main_Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.dialog2.InputDialog;
import app.glide2.GlideBitmapLoader;
import app.toolkit.AppUtils;

import com.valrovia.todo.PictureSelector.UIStyle;
import androidx.core.util.Pair;
import com.luck.picture.lib.basic.PictureSelector;
import model.CommonFocusItem;

public final class ActionClickListener implements View.OnClickListener {

    // Selects which of the click actions below this listener performs.
    public final int kind;
    /**
     * The first object the chosen action casts and works on, such as an adapter or an input
     * listener; its type depends on kind.
     */
    public final Object target;
    /**
     * The second object the action needs, such as a view holder, an input dialog, the reminder
     * pair being edited or a focus item.
     */
    public final Object owner;

    /**
     * Reminder times in the order the reminder list shows them: by hour, then minute, with the
     * add entry (null) last.
     */
    public static final Comparator<Pair<Integer, Integer>> REMIND_ORDER = (a, b) -> {
        // A null sorts after any real time, and two nulls compare equal. For example, a = null and
        // b = (8, 0) gives 1, so null goes last.
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        // Times compare as minutes since midnight: (7, 30) is 450 and (8, 5) is 485, so 7:30 sorts
        // first.
        return Integer.compare(a.first * 60 + a.second, b.first * 60 + b.second);
    };

    /**
     * The arguments are, in order, the kind, the target and the owner.
     */
    public ActionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.owner = obj2;
    }

    @Override
    public final void onClick(View view) {
        // Any kind without a case here, such as 0 or 1, does nothing on click.
        switch ( kind ) {
            case 2:
                DayRecordEditActivity.ImageAdapter imageAdapter = (DayRecordEditActivity.ImageAdapter) this.target;
                RecyclerView.ViewHolder imageHolder = (DayRecordEditActivity.ImageAdapter.ImageViewHolder) this.owner;
                // The record's images open in the previewer at the tapped one, with delete shown.
                PictureSelector.create(imageAdapter.getContext())
                        .openPreview()
                        .setImageEngine(GlideBitmapLoader.getInstance())
                        .setSelectorUIStyle(UIStyle.buildStyle(imageAdapter.getContext()))
                        .setExternalPreviewEventListener(new DayRecordEditSelectListener(imageAdapter))
                        .startActivityPreview(imageHolder.getAbsoluteAdapterPosition(), true, (ArrayList) imageAdapter.getData());
                return;
            case 3:
                ShowDateFormatOptionsListener showDateFormatOptionsListener = (ShowDateFormatOptionsListener) this.target;
                String inputText = ((InputDialog) this.owner).getInputText();
                // TextUtils.isEmpty is true for both null and "", so a blank dialog leaves the
                // current text unchanged; kinds 4 to 6 follow the same rule.
                if (!TextUtils.isEmpty(inputText)) {
                    showDateFormatOptionsListener.fragment.dateText.setText(inputText);
                }
                return;
            case 4:
                UnitInputClickListener unitInputClickListener = (UnitInputClickListener) this.target;
                String inputText2 = ((InputDialog) this.owner).getInputText();
                if (!TextUtils.isEmpty(inputText2)) {
                    unitInputClickListener.fragment.unitText.setText(inputText2);
                }
                return;
            case 5:
                CustomTitleClickListener customTitleClickListener = (CustomTitleClickListener) this.target;
                String inputText3 = ((InputDialog) this.owner).getInputText();
                if (!TextUtils.isEmpty(inputText3)) {
                    customTitleClickListener.fragment.titleText.setText(inputText3);
                }
                return;
            case 6:
                SubtitleInputClickListener subtitleInputClickListener = (SubtitleInputClickListener) this.target;
                String inputText4 = ((InputDialog) this.owner).getInputText();
                if (!TextUtils.isEmpty(inputText4)) {
                    subtitleInputClickListener.fragment.titleText.setText(inputText4);
                }
                return;
            case 7:
                HabitAddActivity.RemindAdapter remindAdapter = (HabitAddActivity.RemindAdapter) this.target;
                Pair pair = (Pair) this.owner;
                HabitAddActivity habitAddActivity = (HabitAddActivity) remindAdapter.getContext();
                // The hour is reduced modulo 24 so that the pair always holds 0 to 23.
                Integer hour = habitAddActivity.timePicker.getHour() % 24;
                Integer minute = habitAddActivity.timePicker.getMinute();
                Pair picked = new Pair<>(hour, minute);
                // The edited entry's index is looked up by equality before the list changes,
                // because the replace and the move notice both need the old slot.
                int indexOf = remindAdapter.getData().indexOf(pair);
                // If the picked time equals the existing one, nothing is changed or notified.
                if (picked.equals(pair)) {
                    return;
                }
                // Example: the list is [(7,0), (9,0), null] and (7,0) is changed to (10,0).
                // Setting index 0 gives [(10,0), (9,0), null]. Sorting gives [(9,0), (10,0),
                // null], so the row moves from 0 to 1.
                if (!remindAdapter.getData().contains(picked)) {
                    remindAdapter.setData(indexOf, picked);
                    remindAdapter.notifyItemChanged(indexOf);
                    Collections.sort(remindAdapter.getData(), REMIND_ORDER);
                    remindAdapter.notifyItemMoved(indexOf, remindAdapter.getData().indexOf(picked));
                    // The picker reference is cleared only after a successful change; on a
                    // duplicate it stays set.
                    habitAddActivity.timePicker = null;
                    return;
                }
                // A duplicate time shows a two-second snackbar with an action label and leaves the
                // list untouched.
                AppUtils.showSnackbarAction(habitAddActivity.iconView, "你已经添加过这个提醒时间啦:)", 2000, "知道了");
                return;
            // This is the same flow as kind 7 for the edit screen, except that the duplicate
            // snackbar is anchored to the clicked view.
            case 8:
                HabitEditActivity.RemindAdapter remindAdapter2 = (HabitEditActivity.RemindAdapter) this.target;
                Pair editPair = (Pair) this.owner;
                HabitEditActivity habitEditActivity = (HabitEditActivity) remindAdapter2.getContext();
                Integer hour2 = habitEditActivity.timePicker.getHour() % 24;
                Integer minute2 = habitEditActivity.timePicker.getMinute();
                Pair editPicked = new Pair<>(hour2, minute2);
                int indexOf2 = remindAdapter2.getData().indexOf(editPair);
                if (editPicked.equals(editPair)) {
                    return;
                }
                if (!remindAdapter2.getData().contains(editPicked)) {
                    remindAdapter2.setData(indexOf2, editPicked);
                    remindAdapter2.notifyItemChanged(indexOf2);
                    Collections.sort(remindAdapter2.getData(), REMIND_ORDER);
                    remindAdapter2.notifyItemMoved(indexOf2, remindAdapter2.getData().indexOf(editPicked));
                    habitEditActivity.timePicker = null;
                    return;
                }
                AppUtils.showSnackbarAction(view, "你已经添加过这个提醒时间啦:)", 2000, "知道了");
                return;
            case 9:
                Schedule_ChildRVAdapter schedule_childRVAdapter = (Schedule_ChildRVAdapter) this.target;
                RecyclerView.ViewHolder addHolder = (Schedule_ChildRVAdapter.VH_Child_add) this.owner;
                // The row is located through the holder's current binding adapter position, not a
                // position stored at bind time.
                schedule_childRVAdapter.removeAt(addHolder.getBindingAdapterPosition());
                return;
            case 10:
                CommonFocusDialog.CommonFocusAdapter commonFocusAdapter = (CommonFocusDialog.CommonFocusAdapter) this.target;
                CommonFocusItem focusItem = (CommonFocusItem) this.owner;
                CommonFocusDialog commonFocusDialog = commonFocusAdapter.owner;
                // Unboxing minutes throws if it is null, so this kind only suits entries that
                // hold a number.
                commonFocusDialog.mmkv.putInt("FocusTime", focusItem.minutes);
                // The callback is optional, but when it is set it must be a FocusTimeListener, or
                // the cast below throws.
                CommonFocusDialog.CommonFocusCallback commonFocusCallback = commonFocusDialog.listener;
                if (commonFocusCallback != null) {
                    int i = focusItem.minutes;
                    FocusTimeListener focusTimeListener = (FocusTimeListener) commonFocusCallback;
                    Tomato_Main_Fragment tomato_Main_Fragment = focusTimeListener.fragment;
                    // The seek bar animates to the chosen minutes and the clock text shows the
                    // same number.
                    tomato_Main_Fragment.circleSeekBar.setValue_anim(i);
                    tomato_Main_Fragment.clockText.setText("" + i);
                }
                // The dialog is dismissed whether or not a callback was set.
                commonFocusDialog.dialog.dismiss();
                return;
        }
    }
}
