/*
 * Loads one schedule for editing and shows its fields in the form. setupData must run before the
 * body of onCreate, because that body reads views that only setupData assigns. onCreate loads the
 * schedule whose uuid comes in the "schedule_uuid" intent extra and copies its content,
 * description, finish flag, deadline, priority and labels into those views. Each control gets a
 * listener object built with this activity, so the public fields are the state those listeners
 * share. The priority picks one tint for the priority icon, the priority text and the finish
 * checkbox.
 */
package com.valrovia.todo.Schedule.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.LoadingStepRunnable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.Schedule_ChildRVAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.base.BaseActivity;
import schedule.ScheduleParent;
import dates.DateUtils;
import app.ui.LifecycleDispatcher;
import app.toolkit.ToolbarUtil;
import app.toolkit.ValueArrays;
import com.google.android.material.color.MaterialColors;

// 编辑Schedule
public class ScheduleEditActivity extends BaseActivity {
    public static final int requestCode = 0;
    // 控件声明
    public Toolbar toolbar;
    public MaterialCheckBox checkFinish;
    public TextInputEditText contentText;
    public TextInputEditText describeText;
    public RecyclerView childRecycler;
    public TextView childButton;
    public TextView dateButton;
    public TextView priorityButton;
    public TextView labelButton;
    // 其他声明
    public ScheduleParent schedule;
    public Schedule_ChildRVAdapter childAdapter;
    public PopupMenu priorityMenu;
    public LifecycleDispatcher lifecycleObserver;

    // <editor-fold desc="初始化">
    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final String getStorageName() {
        return "mmkv_Schedule";
    }

    @Override
    public final void setupData() {
        // 查询相关控件
        checkFinish = findViewById(R.id.ck_finish);
        contentText = findViewById(R.id.et_content);
        describeText = findViewById(R.id.et_describe);
        childRecycler = findViewById(R.id.rv_child);
        childButton = findViewById(R.id.btn_child);
        dateButton = findViewById(R.id.btn_date);
        priorityButton = findViewById(R.id.btn_priority);
        labelButton = findViewById(R.id.btn_label);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_schedule_edit;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 配置全面屏
        toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);

        // 设置toolbar返回按钮
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, -1));
        toolbar.setNavigationOnClickListener(new ScheduleEditClickListener(this, 0));

        // 设置菜单
        toolbar.inflateMenu(R.menu.menu_schedule_edit);
        // Each item in menu_schedule_edit needs an icon, because getIcon() is tinted here with no
        // null check.
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            toolbar.getMenu().getItem(i).getIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, -1));
        }
        toolbar.setOnMenuItemClickListener(new ScheduleEditMenuListener(this));

        // 填充数据
        schedule = ScheduleParent.findByUuid(getIntent().getStringExtra("schedule_uuid"));
        contentText.setText(schedule.content);
        describeText.setText(schedule.describe);
        checkFinish.setChecked(schedule.finish);

        // 设置日期按钮
        dateButton.setText(schedule.deadline != null ? (new SimpleDateFormat("yyyy年M月d日")).format(schedule.deadline) : "无日期");
        dateButton.setSelected(schedule.deadline != null);

        new Thread(new LoadingStepRunnable(27, this)).start();

        // 设置子任务按钮
        childButton.setOnClickListener(new ScheduleEditButtonListener(this, 0));

        // 获取当前日期
        long dayStart = DateUtils.getUtcOffset(Calendar.getInstance());
        // 截止日期按钮点击事件
        dateButton.setOnClickListener(new ScheduleDeadlinePickerListener(0, dayStart, this));
        // 此处会替换上面设置的点击事件
        dateButton.setOnClickListener(new ScheduleDialogListener(0, dayStart, this));

        // 设置优先级按钮
        Drawable drawable = priorityButton.getCompoundDrawables()[0];
        int color;
        // Priority 1 maps to attribute priority1, 2 to priority4 and 3 to priority6. Any other
        // value, such as 0, falls back to -1. For example, priority 2 tints the icon, the text and
        // the checkbox with priority4.
        switch (schedule.priority) {
            case 1:
                color = MaterialColors.getColor(ScheduleEditActivity.this, R.attr.priority1, -1);
                break;
            case 2:
                color = MaterialColors.getColor(ScheduleEditActivity.this, R.attr.priority4, -1);
                break;
            case 3:
                color = MaterialColors.getColor(ScheduleEditActivity.this, R.attr.priority6, -1);
                break;
            default:
                color = -1;
                break;
        }
        drawable.setTint(color);
        priorityButton.setTextColor(color);
        checkFinish.setButtonTintList(ColorStateList.valueOf(color));
        // For example, priority 3 shows "优先级3". Values outside 1 to 3 are printed as they are.
        priorityButton.setText(String.format("优先级%d", schedule.priority));

        // 创建优先级菜单
        priorityMenu = new PopupMenu(this, priorityButton);
        priorityMenu.getMenuInflater().inflate(R.menu.menu_schedule_priority, priorityMenu.getMenu());
        // 设置菜单图标颜色
        priorityMenu.getMenu().findItem(R.id.item_schedule_priority3).getIcon().setTint(MaterialColors.getColor(this, R.attr.priority6, -1));
        priorityMenu.getMenu().findItem(R.id.item_schedule_priority2).getIcon().setTint(MaterialColors.getColor(this, R.attr.priority4, -1));
        priorityMenu.getMenu().findItem(R.id.item_schedule_priority1).getIcon().setTint(MaterialColors.getColor(this, R.attr.priority1, -1));
        // 显示菜单图标并加上左右间距
        if (priorityMenu.getMenu() instanceof MenuBuilder) {
            MenuBuilder menuBuilder = (MenuBuilder) priorityMenu.getMenu();
            menuBuilder.setOptionalIconsVisible(true);
            for (MenuItem item : menuBuilder.getVisibleItems()) {
                // 8dp is converted to pixels for the current density. At density 3 it gives 24 px,
                // used as both the left and the right inset.
                int padInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                if (item.getIcon() != null) {
                    // Above API 21 a plain InsetDrawable pads the icon on the left and right. On
                    // API 21 and below, PaddedInsetDrawable wraps it instead.
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        item.setIcon(new InsetDrawable(item.getIcon(), padInPx, 0, padInPx, 0));
                    }
                    else {
                        item.setIcon(new PaddedInsetDrawable(item.getIcon(), padInPx, padInPx, padInPx));
                    }
                }
            }
        }
        // The popup's selections go to ScheduleEditCallbacks. The button listener below only opens
        // the menu.
        priorityMenu.setOnMenuItemClickListener(new ScheduleEditCallbacks(this));
        // 点击优先级按钮显示菜单
        priorityButton.setOnClickListener(v -> {
            priorityMenu.show();
        });

        // 设置标签按钮
        String[] labels = schedule.getLabelNames();
        if (labels.length > 0) {
            labelButton.setText(ValueArrays.joinStrings(labels, "，", null));
        }
        labelButton.setSelected(labels.length > 0);
        labelButton.setOnClickListener(new ScheduleEditButtonListener(this, 1));

        // 监听生命周期
        lifecycleObserver = new LifecycleDispatcher(7, this);
        getLifecycle().addObserver(lifecycleObserver);
    }
    // </editor-fold>

}
