package app.callback;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.search.SearchBar;
import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.Days.fragment.BackgroundPickCallback;
import com.valrovia.todo.Days.fragment.BackgroundSettingFragment;
import com.valrovia.todo.Days.fragment.DateFormatClickListener;
import com.valrovia.todo.Days.fragment.DayPosterFragment;
import com.valrovia.todo.Days.fragment.DayUnitClickListener;
import com.valrovia.todo.Days.fragment.GlassPosterFragment;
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
import app.day.Triple;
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
import app.loader.BatchLoader;
import events.TimerCallbacks;
import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;
import app.ui2.ItemChooseSheet;
import app.ui2.SliderSheet;
import db.DataObserverRegistry;
import app.callback.i1_2;
import app.callback.u0_2;
import app.callback.v0_2;
import com.valrovia.todo.PictureSelector.UIStyle;

/**
 * Shared implementation of many callbacks; {@code kind} selects the behaviour where one
 * callback serves several call sites, {@code target} is the object the callback acts on.
 */
public final class ListenerDispatcher implements c7.m_2.a_2,
        c7.e_2,
        k5.a_2.d_2,
        g6.d0_2.a_2,
        j5.j_2,
        com.google.android.exoplayer2.source.rtsp.b_2.a_2,
        p0.d_2,
        e8.l_2.b_2,
        NumberPicker.OnValueChangeListener,
        ItemChooseSheet.OnItemChosenListener,
        androidx.palette.graphics.Palette.PaletteAsyncListener,
        CancelConfirmDialog.ConfirmCallback,
        BatchLoader.Callback,
        HabitIconDialog.IconChangeListener,
        j4.b_2,
        Toolbar.OnMenuItemClickListener,
        ColorPickerView.OnColorPickedListener,
        j4.a_2,
        LabelSelectPopupView.LabelSelectListener,
        RepairTask.RepairFinishListener {

    /**
     * Selects the branch in methods that serve several call sites; each branch casts target to a
     * different type, so kind and target must be passed as a matching pair.
     */
    public final int kind;
    public final Object target;

    public ListenerDispatcher(int kind, Object target) {
        this.kind = kind; this.target = target;
    }

    @Override
    public final void onLabelsSelected(ArrayList labels) {
        Dialog_Schedule_add target1 = (Dialog_Schedule_add) target;
        target1.scheduleItem.labels = labels;
        target1.btnLabel.setSelected(!labels.isEmpty());
    }

    @Override
    public final void accept(Object listener) {
        Exception exception = (Exception) target;
        ((j5.h_2.a_2) listener).e(exception);
    }

    @Override
    public final void b(Object listener) {
        v0_2 value = (v0_2) target;
        ((i1_2.b_2) listener).d0(value);
    }

    @Override
    public final long c(long positionUs) {
        k5.p_2 metadata = (k5.p_2) target;
        // Multiplies before dividing by 1,000,000 so positions under a second are not lost:
        // 1,500,000 with metadata.e of 44,100 gives 66,150 before the call with 0 and metadata.j -
        // 1.
        return c7.e0_2.j(positionUs * metadata.e / 1000000L, 0L, metadata.j - 1L);
    }

    @Override
    public final void d(d4.l_2 adapter, View view, int position) {
        switch (kind) {
            case 27: {
                ModuleSortDialog.ModuleAdapter moduleAdapter = (ModuleSortDialog.ModuleAdapter) target;
                Integer module = moduleAdapter.b.get(position);
                if (view.getId() == R.id.btn_visibility) {
                    HashSet hiddenModules = moduleAdapter.hiddenModules;
                    // Toggles the module's membership; the boxed Integer from the list matches the
                    // set entry by value.
                    if (hiddenModules.contains(module)) {
                        hiddenModules.remove(module);
                    } else {
                        hiddenModules.add(module);
                    }
                    // A payload is passed so the row gets a partial rebind instead of a full one.
                    moduleAdapter.notifyItemChanged(position, Integer.valueOf(102));
                }
                return;
            }
            default: {
                ScheduleLabelActivity.LabelAdapter labelAdapter = (ScheduleLabelActivity.LabelAdapter) target;
                // isFastClick is evaluated before the id check, so it runs for every child click,
                // not only for the delete button.
                if (AppUtils.isFastClick() && view.getId() == R.id.btn_delete) {
                    CancelConfirmDialog dialog = new CancelConfirmDialog(labelAdapter.n());
                    dialog.setDialogTitle("提示");
                    dialog.setDialogMessage("确定删除该待办标签吗？");
                    // The confirm listener carries the clicked position, kind 2 and the adapter.
                    dialog.setConfirmButton("确认", new PositionedListenerDispatcher(position, 2, labelAdapter));
                    dialog.showDialog();
                }
                return;
            }
        }
    }

    @Override
    public final e8.c_2 e(e8.c_2 cornerSize) {
        RectF bounds = (RectF) target;
        // An e8.j_2 is returned as is; any other size becomes a fraction of the shorter side, so a
        // value of 20 on 100x40 bounds gives 0.5.
        return cornerSize instanceof e8.j_2
                ? (e8.j_2) cornerSize
                : new e8.j_2(cornerSize.a(bounds) / Math.min(bounds.width(), bounds.height()));
    }

    public final void onBatchLoaded() {
        EventLineActivity activity = (EventLineActivity) target;
        // With no load thread nothing is handed over and pending events are kept for a later call.
        if (activity.loadThread != null) {
            // The adapter update, the paging state change and the clear all happen under the
            // pendingEvents lock, so a batch is neither lost nor shown twice.
            synchronized (activity.pendingEvents) {
                activity.adapter.h(activity.pendingEvents);
                // Once loading has finished, an empty last batch ends paging, otherwise the page is complete.
                if (!activity.loadThread.isAlive()) {
                    if (ValueArrays.isEmptyCollection(activity.pendingEvents)) {
                        l4.c_2 loadMoreModule = activity.adapter.q();
                        if (loadMoreModule.d()) {
                            loadMoreModule.e = false;
                            loadMoreModule.d = 4;
                            int loadMorePosition = loadMoreModule.c();
                            loadMoreModule.a.notifyItemChanged(loadMorePosition);
                        }
                    } else {
                        l4.c_2 loadMoreModule = activity.adapter.q();
                        if (loadMoreModule.d()) {
                            loadMoreModule.d = 1;
                            loadMoreModule.a.notifyItemChanged(loadMoreModule.c());
                            loadMoreModule.b();
                        }
                    }
                }
                // Cleared inside the lock so the next batch starts from an empty list.
                activity.pendingEvents.clear();
            }
        }
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        DateNumberPickerDialog dateNumberPickerDialog = (DateNumberPickerDialog) target;
        // Rolls by the difference of the two values, so a jump from 28 to 3 moves the date by -25.
        dateNumberPickerDialog.current.roll(5, newVal - oldVal);
    }

    @Override
    public final void j(androidx.palette.graphics.Palette palette) {
        DayPosterFragment.CoverTarget coverTarget = (DayPosterFragment.CoverTarget) target;
        // -1 as an ARGB colour is opaque white.
        Integer color = palette.getColorForTarget(androidx.palette.graphics.Target.MUTED, -1);
        DayPosterFragment fragment = coverTarget.fragment;
        fragment.coverColor = color;
        fragment.colorView.setBackgroundColor(color);
        fragment.colorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final j5.i_2 l(u0_2 mediaItem) {
        // The same target is returned for every media item.
        return (j5.i_2) target;
    }

    @Override
    public final void onConfirm2() {
        switch (kind) {
            case 15:
                Day day = (Day) this.target;
                // The day is only deleted and observers notified when isFastClick returns true;
                // otherwise confirming does nothing.
                if (AppUtils.isFastClick()) {
                    Table_Day.deleteByUUID(day.uuid);
                    DataObserverRegistry.getInstance().notifyChanged(day);
                }
                break;
            default:
                HabitDetailActivity activity = (HabitDetailActivity) this.target;
                // The habit is removed from the table before listeners hear of it, and the
                // activity finishes only after all of them were called.
                Table_Habit.delete(activity, activity.habit.uuid);
                HabitChangeBroadcaster broadcaster = HabitChangeBroadcaster.getInstance();
                Habit habit = activity.habit;
                ReentrantReadWriteLock lock = broadcaster.lock;
                try {
                    // A read lock lets several notifiers run at once while still excluding changes
                    // to the listener set.
                    lock.readLock().lock();
                    for (TimerCallbacks listener : broadcaster.listeners) {
                        // Null entries in the listener set are skipped.
                        if (listener != null) {
                            listener.onStop(habit);
                        }
                    }
                } finally {
                    lock.readLock().unlock();
                }
                activity.finish();
        }
    }

    @Override
    public final void o(d4.l_2 adapter, View v, int position) {
        switch (kind) {
            case 19:
                ColorAdapter colorAdapter = (ColorAdapter) target;
                ColorAdapter.ColorItem item = colorAdapter.b.get(position);
                VH_Color vh = (VH_Color) colorAdapter.r().findViewHolderForAdapterPosition(position);
                // Selecting always updates the view; deselecting updates it only when unselect
                // returns true.
                if (!colorAdapter.isSelected(item)) {
                    colorAdapter.select(item, new DeselectTask(colorAdapter, position, 0));
                    // The view holder is null when the row is off screen; then only the adapter
                    // state changes.
                    if (vh != null) vh.tv_selectColor.setSelected(true);
                } else {
                    if (colorAdapter.unselect(item, new SelectTask(colorAdapter, position, 0))) {
                        if (vh != null) vh.tv_selectColor.setSelected(false);
                    }
                }
                break;
            case 20:
                EmojiAdapter emojiAdapter = (EmojiAdapter) target;
                EmojiAdapter.EmojiItem emojiItem = emojiAdapter.b.get(position);
                VH_Emoji emojiVh = (VH_Emoji) adapter.r().findViewHolderForAdapterPosition(position);
                if (!emojiAdapter.isSelected(emojiItem)) {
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
                StringTriple stringTriple = storeFragment.presetAdapter.b.get(position);
                Intent intent = new Intent(storeFragment.requireContext(), HabitAddActivity.class);
                // The preset's three strings are passed as the icon, content and mantra extras.
                intent.putExtra("icon", stringTriple.first);
                intent.putExtra("content", stringTriple.second);
                intent.putExtra("mantra", stringTriple.third);
                storeFragment.launcher.launch(intent);
                break;
            default:
                HabitHomeAdapter homeAdapter = (HabitHomeAdapter) target;
                Intent intent1 = new Intent(homeAdapter.n(), HabitDetailActivity.class);
                Habit habit = (Habit) homeAdapter.b.get(position + 0);
                intent1.putExtra("habit_uuid", habit.uuid);
                homeAdapter.n().startActivity(intent1);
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
        // Returns false for every item, including the two it handles.
        return false;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        ((SearchBar) target).setFocusableInTouchMode(enabled);
    }

    @Override
    public final void onColorPicked(int color) {
        switch (kind) {
            case 25:
                GradientDialog dialog1 = ((ThirdColorPickListener) target).gradientDialog;
                // Writes the third colour slot as eight lowercase hex digits with alpha, e.g.
                // 0xFF112233 becomes "#ff112233".
                dialog1.colors[2] = String.format("#%08x", color);
                dialog1.updatePreview();
                break;
            default:
                EditGradientDialog dialog = ((SecondColorClickListener) target).dialog;
                // Same format as the third colour, written to the second slot.
                dialog.gradient.colors[1] = String.format("#%08x", color);
                dialog.updatePreview();
        }
    }

    @Override
    public final void onIconChanged(int type, String iconText, String presetIconText, ColorStateList color) {
        HabitEditActivity activity = (HabitEditActivity) target;
        // Type 1 shows only iconView, type 2 only textIconView, any other type hides both; both
        // views get the text and tint either way.
        activity.emojiIconView.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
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
                BackgroundSettingFragment fragment = (BackgroundSettingFragment) target;
                // The chosen item is not read; every choice starts the same single image
                // selection.
                n3.b_2 picker = n3.b_2.d(fragment.h());
                zf.g_2 selection = new zf.g_2(picker);
                p9.a_2.B0 = UIStyle.buildStyle(fragment.h());
                selection.s(GlideBitmapLoader.getInstance());
                selection.q(new androidx.activity.m_2());
                selection.x(new androidx.databinding.a_2(9));
                selection.t();
                selection.y(1);
                selection.u();
                selection.e();
                selection.j();
                selection.i();
                selection.d();
                selection.h();
                selection.n();
                selection.k();
                selection.l();
                selection.m();
                selection.g();
                selection.c();
                selection.v(1);
                selection.w();
                selection.f();
                selection.a(new BackgroundPickCallback(fragment));
                return;
            }
            case 11: {
                PosterCardOptionsClickListener optionsClickListener = (PosterCardOptionsClickListener) target;
                String key = result.key;
                PosterCardFragment posterFragment = optionsClickListener.posterFragment;
                // Key "0" toggles the frame, "1" opens the alpha slider, any other key does
                // nothing.
                if (!key.equals("0")) {
                    if (key.equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Title", "卡片透明度");
                        bundle.putFloat("ValueTo", 10.0F);
                        // Alpha 0..1 is scaled to the slider's 0..10 range, so 0.35 shows as 3.5.
                        bundle.putFloat("Value", posterFragment.viewCard.getAlpha() * 10.0F);
                        bundle.putBoolean("ShowButton", false);
                        SliderSheet sliderSheet = new SliderSheet(posterFragment.requireContext(), bundle);
                        sliderSheet.changeListener = new SliderChangeListener(2, optionsClickListener);
                        sliderSheet.show();
                    }
                } else {
                    View frameCard = posterFragment.frameCard;
                    // Anything not GONE, including INVISIBLE, becomes GONE.
                    frameCard.setVisibility(frameCard.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                }
                return;
            }
            case 12: {
                ShowDateFormatListener formatListener = (ShowDateFormatListener) target;
                WhiteCardFragment f = formatListener.fragment;
                // Key "4" asks for a custom date; any other key copies the chosen value into the
                // text.
                if (TextUtils.equals(result.key, "4")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Title", "自定义日期");
                    bundle.putString("Content", f.dateText.getText().toString());
                    bundle.putString("Hint", f.dateText.getText().toString());
                    bundle.putBoolean("AllowEmpty", true);
                    InputDialog inputDialog = new InputDialog(f.h(), bundle);
                    inputDialog.confirmListener = new d4.i_2(4, formatListener, inputDialog);
                    inputDialog.showDialog();
                } else {
                    f.dateText.setText(result.value);
                }
                return;
            }
            case 13: {
                DayUnitClickListener unitListener = (DayUnitClickListener) target;
                String key = result.key;
                int option;
                // Keys other than "0", "1" and "2" map to -1 and leave the text unchanged.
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
                if (option != 0) {
                    if (option != 1) {
                        if (option == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString("Title", "自定义天数");
                            bundle.putString("Content", f.dayText.getText().toString());
                            bundle.putString("Hint", f.dayText.getText().toString());
                            bundle.putBoolean("AllowEmpty", true);
                            InputDialog inputDialog = new InputDialog(f.h(), bundle);
                            inputDialog.confirmListener = new d4.i_2(5, unitListener, inputDialog);
                            inputDialog.showDialog();
                        }
                    } else {
                        // English form of the distance to the day
                        Triple duration = app.days.adapter.DayAdapter.buildDuration(f.day);
                        CharSequence direction = (CharSequence) duration.first;
                        // An empty direction is shown as "just today".
                        if (TextUtils.equals(direction, "")) {
                            f.dayText.setText("just today");
                        } else {
                            // For ("已过", "3", "天") this gives "3 days before"; any unit other than
                            // "天" is dropped, giving "3 before".
                            f.dayText.setText(new StringBuilder().append((String) duration.second)
                                    .append(TextUtils.equals((CharSequence) duration.third, "天") ? " days" : noUnit)
                                    .append(TextUtils.equals(direction, "已过") ? " before" : " after").toString());
                        }
                    }
                } else {
                    Triple duration = app.days.adapter.DayAdapter.buildDuration(f.day);
                    CharSequence direction = (CharSequence) duration.first;
                    boolean isToday = TextUtils.equals(direction, "");
                    Object amount = duration.second;
                    // On the day itself only the amount is shown.
                    if (isToday) {
                        f.dayText.setText((CharSequence) amount);
                    } else {
                        // For ("已过", "3", "天") this gives "3天前"; any other direction ends in "后".
                        f.dayText.setText(new StringBuilder().append((String) amount).append((String) duration.third)
                                .append(TextUtils.equals(direction, "已过") ? "前" : "后").toString());
                    }
                }
                return;
            }
            default: {
                DateFormatClickListener dateListener = (DateFormatClickListener) target;
                GlassPosterFragment f = dateListener.fragment;
                // Same as the white card date choice, but for the glass poster and with kind 6 on
                // the confirm listener.
                if (TextUtils.equals(result.key, "4")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Title", "自定义日期");
                    bundle.putString("Content", f.dateText.getText().toString());
                    bundle.putString("Hint", f.dateText.getText().toString());
                    bundle.putBoolean("AllowEmpty", true);
                    InputDialog inputDialog = new InputDialog(f.requireContext(), bundle);
                    inputDialog.confirmListener = new d4.i_2(6, dateListener, inputDialog);
                    inputDialog.showDialog();
                } else {
                    f.dateText.setText(result.value);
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
