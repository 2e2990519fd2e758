/*
 * Screen for creating a day entry of type 1, 2 or 3, whose labels read anniversary, countdown day
 * and birthday. onCreate reads the "DayType" extra into the shared dayData, sets its date to
 * today, calls updateComputeDate and lets refreshTypeViews style the header, hints and cover for
 * that type. It then wires listeners that each receive this activity, and builds the day-type and
 * show-home popup menus. setupData fills every view field that onCreate and refreshTypeViews
 * dereference, so it has to run before the code after super.onCreate.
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
import androidx.appcompat.widget.Toolbar;

import app.base.BaseActivity;
import app.day.Day;
import app.toolkit.ToolbarUtil;
import app.toolkit.ValueArrays;

import lunar.BaseItemType;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.ibm.icu.util.ChineseCalendar;
import com.valrovia.todo.Days.Day_dialog_selectCover;
import com.valrovia.todo.R;

import java.text.SimpleDateFormat;
import com.google.android.material.color.MaterialColors;
import com.bumptech.glide.Glide;

public class DayAddActivity extends BaseActivity {
	/**
	 * The single Day model for the screen. It is final, so it is mutated in place and never
	 * replaced; handlers built with this activity can reach the same instance.
	 */
	public final Day dayData = new Day();
	public Toolbar toolbar;
	public TextInputEditText titleInput;      // 标题输入
	public TextInputEditText describeInput;    // 描述输入
	public TextView dateText;          // 日期显示
	public TextView showHomeText;      // 显示设置
	public SwitchMaterial repeatSwitch;     // 重复开关
	public TextView titleText;             // 标题
	public TextView subtitleText;          // 副标题
	public TextView dayTypeText;           // 日期类型
	public TextView dayText;
	public ShapeableImageView clearTitleButton;    // 清空标题按钮
	public ShapeableImageView clearDescribeButton; // 清空描述按钮
	public TextView switchButton;          // 切换类型按钮
	public TextView showHomeButton;    // 显示设置按钮
	public SwitchMaterial remindSwitch;     // 提醒开关
	public ChipGroup labelGroup;
	public TextView emptyLabelText;
	public ShapeableImageView coverImage;
	public AppCompatImageView backgroundImage;     // 背景图片
	public AppCompatImageView maskView;            // 蒙版
	public AppCompatImageView dayTypeIcon;         // 日期类型图标
	public AppCompatImageView showHomeIcon;        // 显示设置图标
	public androidx.appcompat.widget.PopupMenu showHomeMenu;
	public Day_dialog_selectCover selectCoverDialog;
	public androidx.appcompat.widget.PopupMenu dayTypeMenu;
	/**
	 * M and d are not zero-padded, so month 3 prints as "3月" rather than "03月".
	 */
	public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年 M月 d日");
	/**
	 * Kept in a field, unlike the cover-image observer, which is only added to the lifecycle.
	 */
	public DayActivityLifecycleObserver lifecycleObserver;
	
	@Override
	public final void setupData() {
		// Binds views only; no listener or content is set here.
		backgroundImage = findViewById(R.id.iv_background);
		maskView = findViewById(R.id.iv_mask);
		titleInput = findViewById(R.id.et_day_title);
		describeInput = findViewById(R.id.et_day_describe);
		dayTypeIcon = findViewById(R.id.ic_dayType);
		showHomeIcon = findViewById(R.id.ic_showHome);
		titleText = findViewById(R.id.tv_title);
		subtitleText = findViewById(R.id.tv_subtitle);
		dayTypeText = findViewById(R.id.tv_dayType);
		switchButton = findViewById(R.id.btn_switch);
		dayText = findViewById(R.id.tv_day);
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
	
	@Override
	public final int getLayoutId() {
		return R.layout.activity_day_add;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化工具栏
		Toolbar toolbar = findViewById(R.id.toolbar);
		ToolbarUtil.applyStatusBarPadding(this, toolbar);
		this.toolbar = toolbar;
		toolbar.setNavigationIcon(R.drawable.ic_back);
		// getNavigationIcon() returns the drawable set one line earlier, so this tint must come
		// after setNavigationIcon.
		toolbar.getNavigationIcon().setTint(Color.WHITE);
		toolbar.setNavigationOnClickListener(new DayAddClickListener(DayAddActivity.this, 2));
		// The menu must be inflated before getItem(0) below, which would fail on an empty menu.
		toolbar.inflateMenu(R.menu.menu_day_add);
		// 设置菜单图标颜色
		toolbar.getMenu().getItem(0).getIcon().setTint(Color.WHITE);
		toolbar.setOnMenuItemClickListener(new DayActivityActionListener(0, this));
		toolbar.setBackgroundColor(Color.TRANSPARENT);
		//dayType
		Intent intent = getIntent();
		// A missing extra defaults to 1, the anniversary branch, which is the only type that shows
		// the repeat group.
		int dayType = intent.getIntExtra("DayType", 1);
		dayData.dayType = dayType;
		// Both the type and the date are assigned before updateComputeDate is called.
		dayData.date = androidx.activity.CompressAndDayHelper.today();
		dayData.updateComputeDate();
		//根据不同类型加载相应数据
		refreshTypeViews();
		// The title and description fields each get a clear button, a focus listener and a text
		// watcher.
		clearTitleButton.setOnClickListener(new DayAddClickListener(DayAddActivity.this, 0));
		titleInput.setOnFocusChangeListener(new TitleClearFocusListener(DayAddActivity.this, 0));
		titleInput.addTextChangedListener(new DayAddClearButtonWatcher(DayAddActivity.this));
		clearDescribeButton.setOnClickListener(new DayAddClearClickListener(DayAddActivity.this, 0));
		describeInput.setOnFocusChangeListener(new ContentClearFocusListener(DayAddActivity.this, 0));
		describeInput.addTextChangedListener(new DayAddNoteWatcher(DayAddActivity.this));
		//切换类型按钮
		findViewById(R.id.cl_dayType).setOnClickListener(new DayAddRowClickListener(DayAddActivity.this, 0));
		// Clicking the whole type row and clicking the switch button go to two different handler
		// classes.
		switchButton.setOnClickListener(new DayAddClearClickListener(DayAddActivity.this, 1));
		findViewById(R.id.cl_showHome).setOnClickListener(new DayAddClickListener(DayAddActivity.this, 1));
		showHomeButton.setOnClickListener(new DayAddRowClickListener(DayAddActivity.this, 1));
		remindSwitch.setOnCheckedChangeListener(new DayAddCalendarSwitchListener(DayAddActivity.this));
		
		// Anchored to switchButton, so the type menu drops down from that button.
		dayTypeMenu = new androidx.appcompat.widget.PopupMenu(DayAddActivity.this, switchButton);
		dayTypeMenu.getMenuInflater().inflate(R.menu.menu_day_type, dayTypeMenu.getMenu());
		// If R.attr.iconColor does not resolve in this theme, MaterialColors falls back to white
		// for the icon tint.
		ToolbarUtil.displayMenuIcon(getResources(), dayTypeMenu.getMenu(), ColorStateList.valueOf(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE)), false, 0);
		dayTypeMenu.setOnMenuItemClickListener(new DayAddEventHandler(DayAddActivity.this));
		//设置日期
		dateText.setText(dayData.lunar ? BaseItemType.formatLunarDate((ChineseCalendar) dayData.date) : dateFormat.format(dayData.date.getTime())
				);
		// The date text above casts date to ChineseCalendar whenever lunar is true, so a lunar Day
		// must carry a ChineseCalendar.
		findViewById(R.id.cl_date).setOnClickListener(new DayAddDateClickListener(DayAddActivity.this));
		// Applies the same rule as the last line of refreshTypeViews: the repeat group is visible
		// only for type 1.
		findViewById(R.id.group_repeat).setVisibility(dayData.dayType == 1 ?
				View.VISIBLE : View.GONE);
		repeatSwitch.setOnCheckedChangeListener(new DayCheckChangeListener(DayAddActivity.this, 0)
				);
		
		// Started after all listeners are attached; fields set before start() are visible to the
		// new thread.
		new Thread(new DayAddBackgroundTask(DayAddActivity.this, 0)).start();
		
		//添加生命周期监听
		lifecycleObserver = new DayActivityLifecycleObserver(this, 0);
		
		getLifecycle().addObserver(lifecycleObserver);
		
		DayAddImageCallback listener = new DayAddImageCallback(DayAddActivity.this);
		// The image callback is wrapped the same way as the observer in
		// Day_dialog_selectCover.onCreate, with mode 0.
		getLifecycle().addObserver(new DayDetailLifecycleObserver(0, listener));
		findViewById(R.id.cl_cover).setOnClickListener(new DayAddRowClickListener(DayAddActivity.this, 2));
		
		// Anchored to showHomeButton so the show-home menu opens from that button.
		showHomeMenu = new androidx.appcompat.widget.PopupMenu(DayAddActivity.this, showHomeButton);
		showHomeMenu.getMenuInflater().inflate(R.menu.menu_day_showhome, showHomeMenu.getMenu());
		// Uses the same icon tint and fallback color as the day-type menu.
		ToolbarUtil.displayMenuIcon(getResources(), showHomeMenu.getMenu(), ColorStateList.valueOf(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE)), false, 0);
		showHomeMenu.setOnMenuItemClickListener(new DayMenuActionListener(0, DayAddActivity.this));
	}


	
	/**
	 * Restyles the screen from dayData.dayType. Cover priority: a non-empty image origin URI is
	 * loaded into the background only; otherwise a gradient of at least two colors is drawn on
	 * both the cover and the background; otherwise the background gets the type's default
	 * drawable. The mask depends only on the gradient, so an entry with an image URI and a
	 * two-color gradient still hides the mask. A type other than 1, 2 or 3 matches no case, and
	 * only the repeat group is updated.
	 */
	public final void refreshTypeViews() {
		Day param = dayData;
		switch (param.dayType) {
			case 2:
				if (!TextUtils.isEmpty(param.getImageOriginUri())) {
					Glide.with(this).load(param.getImageOriginUri()).into(backgroundImage);
				} else {
					if (param.gradientColors != null && param.gradientColors.length >= 2) {
						// Two separate GradientDrawable instances are created because one Drawable
						// keeps a single view callback and cannot be shared by two views.
						// TOP_BOTTOM starts with the first parsed color at the top.
						coverImage.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ValueArrays.parseColors(param.gradientColors)));
						backgroundImage.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ValueArrays.parseColors(param.gradientColors)));
					} else backgroundImage.setImageResource(R.drawable.countdownday2);
				}
				// Hidden when the gradient has two or more colors; otherwise shown as a tint over
				// the default or loaded picture.
				maskView.setVisibility(param.gradientColors != null && param.gradientColors.length >= 2 ? View.GONE : View.VISIBLE);
				// The color is in #AARRGGBB form, so 0x80 (128 of 255) is the mask's alpha.
				maskView.setBackground(new ColorDrawable(Color.parseColor("#801567C6")));
				
				dayTypeIcon.setImageResource(R.drawable.ic_hourglass);
				titleText.setText("添加倒数日");
				subtitleText.setText("逝者如斯夫，不舍昼夜");
				dayTypeText.setText("倒数日");
				dayText.setText("目标日期");
				titleInput.setHint("倒数日名称");
				describeInput.setHint("想说的话/要做的事情...");
				break;
			case 1:
				if (!TextUtils.isEmpty(param.getImageOriginUri())) {
					Glide.with(this).load(param.getImageOriginUri()).into(backgroundImage);
				} else {
					if (param.gradientColors != null && param.gradientColors.length >= 2) {
						coverImage.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ValueArrays.parseColors(param.gradientColors)));
						backgroundImage.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ValueArrays.parseColors(param.gradientColors)));
					} else backgroundImage.setImageResource(R.drawable.anniversary2);
				}
				maskView.setVisibility(param.gradientColors != null && param.gradientColors.length >= 2 ? View.GONE : View.VISIBLE);
				// Alpha 0xA6 (166 of 255) makes this mask more opaque than the type-2 mask.
				maskView.setBackground(new ColorDrawable(Color.parseColor("#A6FDBA52")));
				dayTypeIcon.setImageResource(R.drawable.ic_favorite);
				titleText.setText("添加纪念日");
				subtitleText.setText("生活要有仪式感，更要有生活态度");
				dayTypeText.setText("纪念日");
				dayText.setText("纪念日期");
				titleInput.setHint("纪念日名称");
				describeInput.setHint("记录美好瞬间");
				break;
			case 3:
				if (!TextUtils.isEmpty(param.getImageOriginUri())) {
					Glide.with(this).load(param.getImageOriginUri()).into(backgroundImage);
				} else {
					if (param.gradientColors != null && param.gradientColors.length >= 2) {
						coverImage.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ValueArrays.parseColors(param.gradientColors)));
						backgroundImage.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ValueArrays.parseColors(param.gradientColors)));
					} else backgroundImage.setImageResource(R.drawable.birthday2);
				}
				maskView.setVisibility(param.gradientColors != null && param.gradientColors.length >= 2 ? View.GONE : View.VISIBLE);
				// Alpha here is 0x99, which is 153 of 255.
				maskView.setBackground(new ColorDrawable(Color.parseColor("#99C16649")));
				
				dayTypeIcon.setImageResource(R.drawable.ic_birthday);
				titleText.setText("添加生日");
				subtitleText.setText("这天，这个世界多了一抹不一样的色彩");
				dayTypeText.setText("生日");
				dayText.setText("出生日期");
				titleInput.setHint("寿星名字");
				describeInput.setHint("祝福/描述一下寿星");
				break;
		}
		// Runs after the switch for every type, so the repeat group is always updated even when no
		// case matched.
		findViewById(R.id.group_repeat).setVisibility(param.dayType == 1 ? View.VISIBLE : View.GONE);
	}
}
