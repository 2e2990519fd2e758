/*
 * Builds the form for creating a habit: title, mantra and icon prefilled from intent extras, a
 * daily or weekly frequency tab bar, weekday and check-in period chips, a 1 to 7 weekly count
 * picker, a reminder list and a unit dropdown. The view fields used in onCreate are assigned only
 * in setupData, so they must be bound by the time super.onCreate returns. Two lifecycle observers
 * wait for the first ON_RESUME to adjust widths once views can be measured, then unregister
 * themselves. The chip observer also adds one-shot global layout listeners that remove themselves
 * after their first pass.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lxj.xpopup.core.CenterPopupView;
import com.valrovia.todo.R;
import com.valrovia.todo.HabitFormation.viewHolder.VH_Color;
import com.valrovia.todo.HabitFormation.viewHolder.VH_Emoji;
import com.valrovia.todo.HabitFormation.viewHolder.VH_remind;

import de.dlyt.yanndroid.oneui.widget.Switch;

import java.util.ArrayList;
import java.util.Arrays;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.base.BaseActivity;
import observers.ModuleSyncTask;
import text.StringBuilderUtils;
import app.ui2.CheckedChangeHandler;
import app.listener.ClickListener;
import app.ui.layout.PopupUtils;
import dates.DateUtils;
import app.toolkit.AppUtils;
import app.toolkit.ToolbarUtil;
import androidx.core.util.Pair;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.timepicker.MaterialTimePicker;

public class HabitAddActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public TextInputLayout unitLayout;
    public TextInputEditText contentEdit;
    public TextInputEditText mantraEdit;
    public TextInputEditText amountEdit;
    public TextInputEditText unitEdit;
    public TextInputEditText unitAmountEdit;
    public TextView iconView;
    public TextView textIconView;
    public MaterialButton saveButton;
    public TabLayout frequencyTabs;
    public ChipGroup weekdayGroup;
    public ChipGroup signPeriodGroup;
    public Group customTargetGroup;
    public NumberPickerView weekTimePicker;
    public RecyclerView remindList;
    public Switch customTargetSwitch;
    public Switch popupIdeaSwitch;
    public TextView unitView;
    public MaterialTimePicker timePicker;
    /**
     * Created in onCreate and attached to remindList; its data holds (hour, minute) pairs plus a
     * null entry for the add button.
     */
    public RemindAdapter remindAdapter;
    public Toolbar toolbar;

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra yields null for a missing extra, and TextView shows null text as empty,
        // so opening without extras leaves the fields blank.
        Intent intent = getIntent();
        String icon = intent.getStringExtra("icon");
        String content = intent.getStringExtra("content");
        String mantra = intent.getStringExtra("mantra");
        iconView.setText(icon);
        contentEdit.setText(content);
        mantraEdit.setText(mantra);
        DateUtils.refresh();
        getLifecycle().addObserver(new ModuleSyncTask(7, this));
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        this.toolbar = toolbar;
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The tint comes from the theme's iconColor attribute; -1 is the fallback, which as an int
        // color is opaque white.
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, -1));
        // The same listener class serves navigation (kind 0) and the save button (kind 1); the
        // second argument selects the behaviour.
        toolbar.setNavigationOnClickListener(new HabitSaveClickListener(this, 0));
        // Applies the emoji typeface so an emoji passed in the icon extra renders in iconView.
        iconView.setTypeface(androidx.appcompat.widget.UiLookups.currentEmojiTypeface());
        iconView.setOnClickListener(new com.google.android.exoplayer2.ui.ClickByKind(8, this));
        textIconView.setOnClickListener(new com.google.android.exoplayer2.ui.ClickByKind2(8, this));
        // 保存
        saveButton.setOnClickListener(new HabitSaveClickListener(this, 1));
        /**
         * 自定义打卡目标
         */
        customTargetSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(1, this));
        /**
         * 周期类型tab
         */
        StringBuilderUtils.addTab(frequencyTabs, "按天");
        StringBuilderUtils.addTab(frequencyTabs, "按周");
        // 设定 Tab 水波纹颜色
        frequencyTabs.setTabRippleColor(new ColorStateList(new int[][]{{android.R.attr.state_enabled}},
                new int[]{Color.parseColor("#26BCC2C6")}));
        frequencyTabs.setTabMode(TabLayout.MODE_AUTO);
        // Runs on the first ON_RESUME only. It measures the tabs with no size limit, adds 16dp of
        // slack and writes the sum into the layout width. For example, tabs measuring 180px at
        // density 3 get 180 + 48 = 228px.
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // 如果宽度过窄 导致 tab 无法完全显示 用此方法动态调节宽度
                    int dpValue = 16;
                    frequencyTabs.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    ViewGroup.LayoutParams lp = frequencyTabs.getLayoutParams();
                    int totalWidth = frequencyTabs.getMeasuredWidth() + AppUtils.dpToPx(HabitAddActivity.this, dpValue);
                    lp.width = totalWidth;
                    // Unregistering keeps later resumes from growing the width again.
                    getLifecycle().removeObserver(this);
                }
            }
        });
        frequencyTabs.addOnTabSelectedListener(new RepeatTypeTabListener(this));
        /**
         * 打卡周期设定
         */
        weekTimePicker.setFriction(0.044999998f);// 设置摩擦系数
        // Seven labels, one for each value from 1 to 7, so the displayed text matches the numeric
        // value.
        weekTimePicker.setDisplayedValues(new String[]{"1", "2", "3", "4", "5", "6", "7"});
        weekTimePicker.setMinValue(1);// 设定最小值
        weekTimePicker.setMaxValue(7);
        // Starts at one check-in per week.
        weekTimePicker.setValue(1);//初始值为1
        /**
         * 提醒列表
         */
        remindAdapter = new RemindAdapter();
        remindList.setAdapter(remindAdapter);
        /**
         * 单位popup
         */
        ArrayList<String> unitPopupList = new ArrayList<>(Arrays.asList(
                "次",
                "杯",
                "个",
                "分钟",
                "小时",
                "公里",
                "页",
                "毫升",
                "自定义"
        ));
        // The popup anchors under unitLayout and opens from its end icon through ClickListener(10,
        // unitPopup); no extra selection state is kept here.
        ListPopupWindow unitPopup = new ListPopupWindow(this, null, R.attr.listPopupWindowStyle, 0);
        unitPopup.setOnItemClickListener(new DropdownItemClickListener(this, unitPopupList, unitPopup));
        ArrayAdapter<String> unitPopupAdapter = new ArrayAdapter<>(this, R.layout.unit_popup_item, unitPopupList);
        unitPopup.setAdapter(unitPopupAdapter);
        unitPopup.setAnchorView(unitLayout);
        unitLayout.setEndIconVisible(true);
        unitLayout.setEndIconDrawable(R.drawable.ic_drop_down);
        unitLayout.setEndIconOnClickListener(new ClickListener(10, unitPopup));
        // TitleTextWatcher reacts to edits of the unit text.
        unitEdit.addTextChangedListener(new TitleTextWatcher(this));
        /**
         * 布局完成后调整 chip 宽度与间距
         */
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // A dead ViewTreeObserver cannot take listeners, so each registration is
                    // guarded.
                    if (signPeriodGroup.getViewTreeObserver().isAlive()) {
                        signPeriodGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Splits the group width into four equal chips after three 8dp
                                // gaps. If 8dp is 22px and the group is 1000px wide, each chip is
                                // (1000 - 66) / 4 = 233px, with integer division dropping the
                                // remainder. It expects at least four Chip children.
                                int singleWidth = (signPeriodGroup.getMeasuredWidth() - AppUtils.dpToPx(HabitAddActivity.this, 8) * 3) / 4;
                                for (int i = 0; i < 4; i++) {
                                    ((Chip) signPeriodGroup.getChildAt(i)).setMaxWidth(singleWidth);
                                    ((Chip) signPeriodGroup.getChildAt(i)).setWidth(singleWidth);
                                }
                                // Removed after the first layout so later layouts do not resize
                                // the chips again.
                                signPeriodGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    }
                    if (weekdayGroup.getViewTreeObserver().isAlive()) {
                        weekdayGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Seven weekday chips are treated as a fixed 252dp total, and the
                                // rest of the width becomes six equal gaps. At 2.75 density, 252dp
                                // is 693px, so a 1000px group gives (1000 - 693) / 6 = 51px per
                                // gap. A group narrower than 252dp yields a negative value.
                                int totalWidth = weekdayGroup.getMeasuredWidth();
                                // 7 个 chip 共占 252dp，剩余宽度均分为 6 个间距
                                int padding = AppUtils.dpToPx(HabitAddActivity.this, 252);
                                //计算剩余宽度
                                int avPadding = totalWidth - padding;
                                int p = avPadding / 6; //计算间距
                                weekdayGroup.setChipSpacingHorizontal(p); //设置间距
                                weekdayGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    }
                    // Drops the lifecycle observer once both layout listeners are registered, so
                    // the sizing is set up only once.
                    getLifecycle().removeObserver(this);
                }
            }
        });
    }

    @Override
    public final void setupData() {
        contentEdit = findViewById(R.id.et_habit_content);
        mantraEdit = findViewById(R.id.et_habit_mantra);
        amountEdit = findViewById(R.id.et_habit_amount);
        unitLayout = findViewById(R.id.til_habit_unit);
        unitEdit = findViewById(R.id.et_habit_unit);
        unitAmountEdit = findViewById(R.id.et_habit_unitAmount);
        iconView = findViewById(R.id.tv_icon);
        textIconView = findViewById(R.id.tv_textIcon);
        saveButton = findViewById(R.id.btn_save);
        frequencyTabs = findViewById(R.id.tabLayout_frequency);
        weekdayGroup = findViewById(R.id.CG_repeat_weekday);
        signPeriodGroup = findViewById(R.id.CG_habit_signPeriodType);
        weekTimePicker = findViewById(R.id.np_repeat_weekTime);
        customTargetGroup = findViewById(R.id.group_customTarget);
        remindList = findViewById(R.id.rv_habit_remind);
        popupIdeaSwitch = findViewById(R.id.sw_popupIdea);
        customTargetSwitch = findViewById(R.id.sw_customTarget);
        unitView = findViewById(R.id.tv_unit);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_habit_add2;
    }

    /**
     * Centered popup for choosing the habit icon, either from an emoji list or as custom text with
     * a color list. Tapping the emoji or text tab swaps which panel is visible.
     */
    public class Habit_dialog_iconChange extends CenterPopupView implements View.OnClickListener {
        public Group groupTextIcon;
        public TextView emojiIconButton;
        public TextView textIconButton;
        public TextView selectEmojiView;
        public TextView selectTextView;
        public RecyclerView iconList;
        public MaterialButton cancelButton;
        public MaterialButton saveButton;

        protected Habit_dialog_iconChange() {
            super(null);
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.dialog_habit_iconchange;
        }

        @Override
        public int getMaxHeight() {
            // Caps the popup at 80% of the real screen height; a 2400px screen gives 1920px.
            return (int) (PopupUtils.getRealScreenHeight(getContext()) * 0.80);
        }

        @Override
        public final void onClick(View v) {
            // 防止快速点击
            if (!AppUtils.isFastClick())
                return;
            // The two tabs set opposite selected states on their indicator views and show one
            // panel while hiding the other. selectEmojiView's selected state records which mode is
            // active.
            if (v == emojiIconButton) {
                selectEmojiView.setSelected(true);
                selectTextView.setSelected(false);
                iconList.setVisibility(View.VISIBLE);
                groupTextIcon.setVisibility(View.GONE);
            } else if (v == textIconButton) {
                selectEmojiView.setSelected(false);
                selectTextView.setSelected(true);
                iconList.setVisibility(View.GONE);
                groupTextIcon.setVisibility(View.VISIBLE);
            } else if (v == cancelButton) {
                // Cancel closes the popup without applying any choice.
                dismiss();
            } else if (v == saveButton) {
                if (selectEmojiView.isSelected()) {
                    throw null;
                }
                throw null;
            }
        }

        @Override
        public final void onCreate() {
            // Binds the popup's views by id. The text input and color list are local references
            // only, not fields.
            iconList = findViewById(R.id.rv_icon);
            emojiIconButton = findViewById(R.id.btn_emojiIcon);
            textIconButton = findViewById(R.id.btn_textIcon);
            selectEmojiView = findViewById(R.id.tv_selectEmojiIcon);
            selectTextView = findViewById(R.id.tv_selectTextIcon);
            TextInputEditText editText_textIconInput = findViewById(R.id.et_textIcon_content);
            RecyclerView colorList = findViewById(R.id.rv_color);
            cancelButton = findViewById(R.id.btn_cancel);
            saveButton = findViewById(R.id.btn_save);
            groupTextIcon = findViewById(R.id.group_textIcon);
            throw null;
        }

        public final class ColorItem {
        }

        /**
         * Adapter pairing ColorItem entries with VH_Color holders; the base constructor gets
         * layout id 0 and no initial data.
         */
        public final class ColorAdapter extends BaseQuickAdapter<ColorItem, VH_Color> {
            protected ColorAdapter() {
                super(0, null);
            }

            public static void bindItem(ColorAdapter colorAdapter, ColorItem colorItem) {
                throw null;
            }

            @Override
            protected void convert(VH_Color holder, ColorItem colorItem) {
            }
        }

        public final class EmojiItem {
        }

        /**
         * Adapter pairing EmojiItem entries with VH_Emoji holders, built the same way as
         * ColorAdapter.
         */
        public final class EmojiAdapter extends BaseQuickAdapter<EmojiItem, VH_Emoji> {
            protected EmojiAdapter() {
                super(0, null);
            }

            public static void bindItem(EmojiAdapter emojiAdapter, EmojiItem emojiItem) {
                throw null;
            }

            @Override
            protected void convert(VH_Emoji holder, EmojiItem emojiItem) {
            }
        }
    }

    // 提醒列表适配器
    public final class RemindAdapter extends BaseQuickAdapter<Pair<Integer, Integer>, VH_remind> {
        /**
         * Reference to the enclosing activity, kept for code that holds only the adapter.
         */
        public final HabitAddActivity activity = HabitAddActivity.this;


        /**
         * Seeds the list with one null entry, which convert draws as the add button. The list
         * therefore starts with one item even when no reminder exists, and real reminders are
         * (hour, minute) pairs beside it.
         */
        public RemindAdapter() {
            super(R.layout.item_habit_remind, null);
            getData().add(null);
        }

        @Override
        public final void convert(VH_remind holder, Pair<Integer, Integer> item) {
            VH_remind vh_remind = (VH_remind) holder;
            Pair<Integer, Integer> time = (Pair<Integer, Integer>) item;
            if (time == null) {
                //此item为添加按钮
                vh_remind.btn_remindTime.setIconResource(R.drawable.ic_add);
                vh_remind.btn_remindTime.setText("");
                vh_remind.btn_remindTime.setTextSize(15);
                //此处仅绑定添加提醒的侦听器
                vh_remind.btn_remindTime.setOnClickListener(new ReminderAddClickListener(this, 0));
                // Holders are recycled between rows, so any long-click listener left from an
                // earlier binding is cleared.
                vh_remind.btn_remindTime.setOnLongClickListener(null);
            } else {
                // Unboxes both parts; a Pair with a null hour or minute would fail here.
                int hour = time.first;
                int minute = time.second;
                //清空图标
                vh_remind.btn_remindTime.setIcon(null);
                //设置时间文本
                vh_remind.btn_remindTime.setText(
                        (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute)
                );
                vh_remind.btn_remindTime.setTextSize(15);
                //此处绑定编辑提醒的侦听器
                vh_remind.btn_remindTime.setOnClickListener(new ReminderEditClickListener(this, hour, minute, time, 0));
                vh_remind.btn_remindTime.setOnLongClickListener(null);
            }
        }
    }
}
