package app.listeners;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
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

import de.dlyt.yanndroid.oneui.layout.ToolbarLayout;

import java.util.ArrayList;
import java.util.Collections;

import app.dialog2.InputDialog;
import app.focus.FocusDuration;
import app.glide2.GlideBitmapLoader;
import app.toolkit.AppUtils;

import app.listeners.h_2;
import com.valrovia.todo.PictureSelector.UIStyle;
import androidx.core.util.Pair;

/**
 * Runs one of several click actions chosen by kind. target and owner are cast per kind, so a
 * mismatched pair throws ClassCastException on click.
 */
public final class ActionClickListener implements View.OnClickListener {

    // Selects which of the click actions below this listener performs.
    public final int kind;
    public final Object target;
    public final Object owner;

    public ActionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.owner = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch ( kind ) {
            case 0:
                BaseViewHolder baseViewHolder = (BaseViewHolder) this.target;
                h_2 adapter = (h_2) this.owner;
                df.f_2.f(baseViewHolder, "$viewHolder");
                df.f_2.f(adapter, "this$0");
                int bindingAdapterPosition = baseViewHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition == -1) {
                    return;
                }
                int headerLayoutCount = 0;
                int itemViewType = baseViewHolder.getItemViewType();
                // The provider is looked up by view type, so every view type shown needs a
                // provider registered in p.
                m4.a_2 provider = (m4.a_2) ((SparseArray) adapter.p.getValue()).get(itemViewType);
                provider.h(baseViewHolder, view, adapter.b.get(bindingAdapterPosition - headerLayoutCount), bindingAdapterPosition - headerLayoutCount);
                return;
            case 1:
                BaseTransientBottomBar baseTransientBottomBar = (Snackbar) this.target;
                View.OnClickListener onClickListener = (View.OnClickListener) this.owner;
                int[] unusedAttrs = Snackbar.C;
                baseTransientBottomBar.getClass();
                // The wrapped action runs first, and only then is the snackbar dismissed.
                onClickListener.onClick(view);
                baseTransientBottomBar.b(1);
                return;
            case 2:
                DayRecordEditActivity.ImageAdapter imageAdapter = (DayRecordEditActivity.ImageAdapter) this.target;
                RecyclerView.ViewHolder imageHolder = (DayRecordEditActivity.ImageAdapter.ImageViewHolder) this.owner;
                n3.b_2 selector = n3.b_2.d(imageAdapter.n());
                s2.i_2 previewModel = new s2.i_2(selector);
                GlideBitmapLoader bitmapLoader = GlideBitmapLoader.getInstance();
                // p9.a_2 fields are static, so these settings also apply to any later preview
                // until they are set again.
                if (p9.a_2.y0 != bitmapLoader) {
                    p9.a_2.y0 = bitmapLoader;
                }
                p9.a_2.B0 = UIStyle.buildStyle(imageAdapter.n());
                p9.a_2 selectionConfig = (p9.a_2) previewModel.b;
                selectionConfig.B = -1;
                selectionConfig.J = true;
                p9.a_2.D0 = new DayRecordEditSelectListener(imageAdapter);

                previewModel.e(imageHolder.getAbsoluteAdapterPosition(), (ArrayList) imageAdapter.b);
                return;
            case 3:
                ShowDateFormatOptionsListener showDateFormatOptionsListener = (ShowDateFormatOptionsListener) this.target;
                String inputText = ((InputDialog) this.owner).getInputText();
                // Empty or null input leaves the current text unchanged. The same holds for the
                // next three kinds.
                if (!TextUtils.isEmpty(inputText)) {
                    showDateFormatOptionsListener.fragment.dateFormatView.setText(inputText);
                }
                return;
            case 4:
                UnitInputClickListener unitInputClickListener = (UnitInputClickListener) this.target;
                String inputText2 = ((InputDialog) this.owner).getInputText();
                if (!TextUtils.isEmpty(inputText2)) {
                    unitInputClickListener.fragment.unitView.setText(inputText2);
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
                    subtitleInputClickListener.fragment.subtitleView.setText(inputText4);
                }
                return;
            case 7:
                HabitAddActivity.RemindAdapter remindAdapter = (HabitAddActivity.RemindAdapter) this.target;
                Pair pair = (Pair) this.owner;
                HabitAddActivity habitAddActivity = remindAdapter.activity;
                // Taken modulo 24, so an hour of 24 is stored as 0. Example: 24:30 becomes (0,
                // 30).
                Integer hour = habitAddActivity.timePicker.getHour() % 24;
                Integer minute = habitAddActivity.timePicker.getMinute();
                Pair picked = new Pair<>(hour, minute);
                int indexOf = remindAdapter.b.indexOf(pair);
                // Picking the unchanged time returns early and leaves timePicker set.
                if (picked.equals(pair)) {
                    return;
                }
                if (!remindAdapter.b.contains(picked)) {
                    // The new time replaces the old one at its index before sorting. The move is
                    // then reported from that index to the position the time has after the sort.
                    remindAdapter.A(indexOf, picked);
                    remindAdapter.notifyItemChanged(indexOf);
                    Collections.sort(remindAdapter.b, new k0.d_2(4));
                    remindAdapter.notifyItemMoved(indexOf, remindAdapter.b.indexOf(picked));
                    // timePicker is cleared only after a successful change.
                    habitAddActivity.timePicker = null;
                    return;
                }
                // The duplicate notice is anchored to iconView here. The edit variant below
                // anchors it to the clicked view.
                AppUtils.showSnackbarAction(habitAddActivity.iconView, "你已经添加过这个提醒时间啦:)", 2000, "知道了");
                return;
            case 8:
                HabitEditActivity.RemindAdapter remindAdapter2 = (HabitEditActivity.RemindAdapter) this.target;
                Pair editPair = (Pair) this.owner;
                HabitEditActivity habitEditActivity = remindAdapter2.activity;
                Integer hour2 = habitEditActivity.timePicker.getHour() % 24;
                Integer minute2 = habitEditActivity.timePicker.getMinute();
                Pair editPicked = new Pair<>(hour2, minute2);
                int indexOf2 = remindAdapter2.b.indexOf(editPair);
                if (editPicked.equals(editPair)) {
                    return;
                }
                if (!remindAdapter2.b.contains(editPicked)) {
                    remindAdapter2.A(indexOf2, editPicked);
                    remindAdapter2.notifyItemChanged(indexOf2);
                    Collections.sort(remindAdapter2.b, new k0.d_2(5));
                    remindAdapter2.notifyItemMoved(indexOf2, remindAdapter2.b.indexOf(editPicked));
                    habitEditActivity.timePicker = null;
                    return;
                }
                AppUtils.showSnackbarAction(view, "你已经添加过这个提醒时间啦:)", 2000, "知道了");
                return;
            case 9:
                Schedule_ChildRVAdapter schedule_childRVAdapter = (Schedule_ChildRVAdapter) this.target;
                RecyclerView.ViewHolder addHolder = (Schedule_ChildRVAdapter.VH_Child_add) this.owner;
                schedule_childRVAdapter.z(addHolder.getBindingAdapterPosition());
                return;
            case 10:
                CommonFocusDialog.CommonFocusAdapter commonFocusAdapter = (CommonFocusDialog.CommonFocusAdapter) this.target;
                FocusDuration focusDuration = (FocusDuration) this.owner;
                CommonFocusDialog commonFocusDialog = commonFocusAdapter.outer;
                // Unboxing duration throws if it is null, so this kind only suits entries that
                // hold a number.
                commonFocusDialog.mmkv.putInt("FocusTime", focusDuration.duration);
                CommonFocusDialog.CommonFocusCallback commonFocusCallback = commonFocusDialog.listener;
                if (commonFocusCallback != null) {
                    int i = focusDuration.duration;
                    FocusTimeListener focusTimeListener = (FocusTimeListener) commonFocusCallback;
                    Tomato_Main_Fragment tomato_Main_Fragment = focusTimeListener.fragment;
                    tomato_Main_Fragment.circleSeekBar.setValue_anim(i);
                    // The clock shows the same value the seek bar is animated to.
                    tomato_Main_Fragment.clockText.setText("" + i);
                }
                commonFocusDialog.dialog.dismiss();
                return;
            default:
                ToolbarLayout toolbarLayout = (ToolbarLayout) this.target;
                de.dlyt.yanndroid.oneui.menu.PopupMenu menuPopup = (de.dlyt.yanndroid.oneui.menu.PopupMenu) this.owner;
                // 1 is View.LAYOUT_DIRECTION_RTL. The popup's horizontal offset is used as is for
                // right-to-left and negated for left-to-right.
                if (toolbarLayout.getResources().getConfiguration().getLayoutDirection() == 1) {
                    menuPopup.show(menuPopup.getHorizontalOffset(), 0);
                    return;
                } else {
                    menuPopup.show(-menuPopup.getHorizontalOffset(), 0);
                    return;
                }
        }
    }
}
