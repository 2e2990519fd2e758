/*
 * Loads one Habit by the uuid passed in the intent and fills an edit screen with its values.
 * setupData binds the view fields, and it must run before onCreate touches any of them. onCreate
 * then sets up the toolbar, frequency tabs, week picker, reminder list and unit popup, and copies
 * the habit's content, icon, repeat rule, sign period, reminders, mantra and custom target into
 * those widgets. Two one-shot lifecycle observers wait for the first ON_RESUME and then size the
 * tab layout and the chip groups from their measured widths. Tapping either icon view opens
 * HabitIconDialog, seeded with the current icon state.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.callback.ListenerDispatcher;
import app.dispatch.CallbackDispatcher;
import dates.DateUtils;
import app.habit.Habit;
import observers.ModuleSyncTask;
import text.StringBuilderUtils;
import app.toolkit.AppUtils;
import app.toolkit.ToolbarUtil;
import app.toolkit.ValueArrays;
import app.ui.layout.PopupUtils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.lxj.xpopup.core.CenterPopupView;
import com.valrovia.todo.HabitFormation.dialog.HabitIconDialog;
import com.valrovia.todo.HabitFormation.viewHolder.VH_Color;
import com.valrovia.todo.HabitFormation.viewHolder.VH_Emoji;
import com.valrovia.todo.HabitFormation.viewHolder.VH_remind;
import com.valrovia.todo.R;

import de.dlyt.yanndroid.oneui.widget.Switch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HabitEditActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_MODE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_habit_edit;
    }

    public Habit habit;
    public TextInputEditText contentInput;//事件内容输入框
    public TextInputEditText mantraInput;//格言输入框
    public TextInputEditText amountInput;//目标编辑框
    public TextInputLayout unitLayout;//单位输入外框
    public TextInputEditText unitInput;//单位输入框
    public TextInputEditText unitAmountInput;//单位量输入框
    public TextView emojiIconView;//emoji图标
    public TextView textIconView;//文字图标
    public TabLayout frequencyTabs;//频数Tab
    public ChipGroup weekdayGroup;//星期指定周期组
    public ChipGroup signPeriodGroup;//执行时段组
    public NumberPickerView weekPicker;//周数选择器
    public Group customTargetGroup;//自定义目标组
    public RecyclerView remindRecycler;//提醒时间列表
    public Switch popupIdeaSwitch;//弹窗提醒开关
    public Switch customTargetSwitch;//自定义目标开关
    public TextView unitLabel;//自定义量单位文本
    public RemindAdapter remindAdapter;//提醒时间列表适配器
    public MaterialTimePicker timePicker;//时间选择器
    public Toolbar toolbar;//顶部工具栏

    @Override
    public final boolean isNotHabitActivity() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rest of onCreate reads fields of habit without a null check, so the uuid extra is
        // expected to match a stored habit.
        String habitUuid = getIntent().getStringExtra("habit_uuid");
        habit = Habit.findByUuid(habitUuid);
        DateUtils.refresh();
        getLifecycle().addObserver(new ModuleSyncTask(9, this));
        // Every view field is null until this call binds it, so nothing above may touch a view and
        // everything below depends on it.
        setupData();
        toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);//适配状态栏高度
        toolbar.setNavigationIcon(R.drawable.ic_back);//返回按钮
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, -1));
        toolbar.setNavigationOnClickListener(v -> finish());
        // 初始化顶部工具栏menu按钮
        toolbar.inflateMenu(R.menu.menu_habit_edit);
        // Each inflated menu icon gets the theme's iconColor attribute, so it matches the
        // navigation icon tinted above. If the attribute cannot be resolved, -1 is used.
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            Drawable icon = toolbar.getMenu().getItem(i).getIcon();
            icon.setTint(MaterialColors.getColor(this, R.attr.iconColor, -1));
        }
        // menu监听器
        toolbar.setOnMenuItemClickListener(new CallbackDispatcher(17, this));

        StringBuilderUtils.addTab(frequencyTabs, "按天");
        StringBuilderUtils.addTab(frequencyTabs, "按周");
        frequencyTabs.setTabRippleColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}}, new int[]{Color.parseColor("#26BCC2C6")}));// 频数选项卡
        frequencyTabs.setTabMode(TabLayout.MODE_AUTO);
        // One-shot observer: on the first ON_RESUME it measures the tabs with UNSPECIFIED specs to
        // get their natural content width, then widens the layout by 16dp. For example, a 300px
        // measured width at 3x density gives 300 + 48 = 348px. It then removes itself, so later
        // resumes leave the width alone.
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    frequencyTabs.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    ViewGroup.LayoutParams layoutParams = frequencyTabs.getLayoutParams();
                    layoutParams.width = frequencyTabs.getMeasuredWidth() + AppUtils.dpToPx(HabitEditActivity.this, 16);//宽度比内容大16dp
                    getLifecycle().removeObserver(this);
                }
            }
        });//先获取合适的宽度后更新布局参数，再解绑这个观察者
        // Tab selection changes are handled in HabitEditTabListener, which holds this activity.
        frequencyTabs.addOnTabSelectedListener(new HabitEditTabListener(this));
        //星期指定周期选项卡
        weekPicker.setFriction(0.045f);
        // The picker shows the labels 1 to 7 over the same value range, so each value is its own
        // label. The starting value 1 is replaced by habit.repeatWeekTime below when the habit
        // repeats by week.
        weekPicker.setDisplayedValues(new String[]{"1", "2", "3", "4", "5", "6", "7"});
        weekPicker.setMinValue(1);
        weekPicker.setMaxValue(7);
        weekPicker.setValue(1);


        // 提醒时间设置
        remindAdapter = new RemindAdapter();
        remindRecycler.setAdapter(remindAdapter);

        // 单位选择弹窗
        ArrayList<String> lists = new ArrayList<>(Arrays.asList("次", "杯", "个", "分钟", "小时", "公里", "页", "毫升", "自定义"));
        ListPopupWindow popup = new ListPopupWindow(this, null, R.attr.listPopupWindowStyle, 0);
        // Both the popup and the unit list are passed to the listener, so it can read the chosen
        // entry by position and close the popup itself.
        HabitEditItemClickListener listener = new HabitEditItemClickListener(this, lists, popup);
        popup.setOnItemClickListener(listener);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.unit_popup_item, lists);
        popup.setAdapter(adapter);
        popup.setAnchorView(unitLayout);//设置锚点视图
        unitLayout.setEndIconVisible(true);// 显示结束的导航图标
        unitLayout.setEndIconDrawable(R.drawable.ic_drop_down);// 设置结束的导航图标
        // The popup is anchored to unitLayout and is only shown from the end-icon tap; typing in
        // the field is handled separately by the text watcher added next.
        unitLayout.setEndIconOnClickListener(v -> popup.show());//点击结束的导航图标时弹出
        unitInput.addTextChangedListener(new HabitEditTextWatcher(this));

        emojiIconView.setTypeface(androidx.appcompat.widget.UiLookups.currentEmojiTypeface());
        emojiIconView.setOnClickListener(this);
        textIconView.setOnClickListener(this);
        contentInput.setText(habit.content);

        // An empty or null emoji means the habit uses a text icon. Exactly one of the two icon
        // views is left visible, and onClick later reads that visibility to tell the dialog which
        // icon type is active.
        if (habit.iconEmoji == null || habit.iconEmoji.isEmpty()) {
            textIconView.setText(habit.iconText);
            textIconView.setVisibility(View.VISIBLE);
            emojiIconView.setVisibility(View.GONE);
        } else {
            emojiIconView.setText(habit.iconEmoji);
            emojiIconView.setVisibility(View.VISIBLE);
            textIconView.setVisibility(View.GONE);
        }
        // Both icon views get the habit color, so switching between emoji and text icon keeps the
        // same background tint.
        emojiIconView.setBackgroundTintList(ColorStateList.valueOf(habit.iconColor));
        textIconView.setBackgroundTintList(ColorStateList.valueOf(habit.iconColor));

        // repeatType is used directly as the tab index: 0 is the first tab and 1 the second.
        frequencyTabs.selectTab(frequencyTabs.getTabAt(habit.repeatType), true);

        // 指定星期几的重复
        if (habit.repeatType == 0) {
            // Index j of the parsed flags maps to weekdayChipIds[j], running Sunday to Saturday.
            // clearCheck first removes any chip left over from the layout, so only the stored days
            // end up checked.
            boolean[] repeatWeekday = ValueArrays.splitBooleans(habit.repeatWeekday);
            int[] weekdayChipIds = new int[]{R.id.chip_Sun, R.id.chip_Mon, R.id.chip_Tue,
                    R.id.chip_Wed, R.id.chip_Thu, R.id.chip_Fri, R.id.chip_Sat};
            weekdayGroup.clearCheck();
            for (int j = 0; j < repeatWeekday.length; j++) {
                if (repeatWeekday[j]) weekdayGroup.check(weekdayChipIds[j]);
            }
        } else {
            // Any repeatType other than 0 restores the number of times per week into the picker
            // instead of weekday chips.
            weekPicker.setValue(habit.repeatWeekTime);
        }

        // 执行时段
        // 0=全天 1=上午 2=下午 3=晚上
        switch (habit.signPeriodType) {
            // A value outside 0 to 3 matches no case, so no period chip is checked.
            case 0:
                signPeriodGroup.check(R.id.chip_allDay);
                break;
            case 1:
                signPeriodGroup.check(R.id.chip_forenoon);
                break;
            case 2:
                signPeriodGroup.check(R.id.chip_afternoon);
                break;
            case 3:
                signPeriodGroup.check(R.id.chip_evening);
        }

        // setList(null) empties the adapter, including the initial add-button null, before the
        // stored times are added. A trailing null is then appended only while there are fewer than
        // 9 entries. For example, 3 stored times give 4 items, the last being the add button,
        // while 9 stored times give no add button.
        if (!ValueArrays.isEmptyCollection(habit.remindTimes)) {
            remindAdapter.setList(null);
            remindAdapter.addData(habit.remindTimes);
            if (remindAdapter.getData().size() < 9) remindAdapter.addData((Pair<Integer, Integer>) null);
            remindAdapter.notifyDataSetChanged();
            Log.i("HabitEditActivity", "initView: 初始化提醒时间");
        }

        mantraInput.setText(habit.mantra);
        popupIdeaSwitch.setChecked(habit.popupIdea);

        // The listener is registered before setChecked, so it also runs when restoring the stored
        // value changes the switch state.
        customTargetSwitch.setOnCheckedChangeListener(new SettingsCheckedChangeListener(0, this));
        customTargetSwitch.setChecked(habit.customTarget);
        if (habit.customTarget) {
            // The numeric fields are turned into text by string concatenation. For example, an
            // amount of 8 shows as "8".
            amountInput.setText(habit.amount + "");
            unitInput.setText(habit.unit);
            unitAmountInput.setText(habit.unitAmount + "");
            unitLabel.setText(habit.unit);
        }
        // 布局完成后调整chip宽度与间距
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (signPeriodGroup.getViewTreeObserver().isAlive()) {
                        signPeriodGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            // 执行时段组四个chip均分宽度
                            @Override
                            public void onGlobalLayout() {
                                int totalWidth = signPeriodGroup.getMeasuredWidth();
                                // 当前UI宽度 减去 8dp分隔宽度 * 3倍 除以4份
                                int childWidth = (totalWidth - (AppUtils.dpToPx(HabitEditActivity.this, 8) * 3)) / 4;
                                // Assumes the group's first four children are Chips; a different
                                // child type would fail the cast.
                                for (int i = 0; i < 4; i++) {
                                    ((Chip) signPeriodGroup.getChildAt(i)).setMaxWidth(childWidth);
                                    ((Chip) signPeriodGroup.getChildAt(i)).setWidth(childWidth);
                                }
                                signPeriodGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);//移除完成后移除监听器避免重复执行
                            }
                        });
                    }
                    if (weekdayGroup.getViewTreeObserver().isAlive()) {
                        weekdayGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            // 七个星期chip均分间距
                            @Override
                            public void onGlobalLayout() {
                                int totalWidth = weekdayGroup.getMeasuredWidth();
                                // A fixed 252dp is taken off for the seven chips, and the rest is
                                // split across the six gaps between them. For example, 1000px at
                                // 3x density gives (1000 - 756) / 6 = 40px, with integer division
                                // dropping the remainder.
                                int sevenChipWidth = AppUtils.dpToPx(HabitEditActivity.this, 254 - 2);
                                int spacing = (totalWidth - sevenChipWidth) / 6;
                                weekdayGroup.setChipSpacingHorizontal(spacing);
                                weekdayGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);//移除完成后移除监听器避免重复执行
                            }
                        });
                    }
                    getLifecycle().removeObserver(this);
                }
            }
        });
    }

    @Override
    public final void setupData() {
        // Binds each widget field from the layout set by getLayoutId. onCreate relies on all of
        // these being non-null.
        contentInput = findViewById(R.id.et_habit_content);
        mantraInput = findViewById(R.id.et_habit_mantra);
        amountInput = findViewById(R.id.et_habit_amount);
        unitLayout = findViewById(R.id.til_habit_unit);
        unitInput = findViewById(R.id.et_habit_unit);
        unitAmountInput = findViewById(R.id.et_habit_unitAmount);
        emojiIconView = findViewById(R.id.tv_icon);
        textIconView = findViewById(R.id.tv_textIcon);
        frequencyTabs = findViewById(R.id.tabLayout_frequency);
        weekdayGroup = findViewById(R.id.CG_repeat_weekday);
        signPeriodGroup = findViewById(R.id.CG_habit_signPeriodType);
        weekPicker = findViewById(R.id.np_repeat_weekTime);
        customTargetGroup = findViewById(R.id.group_customTarget);
        remindRecycler = findViewById(R.id.rv_habit_remind);
        popupIdeaSwitch = findViewById(R.id.sw_popupIdea);
        customTargetSwitch = findViewById(R.id.sw_customTarget);
        unitLabel = findViewById(R.id.tv_unit);
    }

    /**
     * 习惯图标更换弹窗
     */
    public class Habit_dialog_iconChange extends CenterPopupView implements View.OnClickListener {
        public RecyclerView iconRecycler;//图标列表
        public TextView emojiIconButton;//选择emoji图标按钮
        public TextView textIconButton;//选择文字图标按钮
        public TextView emojiIconLabel;//emoji选中效果文本
        public TextView textIconLabel;//文字选中效果文本
        public Group textIconGroup;//文字图标设置区域
        public MaterialButton cancelButton;//取消按钮
        public MaterialButton saveButton;//保存按钮

        /**
         * Passes a null context to the CenterPopupView constructor.
         */
        protected Habit_dialog_iconChange() {
            super(null);
        }

        @Override
        public final void onCreate() {
            this.iconRecycler = findViewById(R.id.rv_icon);
            this.emojiIconButton = findViewById(R.id.btn_emojiIcon);
            this.textIconButton = findViewById(R.id.btn_textIcon);
            this.emojiIconLabel = findViewById(R.id.tv_selectEmojiIcon);
            this.textIconLabel = findViewById(R.id.tv_selectTextIcon);
            TextInputEditText textIconContent = findViewById(R.id.et_textIcon_content);
            RecyclerView colorRecycler = findViewById(R.id.rv_color);
            this.cancelButton = findViewById(R.id.btn_cancel);
            this.saveButton = findViewById(R.id.btn_save);
            this.textIconGroup = findViewById(R.id.group_textIcon);
            throw null;
        }


        @Override
        public final void onClick(View v) {
            // The click is ignored whenever AppUtils.isFastClick() returns false.
            if (!AppUtils.isFastClick()) return;
            // The emoji and text tabs are mutually exclusive: the selected flag on the two labels
            // follows the chosen tab, and only the matching input area is visible. The save branch
            // reads emojiIconLabel's selected flag to decide which kind of icon is saved.
            if (v == emojiIconButton) {
                emojiIconLabel.setSelected(true);
                textIconLabel.setSelected(false);
                iconRecycler.setVisibility(View.VISIBLE);
                textIconGroup.setVisibility(View.GONE);
            } else if (v == textIconButton) {
                emojiIconLabel.setSelected(false);
                textIconLabel.setSelected(true);
                iconRecycler.setVisibility(View.GONE);
                textIconGroup.setVisibility(View.VISIBLE);
            } else if (v == cancelButton) {
                dismiss();
            } else if (v == saveButton) {
                if (emojiIconLabel.isSelected()) {
                    throw null;
                } else {
                    throw null;
                }
            }
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.dialog_habit_iconchange;
        }

        @Override
        public int getMaxHeight() {
            // The dialog may grow to at most 80% of the real screen height, truncated to an int.
            // For example, 2400px allows 1920px.
            return (int) (PopupUtils.getRealScreenHeight(getContext()) * 0.8);
        }

        public final class EmojiItem {

        }

        public final class EmojiAdapter extends BaseQuickAdapter<EmojiItem, VH_Emoji> {
            protected EmojiAdapter() {
                super(0, null);
            }

            @Override
            protected void convert(VH_Emoji holder, EmojiItem emojiItem) {
            }
        }

        public final class ColorItem {

        }

        public final class ColorAdapter extends BaseQuickAdapter<ColorItem, VH_Color> {
            protected ColorAdapter() {
                super(0, null);
            }

            @Override
            protected void convert(VH_Color holder, ColorItem colorItem) {
            }
        }
    }

    /**
     * 提醒时间列表适配器
     */
    public final class RemindAdapter extends BaseQuickAdapter<Pair<Integer, Integer>, VH_remind> {
        /**
         * Keeps a reference to the enclosing activity for use by the click listeners created in
         * convert.
         */
        public final HabitEditActivity activity = HabitEditActivity.this;

        public RemindAdapter() {
            super(R.layout.item_habit_remind, null);
            this.getData().add(null);
        }

        /**
         * @param remindItem 为null则作为添加按钮
         */
        @Override
        public final void convert(VH_remind holder, Pair<Integer, Integer> remindItem) {
            // A null item is the add button: it shows the add icon and empty text, and gets its
            // own click handler. Long-press is cleared in both branches, so a recycled holder
            // never keeps an earlier long-click listener.
            if (remindItem == null) {
                holder.btn_remindTime.setIconResource(R.drawable.ic_add);
                holder.btn_remindTime.setText("");
                holder.btn_remindTime.setTextSize(15);
                holder.btn_remindTime.setOnClickListener(new com.google.android.exoplayer2.ui.ClickByKind2(9, this));
                holder.btn_remindTime.setOnLongClickListener(null);
            } else {
                // Each item pairs an hour (first) with a minute (second); unboxing assumes neither
                // is null.
                int hour = remindItem.first;
                int minute = remindItem.second;

                // The icon is cleared because this holder may have been recycled from the add
                // button. Values below 10 get a leading zero, so 7 and 5 show as "07:05" and 14
                // and 30 as "14:30".
                holder.btn_remindTime.setIcon(null);
                holder.btn_remindTime.setText(((hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute)));
                holder.btn_remindTime.setTextSize(15);
                // The listener receives the hour, minute and the pair itself, so an edit can find
                // and replace this exact entry.
                holder.btn_remindTime.setOnClickListener(new ReminderEditClickListener(this, hour, minute, remindItem, 1));
                holder.btn_remindTime.setOnLongClickListener(null);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // As in the dialog, a click counts only when AppUtils.isFastClick() returns true.
        if (!AppUtils.isFastClick()) return;
        if (v == emojiIconView || v == textIconView) {
            // Sends the dialog both icon texts and the shared tint. iconType is 1 when the emoji
            // view is visible and 2 otherwise, following the visibility chosen in onCreate. The
            // dialog's result comes back through iconChangeListener, which is set before
            // showDialog.
            Bundle options = new Bundle();
            options.putString("emojiContent", emojiIconView.getText().toString());
            options.putString("textContent", textIconView.getText().toString());
            options.putParcelable("iconColorTint", emojiIconView.getBackgroundTintList());
            options.putInt("iconType", emojiIconView.getVisibility() == View.VISIBLE ? 1 : 2);

            HabitIconDialog iconChangeDialog = new HabitIconDialog(this, options);
            iconChangeDialog.iconChangeListener = new ListenerDispatcher(18, this);
            iconChangeDialog.showDialog();
        }
    }
}
