/*
 * Builds an edit screen for one saved day, found by the uuid in the "DayUuid" extra and loaded
 * from the LitePal day table into dayModel. onCreate fills the title and description inputs, the
 * type, show-on-home, repeat and remind controls, the date and the cover from dayModel. It hands
 * `this` to listener objects that act on the same public fields. updateTypeViews sets the
 * background, the tinted mask and the type-specific texts from dayModel's type, image and gradient
 * colours. When the uuid is empty or no row matches, a Day built from that uuid is posted to
 * DataObserverRegistry and the activity finishes before any view is filled.
 */
package com.valrovia.todo.Days.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.ibm.icu.util.ChineseCalendar;
import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.Days.Day_dialog_selectCover;
import com.valrovia.todo.R;

import java.text.SimpleDateFormat;

import org.litepal.LitePal;

import app.base.BaseActivity;
import lunar.BaseItemType;
import app.day.Day;
import db.DataObserverRegistry;
import app.toolkit.ToolbarUtil;
import app.toolkit.ValueArrays;
import com.google.android.material.color.MaterialColors;

public class DayEditActivity extends BaseActivity {
    public AppCompatImageView backgroundImage,      // 背景图片
            maskImage,                              // 背景蒙版
            showHomeIcon,                           // 展示在主页图标
            dayTypeIcon;                            // 日子类型图标
    public TextView titleText,                      // 标题文本
            subtitleText,                           // 副标题文本
            dayTypeText,                            // 日子类型文本
            dayLabelText,                           // 日期标签文本
            dateText,                               // 日期文本
            showHomeText,                           // 展示在主页文本
            showHomeButton,                         // 展示在主页按钮
            emptyLabelText,                         // 空标签文本
            switchTypeButton;                       // 切换日子类型按钮
    public SwitchMaterial repeatSwitch,             // 是否重复开关
            remindSwitch;                           // 是否提醒开关
    public TextInputEditText titleInput,            // 标题输入框
            describeInput;                          // 描述输入框
    public ChipGroup labelGroup;                    // 标签气泡
    /**
     * Null until onCreate finds the table row; every later step in onCreate and updateTypeViews
     * reads it, which is why both failure branches return early.
     */
    public Day dayModel;                            // 接收传输的日子实体
    public Toolbar toolbar;
    public PopupMenu dayTypePopup,                  // 切换日子类型弹出菜单
            showHomePopup;                          // 展示在主页弹出菜单
    public boolean isEditable = true;               // 是否可编辑
    public ShapeableImageView coverImage,           // 底部封面视图
            clearTitleButton,                       // 清除标题按钮
            clearDescribeButton;                    // 清除描述按钮
    public Day_dialog_selectCover coverDialog;      // 封面选择对话框
    public DayActivityLifecycleObserver lifecycleObserver; // 封面选择生命周期观察者
    /**
     * Used only for solar dates, since lunar days are formatted by BaseItemType instead; month and
     * day get no zero padding.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年 M月 d日");

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 创建Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        this.toolbar = toolbar;
        // 设置返回按钮图标
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.getNavigationIcon().setTint(Color.WHITE);
        // 设置返回按钮点击事件
        toolbar.setNavigationOnClickListener(new DayEditClickListener2(this, 2));
        // 添加菜单
        toolbar.inflateMenu(R.menu.menu_day_add);
        // 设置保存按钮颜色
        toolbar.getMenu().getItem(0).getIcon().setTint(Color.WHITE);
        // 设置Toolbar的菜单点击事件
        toolbar.setOnMenuItemClickListener(new DayEditMenuListener(this, 1));
        // 设置Toolbar背景透明
        toolbar.setBackgroundColor(Color.TRANSPARENT);

        // 接收数据
        Intent intent = getIntent();
        // TextUtils.isEmpty treats both a null and an empty extra as missing, so either one ends
        // up in the failure branch further down.
        String uuid = intent.getStringExtra("DayUuid"); // 获取日子uuid数据
        if (!TextUtils.isEmpty(uuid)) {
            // 通过uuid查找数据库获取日子完整信息
            Table_Day tableDay = LitePal.where("uuid = ?", uuid).findFirst(Table_Day.class);
            if (tableDay != null) {
                // 获取成功
                dayModel = new Day(tableDay);
                // 切换日子类型
                updateTypeViews();
            } else {
                // 获取失败
                DataObserverRegistry.getInstance().post(new Day(uuid));
                // Returning right after finish is needed because finish does not stop onCreate,
                // and the code below dereferences dayModel, which is still null here.
                finish();
                return;
            }
        } else {
            // 传值失败
            DataObserverRegistry.getInstance().post(new Day(uuid));
            // Same exit when no usable uuid arrived; the posted Day is built from that null or
            // empty value as is.
            finish();
            return;
        }

        /* 标题部分 */
        // 设置输入框初值
        titleInput.setText(dayModel.title);
        describeInput.setText(dayModel.describe);
        // 标题清除按钮
        clearTitleButton.setOnClickListener(new DayEditClickListener(this, 0));
        // 标题清除按钮显示控制
        titleInput.setOnFocusChangeListener(new TitleClearFocusListener(this, 1));
        titleInput.addTextChangedListener(new DayEditTitleWatcher(this));
        // 描述清除按钮
        clearDescribeButton.setOnClickListener(new DayEditClickListener2(this, 0));
        // 描述清除按钮显示控制
        describeInput.setOnFocusChangeListener(new ContentClearFocusListener(this, 1));
        describeInput.addTextChangedListener(new DayEditContentWatcher(this));

        /* 按钮部分 */
        // 切换日子类型选择菜单
        findViewById(R.id.cl_dayType).setOnClickListener(new DayEditClickListener3(this, 0));
        // 切换日子类型按钮 - 切换日子类型选择菜单
        switchTypeButton.setOnClickListener(new DayEditClickListener2(this, 1));
        // 展示在主页选择菜单
        findViewById(R.id.cl_showHome).setOnClickListener(new DayEditClickListener(this, 1));
        // 展示在主页按钮 - 切换展示在主页弹出菜单
        showHomeButton.setOnClickListener(new DayEditClickListener3(this, 1));
        // 提醒开关
        remindSwitch.setChecked(dayModel.calEventId > 0);
        // A calEventId above zero counts as a linked reminder. The checked state is set before the
        // listener is attached, so filling in the switch does not trigger it.
        remindSwitch.setOnCheckedChangeListener(new DayEditCalendarSwitchListener(this));

        // 设置切换日子类型弹出菜单
        dayTypePopup = new PopupMenu(this, switchTypeButton);
        dayTypePopup.getMenuInflater().inflate(R.menu.menu_day_type, dayTypePopup.getMenu());
        // Menu icons are tinted with the theme's iconColor attribute, falling back to white when
        // the theme does not define it.
        ToolbarUtil.displayMenuIcon(
                getResources(),
                dayTypePopup.getMenu(),
                ColorStateList.valueOf(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE)),
                false, 0);
        // Type choices from this popup go to DayEditMenuListener with code 0, while the toolbar
        // save menu above uses the same class with code 1.
        dayTypePopup.setOnMenuItemClickListener(new DayEditMenuListener(this, 0));

        /* 日期部分 */
        // 显示日期
        dateText.setText(dayModel.lunar ? BaseItemType.formatLunarDate((ChineseCalendar) dayModel.date) : dateFormat.format(dayModel.date.getTime()));
        // 日期选择器
        findViewById(R.id.cl_date).setOnClickListener(new DayEditDateClickListener(this));
        // 日子类型不是纪念日则隐藏重复事件开关
        findViewById(R.id.group_repeat).setVisibility(dayModel.dayType == 1 ? View.VISIBLE : View.GONE);
        // 重复事件开关
        repeatSwitch.setChecked(dayModel.repeatType == 3);
        // Checked only when repeatType is 3. As with the remind switch, the state is set before
        // the listener is attached, so setup does not fire it.
        repeatSwitch.setOnCheckedChangeListener(new DayCheckChangeListener(this, 1));

        // 刷新标签
        Thread thread = new Thread(new DayActivityInitTask(this, 1));
        // The init task runs on a plain background thread, so onCreate carries on without waiting
        // for the labels; any view change it makes has to reach the main thread.
        thread.start();

        // 加载全屏封面
        if (dayModel.gradientColors != null) {
            // Custom colours win over an image here. Two or more colours draw a top-left to
            // bottom-right gradient, while a non-null array with zero or one colour falls back to
            // the bundled gradient_bg_5. An image loads only when gradientColors is null, and only
            // for origin 2 (edited uri) or 1 (original uri); any other origin leaves the cover as
            // laid out.
            if (dayModel.gradientColors.length >= 2) {
                // 加载自定义渐变色
                Glide.with(this).load(new GradientDrawable(GradientDrawable.Orientation.TL_BR, ValueArrays.parseColors(dayModel.gradientColors))).into(coverImage);
            } else {
                Glide.with(this).load(R.drawable.gradient_bg_5).into(coverImage);
            }
        } else if (dayModel.image != null) {
            // 加载图片
            if (dayModel.image.getOrigin() == 2) {
                Glide.with(this)
                        .load(dayModel.getImageEditUri())
                        .into(coverImage);
            } else if (dayModel.image.getOrigin() == 1) {
                Glide.with(this)
                        .load(dayModel.getImageOriginUri())
                        .into(coverImage);
            }
        }


        // 创建生命周期观察者
        lifecycleObserver = new DayActivityLifecycleObserver(this, 3);
        // 添加生命周期观察者
        getLifecycle().addObserver(lifecycleObserver);
        // 封面选择回调
        DayEditImageCallback imageCallback = new DayEditImageCallback(this);
        // 创建封面选择生命周期观察者
        DayDetailLifecycleObserver lifecycleObserver2 = new DayDetailLifecycleObserver(1, imageCallback);
        // 添加封面选择生命周期观察者
        getLifecycle().addObserver(lifecycleObserver2);
        // 修改封面点击事件
        findViewById(R.id.cl_cover).setOnClickListener(new DayEditClickListener3(this, 2));

        // 设置展示在主页弹出菜单
        showHomePopup = new PopupMenu(this, showHomeButton);
        showHomePopup.getMenuInflater().inflate(R.menu.menu_day_showhome, showHomePopup.getMenu());
        ToolbarUtil.displayMenuIcon(
                getResources(),
                showHomePopup.getMenu(),
                ColorStateList.valueOf(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE)),
                false, 0);
        showHomePopup.setOnMenuItemClickListener(new DayMenuActionListener(3, this));

        // Maps showHome to an icon and label: -1 gives 永不 (never), 0 gives 临近时 (when near), 1
        // gives 总是 (always). Any other value keeps the layout's defaults.
        switch (dayModel.showHome) {
            case -1:
                showHomeIcon.setImageResource(R.drawable.ic_visibility_off);
                showHomeText.setText("永不");
                break;
            case 0:
                showHomeIcon.setImageResource(R.drawable.ic_adjust);
                showHomeText.setText("临近时");
                break;
            case 1:
                showHomeIcon.setImageResource(R.drawable.ic_visibility);
                showHomeText.setText("总是");
                break;
        }
    }

    /*****************************************************************************/
    // 更新UI
    // 更新背景封面及透明蒙版
    // 更新编辑日子类型文本
    /*****************************************************************************/
    public final void updateTypeViews() {
        // Unlike the cover in onCreate, the background checks the image first: origin 1 loads the
        // original uri and origin 2 the edited one. Without an image, two or more gradient colours
        // fill both the cover and the background top to bottom; otherwise the background falls
        // back to a stock picture for the day type.
        if (dayModel.image != null) {
            if (dayModel.image.getOrigin() == 1) {
                // 加载背景图片
                Glide.with(this).load(dayModel.getImageOriginUri()).into(backgroundImage);
            } else if (dayModel.image.getOrigin() == 2) {
                // 加载背景图片
                Glide.with(this).load(dayModel.getImageEditUri()).into(backgroundImage);
            }
        } else {
            if (dayModel.gradientColors != null && dayModel.gradientColors.length >= 2) {
                coverImage.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ValueArrays.parseColors(dayModel.gradientColors)));
                backgroundImage.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ValueArrays.parseColors(dayModel.gradientColors)));
            } else {
                // Types 1, 2 and 3 each have their own picture; any other value leaves the
                // background unchanged.
                switch (dayModel.dayType) {
                    case 2:
                        backgroundImage.setImageResource(R.drawable.countdownday2);
                        break;
                    case 1:
                        backgroundImage.setImageResource(R.drawable.anniversary2);
                        break;
                    case 3:
                        backgroundImage.setImageResource(R.drawable.birthday2);
                        break;
                }
            }
        }

        // Case 2 sets the countdown (倒数日) texts, 1 the anniversary (纪念日) texts and 3 the birthday
        // (生日) texts; any other value changes none of them. The mask is hidden only for a custom
        // gradient of two or more colours, so it also covers images and stock pictures. Its colour
        // string puts alpha in the first two hex digits.
        switch (dayModel.dayType) {
            case 2:
                maskImage.setVisibility((dayModel.gradientColors != null && dayModel.gradientColors.length >= 2 ? View.GONE : View.VISIBLE));
                // Alpha 0x80 is 128 of 255, about 50% opacity over the background.
                maskImage.setBackground(new ColorDrawable(Color.parseColor("#80" + "1567C6")));
                dayTypeIcon.setImageResource(R.drawable.ic_hourglass);
                titleText.setText("编辑倒数日");
                subtitleText.setText("逝者如斯夫，不舍昼夜");
                dayTypeText.setText("倒数日");
                dayLabelText.setText("目标日期");
                titleInput.setHint("倒数日名称");
                describeInput.setHint("想说的话/要做的事情...");
                break;
            case 1:
                maskImage.setVisibility((dayModel.gradientColors != null && dayModel.gradientColors.length >= 2 ? View.GONE : View.VISIBLE));
                // Alpha 0xA6 is 166 of 255, about 65% opacity.
                maskImage.setBackground(new ColorDrawable(Color.parseColor("#A6" + "FDBA52")));
                dayTypeIcon.setImageResource(R.drawable.ic_favorite);
                titleText.setText("编辑纪念日");
                subtitleText.setText("生活要有仪式感，更要有生活态度");
                dayTypeText.setText("纪念日");
                dayLabelText.setText("纪念日期");
                titleInput.setHint("纪念日名称");
                describeInput.setHint("记录美好瞬间");
                break;
            case 3:
                maskImage.setVisibility((dayModel.gradientColors != null && dayModel.gradientColors.length >= 2 ? View.GONE : View.VISIBLE));
                // Alpha 0x99 is 153 of 255, which is 60% opacity.
                maskImage.setBackground(new ColorDrawable(Color.parseColor("#99" + "C16649")));
                dayTypeIcon.setImageResource(R.drawable.ic_birthday);
                titleText.setText("编辑生日");
                subtitleText.setText("这天，这个世界多了一抹不一样的色彩");
                dayTypeText.setText("生日");
                dayLabelText.setText("出生日期");
                titleInput.setHint("寿星名字");
                describeInput.setHint("祝福/描述一下寿星");
                break;
        }
        // 日子类型不是纪念日则隐藏重复事件标签
        findViewById(R.id.group_repeat).setVisibility(dayModel.dayType == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_day_edit;
    }

    /**
     * Looks up every view field that onCreate and updateTypeViews read; a field missed here stays
     * null and fails on its first use there.
     */
    @Override
    public final void setupData() {
        backgroundImage = findViewById(R.id.iv_background);
        maskImage = findViewById(R.id.iv_mask);
        titleInput = findViewById(R.id.et_day_title);
        describeInput = findViewById(R.id.et_day_describe);
        dayTypeIcon = findViewById(R.id.ic_dayType);
        showHomeIcon = findViewById(R.id.ic_showHome);
        titleText = findViewById(R.id.tv_title);
        subtitleText = findViewById(R.id.tv_subtitle);
        dayTypeText = findViewById(R.id.tv_dayType);
        switchTypeButton = findViewById(R.id.btn_switch);
        dayLabelText = findViewById(R.id.tv_day);
        dateText = findViewById(R.id.tv_date);
        showHomeText = findViewById(R.id.tv_showHome);
        showHomeButton = findViewById(R.id.btn_showHome);
        repeatSwitch = findViewById(R.id.sw_repeat);
        remindSwitch = findViewById(R.id.sw_remind);
        labelGroup = findViewById(R.id.cg_label);
        emptyLabelText = findViewById(R.id.tv_empty_label);
        coverImage = findViewById(R.id.iv_cover);
        clearTitleButton = findViewById(R.id.btn_clear_title);
        clearDescribeButton = findViewById(R.id.btn_clear_describe);
    }
}
