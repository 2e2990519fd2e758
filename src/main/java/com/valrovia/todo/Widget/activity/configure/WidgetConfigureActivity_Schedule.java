/*
 * Sets up the configuration screen for a schedule-list home-screen widget, working from the widget
 * id passed in the launching intent. onCreate closes the screen when the id is missing, loads the
 * widget's stored settings row, and fills the size, opacity and logo controls from it before
 * wiring each control to a shared handler class that is picked by a numeric code and given this
 * activity. The preview shows the device wallpaper when storage permission allows, and a
 * placeholder row in the preview is replaced by a RecyclerView that is filled on a background
 * thread. ScheduleAdapter runs its database query in its constructor, picking the query by widget
 * type, then sorts the rows and draws each one with a relative date label.
 */
package com.valrovia.todo.Widget.activity.configure;


import adapter.BaseListAdapter;

import base.BaseActivity;

import click.ViewClickListener;

import dimension.WidgetDimensions;

import handler.BackgroundRunnable;
import handler.MenuItemClickHandler;

import input.ClickHandler;
import input.TextChangeHandler;

import slider.SliderChangeHandler;

import dates.DateUtils;

import toggle.CheckedChangeHandler;

import schedule.ScheduleParent;
import sort.ScheduleComparator;

import android.Manifest;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.hjq.permissions.XXPermissions;
import com.valrovia.todo.Base.BaseLinearLayoutManager;
import com.valrovia.todo.DataBase.Table_AppWidget;
import com.valrovia.todo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;
import com.bumptech.glide.Glide;

/**
 * Fields are public so that outside handlers can reach the views and settings;
 * WallpaperResultCallback, for example, uses toolbar and loadWallpaper.
 */
public class WidgetConfigureActivity_Schedule extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    public int widgetId;
    /**
     * The stored settings for widgetId; the adapter and the handlers read its dimension type, type
     * and label value.
     */
    public Table_AppWidget widgetConfig;

    public LinearLayout listContainer;
    public ScheduleAdapter scheduleAdapter;
    public LinearLayout headerLayout;
    public View previewContainer;
    public AppCompatImageView wallpaperView;
    public ConstraintLayout dimensionLayout;
    public TextView dimensionText;
    public ConstraintLayout logoRowLayout;
    public Slider opacitySlider;
    public TextInputEditText opacityInput;
    public SwitchMaterial logoSwitch;
    public LinearLayout logoSettingsLayout;
    public ImageView previewLogo;


    @Override
    public final int getLayoutId() {
        return R.layout.layout_activity_widget_configure_schedule;
    }

    @Override
    public final void initView() {
        super.initView();

        // toolbar is not declared in this class, so it is an inherited field that is assigned
        // here.
        toolbar = findViewById(R.id.toolbar);
        wallpaperView = findViewById(R.id.iv_image);

        // 设置预览区域的引用
        previewContainer = findViewById(R.id.ll_preview_container);
        // These views are looked up inside the preview container rather than the whole layout, so
        // their ids only need to be unique within the preview.
        logoSettingsLayout = previewContainer.findViewById(R.id.logo_settings_layout);
        listContainer = previewContainer.findViewById(R.id.LinearLayout_List_Container);
        previewLogo = previewContainer.findViewById(R.id.iv_logo);
        headerLayout = previewContainer.findViewById(R.id.LinearLayout_Header_Container);

        dimensionLayout = findViewById(R.id.constraintLayout_dimension);
        dimensionText = findViewById(R.id.tv_dimensionText);
        logoRowLayout = findViewById(R.id.constraintLayout_logo);
        logoSwitch = findViewById(R.id.switch_title);
        opacitySlider = findViewById(R.id.BackgroundTransparency_Slider);
        opacityInput = findViewById(R.id.BackgroundTransparency_EditText);
    }

    @Override
    public final boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public final void initToolbar() {
        super.initToolbar();

        // 设置状态栏占位
        int statusBarHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this);
        // The status bar is transparent (isTransparentStatusBar returns true), so top padding
        // equal to its height keeps the toolbar below it.
        toolbar.setPadding(0, statusBarHeight, 0, 0);

        // 添加返回事件监听器
        toolbar.setNavigationOnClickListener(new ViewClickListener() {
            @Override
            public final void onViewClick(View v) {
                onBackPressed();
            }
        });

        // menu
        toolbar.setOnMenuItemClickListener(new MenuItemClickHandler(13, this));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The default is INVALID_APPWIDGET_ID, so an intent without the extra reaches the finish
        // branch below.
        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        // The rest of onCreate uses this row with no null check.
        widgetConfig = Table_AppWidget.getNoNullByWidgetID(1, widgetId);

        initToolbar();

        // The dimension type is used as an array index here and for text sizes, so it must be
        // within the range of WidgetDimensions arrays.
        dimensionText.setText(WidgetDimensions.names[widgetConfig.getDimensionType()]);
        dimensionLayout.setOnClickListener(new DimensionClickListener(this));

        opacitySlider.setValue(widgetConfig.getBackgroundOpacity());
        opacityInput.setText(String.valueOf(widgetConfig.getBackgroundOpacity()));
        // The stored opacity is a percentage that is scaled to the 0–255 alpha range with integer
        // division, so 50 gives 255*50/100 = 127.
        previewLogo.setImageAlpha(255 * widgetConfig.getBackgroundOpacity() / 100);
        opacitySlider.addOnChangeListener(new SliderChangeHandler(2, this));
        opacityInput.addTextChangedListener(new TextChangeHandler(2, this));

        // The stored value is inverted: a LogoDisplay of 0 means the logo is shown and its
        // settings are visible.
        logoSwitch.setChecked(widgetConfig.getLogoDisplay() == 0);
        logoSettingsLayout.setVisibility(
                logoSwitch.isChecked() ? View.VISIBLE : View.GONE);
        logoRowLayout.setOnClickListener(new ClickHandler(14, this));
        logoSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(1, this));

        // This may change nothing; see the version and permission checks in loadWallpaper.
        loadWallpaper();


        // 显示清单列表
        RecyclerView scheduleList = new RecyclerView(this);
        // The placeholder is swapped for the list: the list is inserted right after it with the
        // same layout params, then the placeholder is removed. If the placeholder is at index 2,
        // the list goes in at 3 and moves to 2 once the placeholder is gone.
        View view = listContainer.findViewById(R.id.linearLayout_create_special_schedule);
        int index = listContainer.indexOfChild(view);
        listContainer.addView(scheduleList, index + 1, view.getLayoutParams());
        listContainer.removeViewAt(index);
        scheduleList.setLayoutManager(new BaseLinearLayoutManager(RecyclerView.VERTICAL));
        scheduleList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The list is filled off the main thread by a runnable given this activity, code 4 and the
        // new RecyclerView.
        new Thread(new BackgroundRunnable(this, 4, scheduleList)).start();
    }

    public final class ScheduleAdapter extends BaseListAdapter<ScheduleParent, ScheduleViewHolder> {
        /**
         * Two label formats: the full year-month-day form for dates in another year, and the
         * shorter month-day form for dates in the current year.
         */
        public final SimpleDateFormat
                yearMonthDayFormat = new SimpleDateFormat("yyyy年M月d日"),
                monthDayFormat = new SimpleDateFormat("M月d日");

        public ScheduleAdapter() {
            // Starts with no data; the constructor supplies the items at its end with setItems.
            super(R.layout.widget_item_schedule, null);

            // 预定义排序规则（排序参数）
            ScheduleComparator orderipParam = new ScheduleComparator(2);

            // 获取日程列表
            Cursor cursor = null;
            // Picks the query by widget type. All branches keep only rows with del = 0 and finish
            // = 0. Type 2 shows items with no deadline, type 3 shows items due today, type 4 shows
            // items tagged with one label, and any other type shows every open item.
            switch (widgetConfig.getWidgetInfo_type()) {

                // Items without a deadline are matched by a deadline stored as Long.MAX_VALUE.
                case 2 ->
                        cursor = LitePal.findBySQL("select * from Table_Schedule_Parent where del = 0 and finish = 0 and deadline = ?", String.valueOf(Long.MAX_VALUE));
                case 3 -> {
                    String startTime_local = String.valueOf(DateUtils.today().getTimeInMillis());
                    String endTime_local = String.valueOf(DateUtils.tomorrow().getTimeInMillis());
                    // The range is half-open, from today's start up to but not including
                    // tomorrow's start, so an item due exactly at the next midnight falls on the
                    // next day.
                    cursor = LitePal.findBySQL("select * from Table_Schedule_Parent where del = 0 and finish = 0 and ? <= deadline and deadline < ?",
                            startTime_local, endTime_local);
                }
                case 4 -> {
                    String uuid = widgetConfig.getWidgetInfo_abstract();
                    // The label uuid comes from the widget's stored abstract value; the WHERE test
                    // on link.label_uuid drops parents that have no matching link row.
                    cursor = LitePal.findBySQL(
                            "select parent.* from Table_Schedule_Parent as parent left join Table_Link_Schedule_Label as link on parent.uuid = link.schedule_uuid where del = 0 and finish = 0 and link.label_uuid = ?",
                            uuid);
                }
                default ->
                        cursor = LitePal.findBySQL("select * from Table_Schedule_Parent where del = 0 and finish = 0");
            }
            ArrayList<ScheduleParent> scheduleList = ScheduleParent.fromCursorList(cursor);
            // Sorted in memory with comparator code 2 before the items are handed to the adapter.
            Collections.sort(scheduleList, orderipParam);
            setItems(scheduleList);
        }

        @Override
        public final void convert(
                @NonNull ScheduleViewHolder holder,
                ScheduleParent o) {
            ScheduleViewHolder tmpHolder = (ScheduleViewHolder) holder;
            ScheduleParent item = o;
            tmpHolder.titleView.setText(item.content);
            // The date label is hidden when an item has no deadline.
            tmpHolder.dateView.setVisibility(item.deadline != null ? View.VISIBLE : View.GONE);
            if (item.deadline != null) {
                // The label is 今天 for today, month-day within the current year (a deadline of 5
                // March this year shows 3月5日), and the full date otherwise.
                if (DateUtils.isSameDay(new Date(), item.deadline)) {
                    tmpHolder.dateView.setText("今天");
                } else if (new Date().getYear() == item.deadline.getYear()) {
                    tmpHolder.dateView.setText(monthDayFormat.format(item.deadline));
                } else {
                    tmpHolder.dateView.setText(yearMonthDayFormat.format(item.deadline));
                }
            }
            // Text size follows the widget's dimension type on every bind, so the preview matches
            // the chosen widget size.
            tmpHolder.titleView.setTextSize(WidgetDimensions.textSizes[widgetConfig.getDimensionType()]);
            tmpHolder.dateView.setTextSize(WidgetDimensions.textSizes[widgetConfig.getDimensionType()]);
        }


        @Override
        public final void convert(
                @NonNull ScheduleViewHolder holder,
                ScheduleParent o, @NonNull List payloads) {
            ScheduleViewHolder tmpHolder = (ScheduleViewHolder) holder;
            super.convert(tmpHolder, o, payloads);
            for (Object p : payloads) {
                if (p instanceof Integer) {
                    // The payload code 100 is a partial refresh that only reapplies text sizes,
                    // for example after the dimension type changes, without redrawing the title or
                    // date.
                    if ((int) p == 100) {
                        tmpHolder.titleView.setTextSize(WidgetDimensions.textSizes[widgetConfig.getDimensionType()]);
                        tmpHolder.dateView.setTextSize(WidgetDimensions.textSizes[widgetConfig.getDimensionType()]);
                    }
                }
            }
        }

    }

    public final static class ScheduleViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final TextView dateView;


        public ScheduleViewHolder(View view) {
            super(view);
            // The check icon is looked up but not kept in a field.
            ImageView iconView = getView(R.id.iv_check);
            titleView = getView(R.id.tv_content);
            dateView = getView(R.id.tv_date);
        }
    }

    public final void loadWallpaper() {
        // On API 33 and above nothing is loaded and the change-wallpaper menu item is left in
        // place.
        if (Build.VERSION.SDK_INT < 33) {
            if (com.hjq.permissions.XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Once permission is granted the menu item that asks for it is removed;
                // WallpaperResultCallback calls this method again after a grant, so the item
                // disappears then.
                toolbar.getMenu().removeItem(R.id.btn_change_wallpaper);
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                Drawable wallpaperDrawable = wallpaperManager.getDrawable();
                // Glide draws the current system wallpaper into the preview background.
                Glide.with(this)
                        .load(wallpaperDrawable)
                        .into(wallpaperView);
            }
        }
    }


}
