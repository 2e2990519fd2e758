/*
 * Routes callbacks from list adapters, a number picker, sheets, dialogs, a toolbar and a label
 * popup into one class. Each instance carries an int kind and a target object, and each callback
 * casts target to the type its branch expects before acting on it. onItemChildClick, onConfirm2,
 * onItemClick, onColorPicked and onItemChosen switch on kind, with the default branch taking every
 * kind not listed; the other callbacks ignore kind. A kind paired with a target of the wrong type
 * fails with ClassCastException at the first cast. The work ranges from toggling views and filling
 * text views to launching activities, deleting stored rows and notifying listeners.
 */
package app.callback;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.Days.fragment.CoverPickCallback2;
import com.valrovia.todo.Days.fragment.DateFormatClickListener;
import com.valrovia.todo.Days.fragment.DayShareFragment;
import com.valrovia.todo.Days.fragment.DayUnitClickListener;
import com.valrovia.todo.Days.fragment.PosterCardFragment;
import com.valrovia.todo.Days.fragment.PosterCardOptionsClickListener;
import com.valrovia.todo.Days.fragment.ShowDateFormatListener;
import com.valrovia.todo.Days.fragment.SliderChangeListener;
import com.valrovia.todo.Days.fragment.WhiteCardFragment;
import com.valrovia.todo.HabitFormation.activity.EmojiManageActivity;
import com.valrovia.todo.HabitFormation.activity.HabitAddActivity;
import com.valrovia.todo.HabitFormation.activity.HabitDetailActivity;
import com.valrovia.todo.HabitFormation.activity.HabitEditActivity;
import com.valrovia.todo.HabitFormation.activity.HabitSetActivity;
import com.valrovia.todo.HabitFormation.dialog.HabitIconDialog;
import com.valrovia.todo.HabitFormation.viewHolder.VH_Color;
import com.valrovia.todo.HabitFormation.viewHolder.VH_Emoji;
import com.valrovia.todo.Home.activity.EventLineActivity;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.activity.ScheduleLabelActivity;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_add;
import com.valrovia.todo.Schedule.dialog.LabelSelectPopupView;

import de.dlyt.yanndroid.oneui.widget.NumberPicker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import app.maintenance.RepairTask;

import app.base.CancelConfirmDialog;
import broadcast.HabitChangeBroadcaster;
import model.OptionItem;
import app.day.Day;
import app.day.DurationInfo;
import app.dialog.EditGradientDialog;
import app.dialog.GradientDialog;
import app.dialog.ModuleSortDialog;
import app.dialog.SecondColorClickListener;
import app.dialog.ThirdColorPickListener;
import app.dialog2.ColorPickerView;
import app.dialog2.DateNumberPickerDialog;
import app.dialog2.InputDialog;
import app.glide2.GlideBitmapLoader;
import app.habit.Habit;
import app.habit.StringTriple;
import app.habit.ui.ColorAdapter;
import app.habit.ui.DeselectTask;
import app.habit.ui.EmojiAdapter;
import app.habit.ui.SelectTask;
import app.habit2.HabitMainFragment;
import app.habit2.HabitStoreFragment;
import app.home.HabitHomeAdapter;
import events.TimerCallbacks;
import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;
import app.ui2.ItemChooseSheet;
import app.ui2.SliderSheet;
import db.DataObserverRegistry;
import com.valrovia.todo.PictureSelector.UIStyle;

/**
 * Shared implementation of many callbacks; {@code kind} selects the behaviour where one
 * callback serves several call sites, {@code target} is the object the callback acts on.
 */
public final class ListenerDispatcher implements OnItemClickListener,
        OnItemChildClickListener,
        OnLoadMoreListener,
        NumberPicker.OnValueChangeListener,
        ItemChooseSheet.ItemChooseListener,
        CancelConfirmDialog.ConfirmCallback,
        HabitIconDialog.IconChangeListener,
        Toolbar.OnMenuItemClickListener,
        ColorPickerView.OnColorPickedListener,
        LabelSelectPopupView.LabelSelectListener,
        RepairTask.RepairFinishListener {

    /**
     * Picks the branch in the switching callbacks; kinds 27, 15, 19, 20, 22, 25, 9, 11, 12 and 13
     * have their own branches, and any other value falls to each switch's default branch.
     */
    public final int kind;
    /**
     * The object acted on; its required type depends on kind and on which callback fires, for
     * example a Day for kind 15 in onConfirm2 but a HabitDetailActivity for the default branch.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a mismatched kind and target only shows up as a
     * ClassCastException when the callback fires.
     */
    public ListenerDispatcher(int kind, Object target) {
        this.kind = kind; this.target = target;
    }

    @Override
    public final void onLabelsSelected(ArrayList labels) {
        // The chosen label list replaces the dialog's current labels outright rather than merging
        // with them.
        Dialog_Schedule_add target1 = (Dialog_Schedule_add) target;
        target1.scheduleItem.labels = labels;
        // The label button shows as selected only while at least one label is chosen, so an empty
        // result clears that state.
        target1.btn_label.setSelected(!labels.isEmpty());
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (kind) {
            case 27: {
                // The adapter's data is read as Integer module ids, so each row position maps to
                // one module.
                ModuleSortDialog.ModuleSortAdapter moduleAdapter = (ModuleSortDialog.ModuleSortAdapter) target;
                Integer module = (Integer) moduleAdapter.getData().get(position);
                // Clicks on any other child view of the row are ignored, and the branch still
                // returns.
                if (view.getId() == R.id.btn_visibility) {
                    HashSet hiddenModules = moduleAdapter.hiddenModules;
                    // Toggles the module between hidden and shown; a module already in the set is
                    // removed, otherwise added.
                    if (hiddenModules.contains(module)) {
                        hiddenModules.remove(module);
                    } else {
                        hiddenModules.add(module);
                    }
                    // Passing a payload rebinds the row as a partial update instead of a full
                    // rebind of the item.
                    moduleAdapter.notifyItemChanged(position, Integer.valueOf(102));
                }
                return;
            }
            default: {
                ScheduleLabelActivity.LabelAdapter labelAdapter = (ScheduleLabelActivity.LabelAdapter) target;
                // Both conditions must hold, so the dialog opens only for the delete button and
                // only when AppUtils.isFastClick() returns true.
                if (AppUtils.isFastClick() && view.getId() == R.id.btn_delete) {
                    CancelConfirmDialog dialog = new CancelConfirmDialog(labelAdapter.getContext());
                    dialog.setTitleText("提示");
                    dialog.setContentText("确定删除该待办标签吗？");
                    // The confirm button gets a dispatcher that carries the row position, kind 2
                    // and the label adapter, so the deletion is done only after the user confirms.
                    dialog.setConfirmButton("确认", new PositionedListenerDispatcher(position, 2, labelAdapter));
                    dialog.showDialog();
                }
                return;
            }
        }
    }

    @Override
    public final void onLoadMore() {
        EventLineActivity activity = (EventLineActivity) target;
        // Nothing happens until a load thread exists, so a load-more request that comes in before
        // loading starts is dropped.
        if (activity.loadThread != null) {
            // The adapter update, the paging state change and the clear all happen under the
            // events lock, so a batch is neither lost nor shown twice.
            synchronized (activity.events) {
                // Every item gathered since the last call is appended at once.
                activity.eventAdapter.addData(activity.events);
                // Once loading has finished, an empty last batch ends paging, otherwise the page is complete.
                if (!activity.loadThread.isAlive()) {
                    if (ValueArrays.isEmptyCollection(activity.events)) {
                        activity.eventAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        activity.eventAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // Clearing after the append means the next call only appends items that arrived in
                // between.
                activity.events.clear();
            }
        }
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        DateNumberPickerDialog dateNumberPickerDialog = (DateNumberPickerDialog) target;
        // Rolls the dialog's current value by the picker's difference, e.g. 3 to 5 rolls by +2; a
        // wrap from the picker's top to its bottom gives a large negative difference.
        dateNumberPickerDialog.current.roll(5, newVal - oldVal);
    }

    @Override
    public final void onConfirm2() {
        switch (kind) {
            case 15:
                Day day = (Day) this.target;
                // The row is deleted and observers are told only when AppUtils.isFastClick()
                // returns true; otherwise the confirm does nothing.
                if (AppUtils.isFastClick()) {
                    Table_Day.deleteByUUID(day.uuid);
                    // Observers get the deleted Day object itself, so they can match it against
                    // what they show.
                    DataObserverRegistry.getInstance().notifyChanged(day);
                }
                break;
            default:
                HabitDetailActivity activity = (HabitDetailActivity) this.target;
                // The habit row is deleted before listeners are told, so a listener that reloads
                // data no longer finds it.
                Table_Habit.delete(activity, activity.habit.uuid);
                HabitChangeBroadcaster broadcaster = HabitChangeBroadcaster.getInstance();
                Habit habit = activity.habit;
                ReentrantReadWriteLock lock = broadcaster.lock;
                try {
                    // The listener loop runs under the broadcaster's read lock, and the unlock in
                    // finally releases it even if a listener throws.
                    lock.readLock().lock();
                    for (TimerCallbacks listener : broadcaster.listeners) {
                        // Null entries in the listener collection are skipped.
                        if (listener != null) {
                            listener.onStop(habit);
                        }
                    }
                } finally {
                    lock.readLock().unlock();
                }
                // The detail screen closes only after every listener has been sent onStop for the
                // deleted habit.
                activity.finish();
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
        switch (kind) {
            case 19:
                ColorAdapter colorAdapter = (ColorAdapter) target;
                ColorAdapter.ColorItem item = (ColorAdapter.ColorItem) colorAdapter.getData().get(position);
                // The view holder is null when the row is off screen, so only the data selection
                // changes then and the visible state is set when the row is bound again.
                VH_Color vh = (VH_Color) colorAdapter.getRecyclerView().findViewHolderForAdapterPosition(position);
                // An unselected colour is selected, with a DeselectTask for this position; a
                // selected one is unselected, with a SelectTask.
                if (!colorAdapter.isSelected(item)) {
                    colorAdapter.select(item, new DeselectTask(colorAdapter, position, 0));
                    if (vh != null) vh.tv_selectColor.setSelected(true);
                } else {
                    // The checkmark is cleared only when unselect returns true, so a refused
                    // unselect leaves the row looking selected.
                    if (colorAdapter.unselect(item, new SelectTask(colorAdapter, position, 0))) {
                        if (vh != null) vh.tv_selectColor.setSelected(false);
                    }
                }
                break;
            case 20:
                EmojiAdapter emojiAdapter = (EmojiAdapter) target;
                EmojiAdapter.EmojiItem emojiItem = (EmojiAdapter.EmojiItem) emojiAdapter.getData().get(position);
                // Unlike the colour branch, the holder is looked up through the clicked adapter's
                // RecyclerView rather than the target's.
                VH_Emoji emojiVh = (VH_Emoji) adapter.getRecyclerView().findViewHolderForAdapterPosition(position);
                if (!emojiAdapter.isSelected(emojiItem)) {
                    // Same toggle as the colour branch, but the tasks get 1 as their last argument
                    // instead of 0.
                    emojiAdapter.select(emojiItem, new DeselectTask(emojiAdapter, position, 1));
                    if (emojiVh != null) emojiVh.tv_selectColor.setSelected(true);
                } else {
                    if (emojiAdapter.unselect(emojiItem, new SelectTask(emojiAdapter, position, 1))) {
                        if (emojiVh != null) emojiVh.tv_selectColor.setSelected(false);
                    }
                }
                break;
            case 22:
                HabitStoreFragment storeFragment = (HabitStoreFragment) target;
                // The preset's three strings become the icon, content and mantra extras for the
                // add screen.
                StringTriple stringTriple = (StringTriple) storeFragment.presetAdapter.getData().get(position);
                Intent intent = new Intent(storeFragment.requireContext(), HabitAddActivity.class);
                intent.putExtra("icon", stringTriple.first);
                intent.putExtra("content", stringTriple.second);
                intent.putExtra("mantra", stringTriple.third);
                // Started through the fragment's launcher rather than startActivity, so the add
                // screen's result comes back to that launcher.
                storeFragment.launcher.launch(intent);
                break;
            default:
                HabitHomeAdapter homeAdapter = (HabitHomeAdapter) target;
                Intent intent1 = new Intent(homeAdapter.getContext(), HabitDetailActivity.class);
                // The adapter data index equals the click position, and only the habit's uuid is
                // passed; the detail screen gets nothing else.
                Habit habit = (Habit) homeAdapter.getData().get(position + 0);
                intent1.putExtra("habit_uuid", habit.uuid);
                homeAdapter.getContext().startActivity(intent1);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        HabitMainFragment fragment = (HabitMainFragment) target;
        if (item.getItemId() == R.id.item_habit_set) {
            fragment.startActivity(new Intent(fragment.requireContext(), HabitSetActivity.class));
        } else if (item.getItemId() == R.id.item_habit_meme) {
            fragment.startActivity(new Intent(fragment.requireContext(), EmojiManageActivity.class));
        }
        // Returns false even when an item was handled, which tells the toolbar that the click was
        // not consumed.
        return false;
    }

    @Override
    public final void onColorPicked(int color) {
        switch (kind) {
            case 25:
                GradientDialog dialog1 = ((ThirdColorPickListener) target).gradientDialog;
                // Stores the third gradient colour as eight hex digits, alpha first, e.g. opaque
                // red 0xFFFF0000 gives "#ffff0000" and -1 gives "#ffffffff".
                dialog1.colors[2] = String.format("#%08x", color);
                dialog1.refreshPreview();
                break;
            default:
                EditGradientDialog dialog = ((SecondColorClickListener) target).dialog;
                // Same encoding as the third colour, written to the second slot of the edited
                // gradient before the preview is refreshed.
                dialog.gradient.colors[1] = String.format("#%08x", color);
                dialog.updatePreview();
        }
    }

    @Override
    public final void onIconChanged(int type, String iconText, String presetIconText, ColorStateList color) {
        HabitEditActivity activity = (HabitEditActivity) target;
        // Type 1 shows only the emoji view and type 2 only the text view; any other type hides
        // both.
        activity.emojiIconView.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // Both views always get their text and tint, whichever is visible, so switching type later
        // shows current values.
        activity.emojiIconView.setText(iconText);
        activity.emojiIconView.setBackgroundTintList(color);
        activity.textIconView.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        activity.textIconView.setText(presetIconText);
        activity.textIconView.setBackgroundTintList(color);
    }

    @Override
    public final void onItemChosen(OptionItem result) {
        switch (kind) {
            case 9: {
                DayShareFragment fragment = (DayShareFragment) target;
                CoverPickCallback2 callback = new CoverPickCallback2(fragment);
                // Opens the gallery for one image only, styled for this app, loading through Glide
                // and with a compress engine set; the anonymous listener passes the result or a
                // cancel to CoverPickCallback2.
                PictureSelector.create(fragment.requireContext())
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectorUIStyle(UIStyle.buildStyle(fragment.requireContext()))
                        .setImageEngine(GlideBitmapLoader.getInstance())
                        .setCompressEngine(new androidx.activity.CompressAndDayHelper())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setMaxSelectNum(1)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                callback.onLoaded(result);
                            }

                            @Override
                            public void onCancel() {
                                callback.onCancel();
                            }
                        });
                return;
            }
            case 11: {
                PosterCardOptionsClickListener optionsClickListener = (PosterCardOptionsClickListener) target;
                String key = result.key;
                PosterCardFragment posterFragment = optionsClickListener.posterFragment;
                // Key "0" toggles the card frame, key "1" opens the opacity slider, and any other
                // key does nothing.
                if (!key.equals("0")) {
                    if (key.equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Title", "卡片透明度");
                        bundle.putFloat("ValueTo", 10.0F);
                        // The view alpha runs from 0 to 1 while the slider runs from 0 to 10, so
                        // an alpha of 0.6 starts the slider at 6.0.
                        bundle.putFloat("Value", posterFragment.viewCard.getAlpha() * 10.0F);
                        bundle.putBoolean("ShowButton", false);
                        SliderSheet sliderSheet = new SliderSheet(posterFragment.requireContext(), bundle);
                        // The slider's changes go to a SliderChangeListener of kind 2 wrapped
                        // around this options listener.
                        sliderSheet.changeListener = new SliderChangeListener(2, optionsClickListener);
                        sliderSheet.show();
                    }
                } else {
                    View frameCard = posterFragment.frameCard;
                    // Anything other than GONE counts as shown, so an INVISIBLE frame is set to
                    // GONE.
                    frameCard.setVisibility(frameCard.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                }
                return;
            }
            case 12: {
                ShowDateFormatListener formatListener = (ShowDateFormatListener) target;
                WhiteCardFragment f = formatListener.fragment;
                // Key "4" asks for a custom date, prefilled with the current text and allowed to
                // be empty; any other key copies the option's title straight into the date view.
                if (TextUtils.equals(result.key, "4")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Title", "自定义日期");
                    bundle.putString("Content", f.dateText.getText().toString());
                    bundle.putString("Hint", f.dateText.getText().toString());
                    bundle.putBoolean("AllowEmpty", true);
                    InputDialog inputDialog = new InputDialog(f.requireContext(), bundle);
                    // The dialog is captured by the lambda, so on confirm its input text replaces
                    // the white card's date text.
                    inputDialog.confirmListener = v -> f.dateText.setText(inputDialog.getInputText());
                    inputDialog.showDialog();
                } else {
                    f.dateText.setText(result.title);
                }
                return;
            }
            case 13: {
                DayUnitClickListener unitListener = (DayUnitClickListener) target;
                String key = result.key;
                int option;
                // Keys "0" to "2" map to options 0 to 2; any other key gives -1, which matches no
                // branch and leaves the text unchanged.
                switch (key) {
                    case "0":
                        option = 0;
                        break;
                    case "1":
                        option = 1;
                        break;
                    case "2":
                        option = 2;
                        break;
                    default:
                        option = -1;
                        break;
                }
                String noUnit = "";
                WhiteCardFragment f = unitListener.fragment;
                // Option 0 writes the phrase in the duration's own wording, option 1 in English
                // words and option 2 asks for custom text.
                if (option != 0) {
                    if (option != 1) {
                        if (option == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString("Title", "自定义天数");
                            bundle.putString("Content", f.durationText.getText().toString());
                            bundle.putString("Hint", f.durationText.getText().toString());
                            bundle.putBoolean("AllowEmpty", true);
                            InputDialog inputDialog = new InputDialog(f.requireContext(), bundle);
                            inputDialog.confirmListener = v -> f.durationText.setText(inputDialog.getInputText());
                            inputDialog.showDialog();
                        }
                    } else {
                        // English form of the distance to the day
                        DurationInfo duration = app.days.adapter.DayAdapter.buildDuration(f.dayInfo);
                        // An empty direction marks the day itself, for which only a fixed phrase
                        // is written.
                        CharSequence direction = (CharSequence) duration.first;
                        if (TextUtils.equals(direction, "")) {
                            f.durationText.setText("just today");
                        } else {
                            // Built from amount, unit word and direction: amount "5" with unit "天"
                            // and direction "已过" gives "5 days before"; with another unit it gives
                            // "5 before", and a direction other than "已过" gives "after".
                            f.durationText.setText(new StringBuilder().append((String) duration.second)
                                    .append(TextUtils.equals((CharSequence) duration.third, "天") ? " days" : noUnit)
                                    .append(TextUtils.equals(direction, "已过") ? " before" : " after").toString());
                        }
                    }
                } else {
                    // The same duration is computed again rather than shared with option 1, since
                    // only one option runs per call.
                    DurationInfo duration = app.days.adapter.DayAdapter.buildDuration(f.dayInfo);
                    CharSequence direction = (CharSequence) duration.first;
                    boolean isToday = TextUtils.equals(direction, "");
                    Object amount = duration.second;
                    if (isToday) {
                        // For the day itself the amount is shown as is, without unit or direction.
                        f.durationText.setText((CharSequence) amount);
                    } else {
                        // Amount, the duration's own unit and a direction suffix are joined: "前"
                        // when the direction is "已过", otherwise "后".
                        f.durationText.setText(new StringBuilder().append((String) amount).append((String) duration.third)
                                .append(TextUtils.equals(direction, "已过") ? "前" : "后").toString());
                    }
                }
                return;
            }
            default: {
                DateFormatClickListener dateListener = (DateFormatClickListener) target;
                DayShareFragment f = dateListener.fragment;
                // Same as the white card date choice, but for the glass card's date view.
                if (TextUtils.equals(result.key, "4")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Title", "自定义日期");
                    bundle.putString("Content", f.dateView.getText().toString());
                    bundle.putString("Hint", f.dateView.getText().toString());
                    bundle.putBoolean("AllowEmpty", true);
                    InputDialog inputDialog = new InputDialog(f.requireContext(), bundle);
                    inputDialog.confirmListener = v -> f.dateView.setText(inputDialog.getInputText());
                    inputDialog.showDialog();
                } else {
                    // Any key other than "4" puts the chosen option's title into the date view
                    // with no input dialog.
                    f.dateView.setText(result.title);
                }
                return;
            }
        }
    }

    // Kind 16: the repair dialog's waiting thread holds the latch until the repair has finished.
    @Override
    public final void onVersionFinished() {
        ((CountDownLatch) target).countDown();
    }
}
