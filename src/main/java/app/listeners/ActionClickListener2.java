/*
 * Routes one click to one of several handlers picked by the integer kind given at construction,
 * casting the two stored objects to the types that kind expects. Kinds 2 to 6 copy a dialog's
 * non-empty input into a text view of the fragment reached through the primary listener. Kinds 8
 * and 10 drop a reminder from a habit screen's list, and kind 12 writes a picked time into a date
 * dialog. Kind 1 opens the record's images, kind 11 opens the add-habit screen, and kind 13
 * dismisses a snackbar before forwarding the click. Kinds with no case, such as 7 or 9, do
 * nothing.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.day.DayRecord;
import app.dialog2.InputDialog;

import cc.shinichi.library.ImagePreview;

import com.google.android.material.snackbar.Snackbar;
import com.valrovia.todo.Days.adapter.DayRecordAdapter;
import com.valrovia.todo.Days.fragment.DateFormatClickListener;
import com.valrovia.todo.Days.fragment.DayCountInputClickListener;
import com.valrovia.todo.Days.fragment.LanguageOptionsClickListener;
import com.valrovia.todo.Days.fragment.PosterTitleClickListener;
import com.valrovia.todo.Days.fragment.TitleInputClickListener;
import com.valrovia.todo.HabitFormation.activity.HabitAddActivity;
import com.valrovia.todo.HabitFormation.activity.HabitEditActivity;
import com.valrovia.todo.HabitFormation.activity.HabitStoreActivity;
import com.google.android.material.datepicker.ScheduleDateDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import androidx.core.util.Pair;
import com.google.android.material.timepicker.MaterialTimePicker;

// Click listener shared by several views; kind selects the handler.
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Meaning and type depend on kind: an adapter, a dialog-owning listener, an activity, a date
     * dialog or a snackbar; a mismatch with kind fails with ClassCastException on click.
     */
    public final Object primary;
    /**
     * The second object for the kind: a record, an InputDialog, a reminder Pair, a launcher, a
     * time picker or a wrapped listener.
     */
    public final Object secondary;
    public final int kind;

    public ActionClickListener2(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object secondaryValue = secondary;
        Object primaryValue = this.primary;
        // Kinds without a case fall through the switch, and the click is ignored.
        switch (kind) {
            case 1:
                DayRecordAdapter adapterx = (DayRecordAdapter) primaryValue;
                DayRecord entity = (DayRecord) secondaryValue;
                // The record's images open in the image viewer, started from the adapter's
                // activity. Repeated taps within 1500 ms are ignored, and a record with no image
                // ends in IllegalArgumentException.
                ImagePreview.getInstance().setContext(adapterx.getContext()).setImageList(entity.imageUris).start();
                return;
            case 2:
                DateFormatClickListener dialogPassEntity3 = (DateFormatClickListener) primaryValue;
                InputDialog inputDialog3 = (InputDialog) secondaryValue;
                // getClass() only makes a null listener fail with NullPointerException before the
                // dialog is read; the same call appears in the other dialog cases.
                dialogPassEntity3.getClass();
                String str3 = inputDialog3.getInputText();
                // TextUtils.isEmpty is true for both null and "", so a blank entry leaves the
                // shown text as it was.
                if (!TextUtils.isEmpty(str3)) {
                    dialogPassEntity3.fragment.dateView.setText(str3);
                }
                return;
            case 3:
                LanguageOptionsClickListener listener9 = (LanguageOptionsClickListener) primaryValue;
                InputDialog dialog8 = (InputDialog) secondaryValue;
                listener9.getClass();
                String input8 = dialog8.getInputText();
                if (!TextUtils.isEmpty(input8)) {
                    listener9.fragment.durationView.setText(input8);
                }
                return;
            case 4:
                TitleInputClickListener listener8 = (TitleInputClickListener) primaryValue;
                InputDialog dialog7 = (InputDialog) secondaryValue;
                listener8.getClass();
                String input7 = dialog7.getInputText();
                if (!TextUtils.isEmpty(input7)) {
                    listener8.fragment.titleText.setText(input7);
                }
                return;
            case 5:
                PosterTitleClickListener listener7 = (PosterTitleClickListener) primaryValue;
                InputDialog dialog6 = (InputDialog) secondaryValue;
                listener7.getClass();
                String input6 = dialog6.getInputText();
                if (!TextUtils.isEmpty(input6)) {
                    listener7.posterFragment.tvTitle.setText(input6);
                }
                return;
            case 6:
                DayCountInputClickListener listener6 = (DayCountInputClickListener) primaryValue;
                InputDialog dialog5 = (InputDialog) secondaryValue;
                listener6.getClass();
                String input5 = dialog5.getInputText();
                if (!TextUtils.isEmpty(input5)) {
                    listener6.fragment.durationText.setText(input5);
                }
                return;
            case 8:
                HabitAddActivity.RemindAdapter adapter3 = (HabitAddActivity.RemindAdapter) primaryValue;
                Pair pair3 = (Pair) secondaryValue;
                // The pair must be in the list; its index is taken first so that the removal and
                // the notifyItemRemoved call name the same row.
                int j = adapter3.getData().indexOf(pair3);
                adapter3.getData().remove(j);
                adapter3.notifyItemRemoved(j);
                // A null entry is kept at the end of the list. Example: [a, b] with b removed
                // gives [a]; no null is left, so null is appended and row 1 is reported inserted.
                // [a, null] with a removed gives [null], and nothing is added.
                if (!adapter3.getData().contains(null)) {
                    adapter3.getData().add(null);
                    adapter3.notifyItemInserted(adapter3.getData().size() - 1);
                }
                ((HabitAddActivity) adapter3.getContext()).timePicker = null;
                return;
            case 10:
                HabitEditActivity.RemindAdapter adapter2 = (HabitEditActivity.RemindAdapter) primaryValue;
                Pair pair2 = (Pair) secondaryValue;
                // Same steps as kind 8, for the edit screen: remove by index, then restore a
                // trailing null if none remains.
                int j2 = adapter2.getData().indexOf(pair2);
                adapter2.getData().remove(j2);
                adapter2.notifyItemRemoved(j2);
                if (!adapter2.getData().contains(null)) {
                    adapter2.getData().add(null);
                    adapter2.notifyItemInserted(adapter2.getData().size() - 1);
                }
                // The picker is released, as on the add screen; the reminder list stays in use.
                ((HabitEditActivity) adapter2.getContext()).timePicker = null;
                return;
            case 11:
                HabitStoreActivity activity = (HabitStoreActivity) primaryValue;
                ActivityResultLauncher launcher = (ActivityResultLauncher) secondaryValue;
                int pageIndex = HabitStoreActivity.INITIAL_TAB;
                activity.getClass();
                // The new screen's result goes to whatever callback the launcher was registered
                // with, not to this listener.
                launcher.launch(new Intent(activity, HabitAddActivity.class));
                return;
            case 12:
                ScheduleDateDialog<?> dialog = (ScheduleDateDialog<?>) primaryValue;
                MaterialTimePicker date = (MaterialTimePicker) secondaryValue;
                // The picker's hour is taken modulo 24, so it is stored within 0 to 23; the minute
                // is stored as given.
                dialog.time.first.set(11, date.getHour() % 24);
                dialog.time.first.set(12, date.getMinute());
                // The updated field is wrapped in a new Pair before updateTimeView runs, so the
                // text is built from the new object.
                dialog.time = new Pair(dialog.time.first, true);
                dialog.updateTimeView();
                return;
            case 13:
                Snackbar snackbar = (Snackbar) primaryValue;
                View.OnClickListener listener = (View.OnClickListener) secondaryValue;
                // The snackbar is dismissed before the wrapped listener runs, and that listener
                // receives the same clicked view.
                snackbar.dismiss();
                listener.onClick(view);
                return;
        }
    }
}
