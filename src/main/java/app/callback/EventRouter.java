/*
 * Routes callbacks from many listener interfaces through one class. Each instance holds a kind,
 * which picks the branch, and a target, which the chosen branch casts to the type it works on.
 * Methods with several branches switch on kind. The rest ignore kind and cast target directly. The
 * caller must therefore pair each kind with a target of the type its branch expects, or the cast
 * throws ClassCastException when the callback fires. The branches open detail screens and dialogs
 * for tapped list items, roll picker years, store layout styles, and open slider sheets, color
 * pickers or input dialogs for chosen options.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import app.base.CancelConfirmDialog;
import dates.DateUtils;
import app.day.Day;
import app.dialog.EditGradientDialog;
import app.dialog.FirstColorPickListener;
import app.dialog.GradientDialog;
import app.dialog.ThirdColorClickListener;
import app.dialog2.ColorPickerView;
import app.dialog2.DateNumberPickerDialog;
import app.dialog2.InputDialog;
import app.habit.Habit;
import app.habit.ui.HabitAdapter;
import app.habit.ui.HabitIdeaAdapter;
import app.habit2.HabitStoreFragment;
import app.home.DayHomeAdapter;
import app.home.GradientAdapter;
import app.home.ScheduleParentAdapter;
import app.maintenance.RepairDialog;
import model.OptionItem;
import app.toolkit.AppUtils;
import app.ui2.DateNumberPickerSheet;
import app.ui2.ItemChooseSheet;
import app.ui2.SliderChangeHandler;
import app.ui2.SliderSheet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.Days.activity.DayDetailActivity;
import com.valrovia.todo.Days.fragment.CardBorderOptionsClickListener;
import com.valrovia.todo.Days.fragment.CardStyleClickListener;
import com.valrovia.todo.Days.fragment.ColorAndCoverPickListener;
import com.valrovia.todo.Days.fragment.DayDatabase;
import com.valrovia.todo.Days.fragment.DayMainFragment;
import com.valrovia.todo.Days.fragment.DayPosterFragment;
import com.valrovia.todo.Days.fragment.DayPosterStyle;
import com.valrovia.todo.Days.fragment.DayShareFragment;
import com.valrovia.todo.Days.fragment.GlassPosterFragment;
import com.valrovia.todo.Days.fragment.LanguageMenuClickListener;
import com.valrovia.todo.Days.fragment.PosterCardFragment;
import com.valrovia.todo.Days.fragment.PosterCoverPickListener;
import com.valrovia.todo.Days.fragment.ShowCardOptionsListener;
import com.valrovia.todo.Days.fragment.ShowDateFormatOptionsListener;
import com.valrovia.todo.Days.fragment.SliderChangeListener;
import com.valrovia.todo.Days.fragment.SliderValueListener;
import com.valrovia.todo.Days.fragment.WhiteCardFragment;
import com.valrovia.todo.Days.fragment.WhiteCardPickListener;
import com.valrovia.todo.HabitFormation.activity.EmojiManageActivity;
import com.valrovia.todo.HabitFormation.activity.HabitAddActivity;
import com.valrovia.todo.HabitFormation.activity.HabitDetailActivity;
import com.valrovia.todo.HabitFormation.activity.HabitStoreActivity;
import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_idea;
import com.valrovia.todo.HabitFormation.dialog.HabitIconDialog;
import com.valrovia.todo.MainActivity_New;
import com.valrovia.todo.ObserverByTag;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.ParentSelectRVAdapter;
import com.valrovia.todo.Schedule.activity.ScheduleEditActivity;
import com.valrovia.todo.Schedule.viewHolder.VH_parentSelect;

import de.dlyt.yanndroid.oneui.widget.NumberPicker;

import db.DataObserverRegistry;
import db.LayoutEventHub;

import java.util.Calendar;

import schedule.ScheduleParent;
import timeline.GradientColor;
import worker.DispatchRunnable;

/**
 * 根据 kind 把各接口的回调分发到对应的处理逻辑，target 为回调所需的对象
 */
public final class EventRouter implements
        OnItemClickListener,
        OnRefreshListener,
        NumberPicker.OnValueChangeListener,
        Toolbar.OnMenuItemClickListener,
        androidx.palette.graphics.Palette.PaletteAsyncListener,
        ItemChooseSheet.ItemChooseListener,
        CancelConfirmDialog.ConfirmCallback,
        HabitIconDialog.IconChangeListener,
        ActivityResultCallback<ActivityResult>,
        ColorPickerView.OnColorPickedListener,
        RepairDialog.FinishCallback {

    /**
     * Chooses the branch in the methods that switch on it. Kinds with no case of their own fall to
     * each method's default branch, so an unexpected kind is treated as that default target type.
     */
    public final int kind;
    /**
     * Left as Object and cast separately by each callback. Its runtime type must match what the
     * branch for this kind expects.
     */
    public final Object target;

    /**
     * Takes target as the main activity and builds its tabs before it registers an
     * ObserverByTag(0) on that activity's lifecycle. Each call adds another observer instance.
     */
    @Override
    public final void onFinish() {
        MainActivity_New target = (MainActivity_New) this.target;
        target.setupTabs();
        target.getLifecycle().addObserver(new ObserverByTag(0));
    }

    /**
     * Closes the fragment's host activity only when the launched screen reports RESULT_OK. A
     * cancel or any other result code leaves it open.
     */
    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        HabitStoreFragment target = (HabitStoreFragment) this.target;
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            target.activity.finish();
        }
    }

    /**
     * Kind 16: the days list's pull to refresh, done by the dispatch step that reloads the list and
     * ends the refresh.
     */
    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // Calling run() directly rather than posting the runnable makes the reload happen at once,
        // on the thread that delivered the refresh callback.
        new DispatchRunnable(13, target, refreshLayout).run();
    }

    /**
     * Each list branch reads the tapped element from the adapter's data at position and casts it
     * to the element type that branch expects.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (kind) {
            case 5: {
                ItemChooseSheet.ItemAdapter itemAdapter = (ItemChooseSheet.ItemAdapter) this.target;
                ItemChooseSheet itemChooseSheet = itemAdapter.sheet;
                // The sheet is dismissed before the listener is told, so it closes even when no
                // listener is set. In that case the tap only dismisses the sheet.
                itemChooseSheet.dismiss();
                ItemChooseSheet.ItemChooseListener listener = itemChooseSheet.itemListener;
                if (listener != null) {
                    // The position must be a valid index into the adapter's data. The same
                    // applies to the other adapter branches below.
                    Object item = itemAdapter.getData().get(position);
                    listener.onItemChosen((OptionItem) item);
                }
                break;
            }
            case 20: {
                HabitAdapter habitAdapter = (HabitAdapter) target;
                Intent intent_HabitAdapter_onItemClick = new Intent(habitAdapter.getContext(), HabitDetailActivity.class);
                // The detail screen receives only the habit's uuid under "habit_uuid" and must
                // look the habit up itself.
                intent_HabitAdapter_onItemClick.putExtra(
                        "habit_uuid",
                        ((Habit) habitAdapter.getData().get(position)).uuid);
                habitAdapter.getContext().startActivity(intent_HabitAdapter_onItemClick);
                break;
            }
            case 21: {
                HabitIdeaAdapter ideaAdapter = (HabitIdeaAdapter) target;
                Table_Habit_SignRecord signRecord = (Table_Habit_SignRecord) ideaAdapter.getData().get(position);
                // The tapped element is a sign record, not a habit. Its habit uuid is resolved to
                // the Habit, and its date is formatted for the dialog.
                Habit habit = Habit.findByUuid(signRecord.getHabit_uuid());
                BasePopupView popupView = new Dialog_Habit_idea(
                        ideaAdapter.getContext(),
                        habit,
                        DateUtils.formatDate(signRecord.getDate()));
                // The popup is built with focus requested and shown with the popup view's own
                // context.
                new XPopup.Builder(popupView.getContext()).isRequestFocus(true).asCustom(popupView).show();
                break;
            }
            case 23: {
                DayHomeAdapter dayHomeAdapter = (DayHomeAdapter) this.target;
                Intent intent_DayHomeAdapter_onItemClick = new Intent(dayHomeAdapter.getContext(), DayDetailActivity.class);
                // Only the day's uuid is passed, under "DayUuid".
                intent_DayHomeAdapter_onItemClick.putExtra("DayUuid", ((Day) dayHomeAdapter.getData().get(position)).uuid);
                dayHomeAdapter.getContext().startActivity(intent_DayHomeAdapter_onItemClick);
                break;
            }
            case 24: {
                GradientAdapter gradientAdapter = (GradientAdapter) this.target;
                Bundle EditBundle = new Bundle();
                // The edit dialog gets the gradient's uuid in a bundle under "GradientUuid" rather
                // than the object itself.
                EditBundle.putString("GradientUuid", ((GradientColor) gradientAdapter.getData().get(position)).uuid);
                new EditGradientDialog(gradientAdapter.getContext(), EditBundle).showDialog();
                break;
            }
            case 25: {
                ScheduleParentAdapter scheduleParentAdapter = (ScheduleParentAdapter) this.target;
                Intent intent_ScheduleParentAdapter_onItemClick = new Intent(scheduleParentAdapter.getContext(), ScheduleEditActivity.class);
                // The schedule editor is opened for the tapped parent schedule, identified by
                // "schedule_uuid".
                intent_ScheduleParentAdapter_onItemClick.putExtra(
                        "schedule_uuid",
                        ((ScheduleParent) scheduleParentAdapter.getData().get(position)).uuid);
                scheduleParentAdapter.getContext().startActivity(intent_ScheduleParentAdapter_onItemClick);
                break;
            }
            default: {
                // The default branch does not read the adapter's data. It finds the view holder
                // currently laid out at position and flips its checkbox, so the toggle acts on the
                // visible row.
                ParentSelectRVAdapter parentSelectRVAdapter = (ParentSelectRVAdapter) target;
                MaterialCheckBox ck_finish = ((VH_parentSelect) parentSelectRVAdapter.getRecyclerView().findViewHolderForLayoutPosition(position)).ck_finish;
                ck_finish.setChecked(!ck_finish.isChecked());
                break;
            }
        }
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch (kind) {
            case 3:
                DateNumberPickerDialog dialog = (DateNumberPickerDialog) target;
                // Field 1 is the YEAR field. roll changes the year without carrying into larger
                // fields. initMonth then rebuilds the month picker for the new year.
                dialog.current.roll(1, newVal - oldVal);
                dialog.initMonth();
                break;
            default:
                DateNumberPickerSheet sheet = (DateNumberPickerSheet) target;
                if (!sheet.lunarSwitch.isChecked()) {
                    // Only the calendar matching the lunar switch is rolled; the other keeps its
                    // old year until the switch state is used again. The lunar year rolls as its
                    // continuous year (the wheel shows it), not within its 60-year cycle.
                    sheet.solarCalendar.roll(1, newVal - oldVal);
                } else {
                    sheet.lunarCalendar.roll(com.ibm.icu.util.Calendar.EXTENDED_YEAR, newVal - oldVal);
                }
                // The month picker is refreshed after either calendar moves, because the months on
                // offer depend on the selected year.
                sheet.updateMonthPicker();
                break;
        }
    }

    @Override
    public final void onConfirm2() {
        Day target = (Day) this.target;
        if (AppUtils.isFastClick()) {
            Table_Day.deleteByUUID(target.uuid);
            DataObserverRegistry.getInstance().notifyDeleted(target);
        }
    }

    /**
     * Stores the picked ARGB int as an 8-digit lowercase hex string. For example, 0xFF3366CC gives
     * "#ff3366cc". A negative int such as -1 is formatted as its unsigned bits, "#ffffffff".
     */
    @Override
    public final void onColorPicked(int newColor) {
        switch (kind) {
            case 26:
                GradientDialog dialog = ((FirstColorPickListener) this.target).gradientDialog;
                // Kind 26 replaces the first color of the gradient being created and redraws its
                // preview. The colors array must have at least one slot.
                dialog.colors[0] = String.format("#%08x", newColor);
                dialog.refreshPreview();
                break;
            default:
                EditGradientDialog editGradientDialog = ((ThirdColorClickListener) this.target).dialog;
                // The default branch replaces the third color of the gradient being edited, so
                // that array needs at least three slots.
                editGradientDialog.gradient.colors[2] = String.format("#%08x", newColor);
                editGradientDialog.updatePreview();
        }
    }

    @Override
    public final void onGenerated(androidx.palette.graphics.Palette palette) {
        DayShareFragment target = (DayShareFragment) this.target;
        // When the palette has no muted swatch, the -1 default is used, which as an ARGB int is
        // opaque white.
        Integer color = palette.getColorForTarget(androidx.palette.graphics.Target.MUTED, -1);
        // The color is kept in maskColor as well as painted, so later code can read the mask color
        // without asking the view.
        target.maskColor = color;
        target.maskView.setBackgroundColor(color);
        target.maskView.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 6:
                DayMainFragment dayMainFragment = (DayMainFragment) target;
                if (item.getItemId() == R.id.item_style_card) {
                    dayMainFragment.kv.putInt("DayLayoutStyle", 0);
                    LayoutEventHub.getInstance().setStyle(0);
                } else if (item.getItemId() == R.id.item_style_concise) {
                    dayMainFragment.kv.putInt("DayLayoutStyle", 10);
                    LayoutEventHub.getInstance().setStyle(10);
                } else if (item.getItemId() == R.id.item_style_tile) {
                    dayMainFragment.kv.putInt("DayLayoutStyle", 20);
                    LayoutEventHub.getInstance().setStyle(20);
                } else if (item.getItemId() == R.id.item_style_square) {
                    dayMainFragment.kv.putInt("DayLayoutStyle", 30);
                    LayoutEventHub.getInstance().setStyle(30);
                } else if (item.getItemId() == R.id.item_style_gallery) {
                    dayMainFragment.kv.putInt("DayLayoutStyle", 40);
                    LayoutEventHub.getInstance().setStyle(40);
                }
                // Kind 6 reports the click as handled even when the id matches no style item, in
                // which case nothing is stored.
                return true;
            default:
                // For other kinds the target is a HabitStoreActivity. Only the meme item opens the
                // emoji manager, and the method still returns false.
                Context target = (HabitStoreActivity) this.target;
                if (item.getItemId() == R.id.item_habit_meme) {
                    target.startActivity(new Intent(target, EmojiManageActivity.class));
                }
                break;
        }
        return false;
    }

    @Override
    public final void onItemChosen(OptionItem option) {
        switch (kind) {
            case 8:
                ShowCardOptionsListener _this = (ShowCardOptionsListener) target;
                GlassPosterFragment glassPosterFragment = _this.fragment;
                switch (option.key) {
                    case "0":
                        // Any state other than GONE, including INVISIBLE, is treated as shown and
                        // becomes GONE, so the toggle always settles on GONE or VISIBLE.
                        if (glassPosterFragment.frameView.getVisibility() == View.GONE) {
                            glassPosterFragment.frameView.setVisibility(View.VISIBLE);
                        } else {
                            glassPosterFragment.frameView.setVisibility(View.GONE);
                        }
                        break;
                    case "1":
                        Bundle bundle = new Bundle();
                        bundle.putString("Title", "卡片透明度");
                        bundle.putFloat("ValueTo", 10f);
                        // The slider works on a 0 to 10 scale against the view's 0 to 1 alpha. For
                        // example, alpha 0.6 starts the slider at 6. No ValueFrom is put in this
                        // bundle.
                        bundle.putFloat("Value", glassPosterFragment.cardView.getAlpha() * 10);
                        bundle.putBoolean("ShowButton", false);
                        SliderSheet sheet2 = new SliderSheet(glassPosterFragment.getContext(), bundle);
                        // The handler gets the listener object, not the fragment, and kind 3 tells
                        // it which view's alpha to update.
                        sheet2.changeListener = new SliderChangeHandler(3, _this);
                        sheet2.show();
                        break;
                }
                break;
            case 9:
                ShowDateFormatOptionsListener _this2 = (ShowDateFormatOptionsListener) target;
                GlassPosterFragment glassPosterFragment2 = _this2.fragment;
                // Key "4" is the custom format. It opens an input dialog filled with the current
                // date text, which may be confirmed empty. Any other key shows the option's title
                // as the date text.
                if (TextUtils.equals(option.key, "4")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Title", "自定义日期");
                    bundle.putString(
                            "Content",
                            glassPosterFragment2.dateText.getText().toString());
                    bundle.putString("Hint", glassPosterFragment2.dateText.getText().toString());
                    bundle.putBoolean("AllowEmpty", true);
                    InputDialog dialog = new InputDialog(glassPosterFragment2.getContext(), bundle);
                    // The lambda reads the dialog's text only on confirm, so cancelling leaves the
                    // date text unchanged.
                    dialog.confirmListener = v -> glassPosterFragment2.dateText.setText(dialog.getInputText());
                    dialog.showDialog();
                } else {
                    glassPosterFragment2.dateText.setText(option.title);
                }
                break;
            case 10:
                PosterCardFragment _this3 = (PosterCardFragment) target;
                switch (option.key) {
                    case "0":
                        Bundle bundle = new Bundle();
                        bundle.putString("Title", "模糊半径");
                        // The blur slider runs from 0 to 25 and starts at the fragment's stored
                        // blurRadius, not at a value read from a view.
                        bundle.putFloat("ValueFrom", 0f);
                        bundle.putFloat("ValueTo", 25f);
                        bundle.putFloat("Value", _this3.blurRadius);
                        bundle.putBoolean("ShowButton", false);
                        SliderSheet sheet = new SliderSheet(_this3.getContext(), bundle);
                        sheet.changeListener = new SliderValueListener(2, _this3);
                        sheet.show();
                        break;
                    case "1":
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("Title", "遮罩透明度");
                        bundle2.putFloat("ValueTo", 10f);
                        bundle2.putFloat("Value", _this3.maskBackground.getAlpha() * 10);
                        bundle2.putBoolean("ShowButton", false);
                        SliderSheet sheet2 = new SliderSheet(_this3.getContext(), bundle2);
                        sheet2.changeListener = new SliderChangeListener(1, _this3);
                        sheet2.show();
                        break;
                    case "2":
                        Bundle colorSelectBundle = new Bundle();
                        // The picker opens on the current mask color, and PosterCoverPickListener
                        // receives the new one.
                        colorSelectBundle.putInt("PickedColor", _this3.maskColor);
                        ColorPickerView colorPickerView = new ColorPickerView(_this3.getContext(), colorSelectBundle);
                        colorPickerView.colorPickedListener = new PosterCoverPickListener(_this3);
                        colorPickerView.showDialog();
                        break;
                }
                break;
            case 11:
                LanguageMenuClickListener _this4 = (LanguageMenuClickListener) target;
                PosterCardFragment posterCardFragment = _this4.posterFragment;
                switch (option.key) {
                    case "0":
                        // 月份转为中文数字
                        String monthNumber;
                        // Calendar.MONTH is zero-based, so one is added. For example, March gives
                        // 2, then 3, which shows "三" followed by "月".
                        switch (posterCardFragment.calendar.get(Calendar.MONTH) + 1) {
                            case 0:
                                monthNumber = "〇";
                                break;
                            case 1:
                                monthNumber = "一";
                                break;
                            case 2:
                                monthNumber = "二";
                                break;
                            case 3:
                                monthNumber = "三";
                                break;
                            case 4:
                                monthNumber = "四";
                                break;
                            case 5:
                                monthNumber = "五";
                                break;
                            case 6:
                                monthNumber = "六";
                                break;
                            case 7:
                                monthNumber = "七";
                                break;
                            case 8:
                                monthNumber = "八";
                                break;
                            case 9:
                                monthNumber = "九";
                                break;
                            case 10:
                                monthNumber = "十";
                                break;
                            case 11:
                                monthNumber = "十一";
                                break;
                            case 12:
                                monthNumber = "十二";
                                break;
                            default:
                                monthNumber = "";
                                break;
                        }
                        posterCardFragment.tvMonth.setText(String.format("%s月", monthNumber));
                        break;
                    case "1":
                        // This table is indexed by the zero-based month directly, so it needs an
                        // entry for each of indices 0 to 11.
                        posterCardFragment.tvMonth.setText(DateUtils.chineseMonthNames[posterCardFragment.calendar.get(Calendar.MONTH)]);
                        break;
                }
                break;
            case 12:
                // Kind 12 offers only keys "1" (mask opacity slider) and "2" (mask color picker).
                // Key "0" is not handled here.
                WhiteCardFragment _this5 = (WhiteCardFragment) target;
                switch (option.key) {
                    case "1":
                        Bundle bundle = new Bundle();
                        bundle.putString("Title", "遮罩透明度");
                        bundle.putFloat("ValueTo", 10f);
                        bundle.putFloat("Value", _this5.maskView.getAlpha() * 10);
                        bundle.putBoolean("ShowButton", false);
                        SliderSheet sheet2 = new SliderSheet(_this5.getContext(), bundle);
                        sheet2.changeListener = new SliderChangeHandler(4, _this5);
                        sheet2.show();
                        break;
                    case "2":
                        Bundle colorSelectBundle = new Bundle();
                        colorSelectBundle.putInt("PickedColor", _this5.maskColor);
                        ColorPickerView colorPickerView = new ColorPickerView(_this5.getContext(), colorSelectBundle);
                        colorPickerView.colorPickedListener = new ColorAndCoverPickListener(_this5);
                        colorPickerView.showDialog();
                        break;
                }
                break;
            case 13:
                CardBorderOptionsClickListener _this6 = (CardBorderOptionsClickListener) target;
                // Kind 13 reaches the white card fragment through the listener and toggles its
                // frame or opens a card opacity slider, using the same 0 to 10 scale as above.
                WhiteCardFragment whiteCardFragment2 = _this6.fragment;
                switch (option.key) {
                    case "0":
                        if (whiteCardFragment2.frameView.getVisibility() == View.GONE) {
                            whiteCardFragment2.frameView.setVisibility(View.VISIBLE);
                        } else {
                            whiteCardFragment2.frameView.setVisibility(View.GONE);
                        }
                        break;
                    case "1":
                        Bundle bundle = new Bundle();
                        bundle.putString("Title", "卡片透明度");
                        bundle.putFloat("ValueTo", 10f);
                        bundle.putFloat("Value", whiteCardFragment2.cardView.getAlpha() * 10);
                        bundle.putBoolean("ShowButton", false);
                        SliderSheet sheet2 = new SliderSheet(whiteCardFragment2.getContext(), bundle);
                        sheet2.changeListener = new SliderChangeHandler(5, _this6);
                        sheet2.show();
                        break;
                }
                break;
            case 14:
                // Kind 14 mirrors kind 12 for the day poster. Its color picker starts from
                // backgroundColor rather than from a mask color.
                DayPosterFragment _this7 = (DayPosterFragment) target;
                switch (option.key) {
                    case "1":
                        Bundle bundle = new Bundle();
                        bundle.putString("Title", "遮罩透明度");
                        bundle.putFloat("ValueTo", 10f);
                        bundle.putFloat("Value", _this7.maskView.getAlpha() * 10);
                        bundle.putBoolean("ShowButton", false);
                        SliderSheet sheet2 = new SliderSheet(_this7.getContext(), bundle);
                        sheet2.changeListener = new SliderChangeHandler(6, _this7);
                        sheet2.show();
                        break;
                    case "2":
                        Bundle colorSelectBundle = new Bundle();
                        colorSelectBundle.putInt("PickedColor", _this7.backgroundColor);
                        ColorPickerView colorPickerView = new ColorPickerView(_this7.getContext(), colorSelectBundle);
                        colorPickerView.colorPickedListener = new WhiteCardPickListener(_this7);
                        colorPickerView.showDialog();
                        break;
                }
                break;
            default:
                // Any other kind is taken as the card style listener of the day poster fragment.
                // Its card opacity slider uses handler kind 7.
                CardStyleClickListener _this8 = (CardStyleClickListener) target;
                DayPosterFragment dayPosterFragment3 = _this8.fragment;
                switch (option.key) {
                    case "0":
                        if (dayPosterFragment3.frameView.getVisibility() == View.GONE) {
                            dayPosterFragment3.frameView.setVisibility(View.VISIBLE);
                        } else {
                            dayPosterFragment3.frameView.setVisibility(View.GONE);
                        }
                        break;
                    case "1":
                        Bundle bundle = new Bundle();
                        bundle.putString("Title", "卡片透明度");
                        bundle.putFloat("ValueTo", 10f);
                        // The slider starts from the day's saved card style, else from the card as shown.
                        DayPosterStyle saved = DayDatabase.getPosterStyleByDayId(dayPosterFragment3.dayInfo.dbId);
                        bundle.putFloat("Value", saved != null ? saved.id : dayPosterFragment3.view_poster.getAlpha() * 10);
                        bundle.putBoolean("ShowButton", false);
                        SliderSheet sheet2 = new SliderSheet(dayPosterFragment3.getContext(), bundle);
                        sheet2.changeListener = new SliderChangeHandler(7, _this8);
                        sheet2.show();
                        break;
                }
                break;

        }
    }

    @Override
    public final void onIconChanged(int newMode, String emoji, String newText, ColorStateList newColorStateList) {
        HabitAddActivity habitAddActivity = (HabitAddActivity) target;
        habitAddActivity.iconView.setVisibility(newMode == 1 ? View.VISIBLE : View.GONE);
        habitAddActivity.iconView.setText(emoji);
        habitAddActivity.iconView.setBackgroundTintList(newColorStateList);
        habitAddActivity.textIconView.setVisibility(newMode == 2 ? View.VISIBLE : View.GONE);
        habitAddActivity.textIconView.setText(newText);
        habitAddActivity.textIconView.setBackgroundTintList(newColorStateList);
    }

    /**
     * Stores kind and target without checking that they match. A mismatch surfaces only as a
     * ClassCastException when a callback runs.
     */
    public EventRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
