/*
 * Bottom popup for creating a schedule item. onCreate restores the default deadline and priority
 * from the mmkv_Schedule store, finds the views, tints them to match that state and wires the
 * listeners. Clicks then edit scheduleItem through the priority menu, the label picker and the
 * child list. On submit, the title, description and non-blank children are copied in, calendar
 * reminders are inserted when a remind list exists and permission is granted, and the item is
 * saved. A successful save posts it to ScheduleEventBus and stores the deadline and priority that
 * a later onCreate may read back as the last used values.
 */
package com.valrovia.todo.Schedule.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ListenerDispatcher;
import app.callbacks2.ScheduleTitleWatcher;
import app.callbacks2.SwitchTask;
import app.callbacks2.UiRunnable;
import app.dispatch.CallbackDispatcher;
import app.tasks.ActionRunnable;
import app.toolkit.AppUtils;
import app.toolkit.CalendarHelper;
import app.toolkit.ValueArrays;
import schedulebus.ScheduleEventBus;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lxj.xpopup.core.BottomPopupView;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.Schedule_ChildRVAdapter;
import com.valrovia.todo.Schedule.activity.PaddedInsetDrawable;
import com.valrovia.todo.Schedule.activity.ScheduleDeadlinePickerListener;
import com.valrovia.todo.Schedule.activity.ScheduleDialogListener;
import com.tencent.mmkv.MMKV;
import dates.DateUtils;
import dragging.ItemDragListener;
import androidx.core.util.Pair;
import schedule.ScheduleChild;
import schedule.ScheduleLabel;
import schedule.ScheduleParent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import com.google.android.material.color.MaterialColors;

//项目添加窗口弹窗类
public class Dialog_Schedule_add extends BottomPopupView implements View.OnClickListener {
    //日程项
    public final ScheduleParent scheduleItem = new ScheduleParent();

    //childAdapter
    public Schedule_ChildRVAdapter childAdapter;

    //优先级弹出菜单
    public PopupMenu popupMenu;

    //mmkv
    public MMKV mmkv;

    //FragmentManager
    public final FragmentManager fragmentManager;

    //默认int值
    public final static int DEFAULT_INT = 0;
    //组件们
    public TextInputEditText et_content, et_describe;
    public RecyclerView rv_child;
    public MaterialButton btn_date, btn_priority, btn_label, btn_child, btn_submit;
    public TextView tv_date;

    //构造函数
    public Dialog_Schedule_add(Context context, FragmentManager fragmentManager) {
        // The labels keep whatever default ScheduleParent gives them.
        super(context);
        this.fragmentManager = fragmentManager;
    }

    /**
     * A non-empty splitUUID presets the labels to a fixed-size list holding the single label found
     * by that uuid.
     */
    public Dialog_Schedule_add(Context context, FragmentManager fragmentManager, String splitUUID) {
        super(context);
        this.fragmentManager = fragmentManager;
        //若setLabel非空
        if (!TextUtils.isEmpty(splitUUID)) {
            List<ScheduleLabel> labels = Collections.singletonList(ScheduleLabel.findByUuid(splitUUID));
            scheduleItem.labels = labels;
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_schedule_add;
    }


    @Override
    public final void beforeDismiss() {
        Log.i("Dialog_Schedule_add", "beforeDismiss: 执行隐藏键盘");
        //隐藏键盘
        handler.post(new UiRunnable(DEFAULT_INT,this));
    }

    //监听器
    //以及初始化数据
    @Override
    public final void onCreate() {
        //初始化数据
        mmkv = MMKV.mmkvWithID("mmkv_Schedule");
        //看是否记住最近弹窗的选项还是使用默认值
        int preferenceDate = mmkv.getInt("preferenceDate", DEFAULT_INT);
        //选择的指定日期
        switch (preferenceDate) {
            // Any stored value other than -1, 1 or 2, including the default 0, starts with no
            // deadline.
            default -> //不记住最近
                    scheduleItem.deadline = null;
            case -1 -> { //从文件获取最近日期
                long lastDate = mmkv.getLong("lastDate", -1);
                // A stored -1 means no last deadline was saved, so it maps back to null instead of
                // a date at the epoch.
                scheduleItem.deadline = (lastDate >= 0) ? new Date(lastDate) : null;
            }
            case 1 -> //偏好值1对应的预设日期
                    scheduleItem.deadline = DateUtils.firstPresetDay().getTime();
            case 2 -> //偏好值2对应的预设日期
                    scheduleItem.deadline = DateUtils.secondPresetDay().getTime();
        }
        //看是否记住最近优先级还是使用默认值
        int preferencePriority = mmkv.getInt("preferencePriority", 1);
        // A preference of -1 means reuse the last submitted priority, falling back to 1; any other
        // value is used directly as the priority.
        if (preferencePriority == -1) {
            //使用最近优先级
            scheduleItem.priority = mmkv.getInt("lastPriority", 1);
        } else {
            //不记住最近或者默认值（存储值）
            scheduleItem.priority = preferencePriority;
        }
        //初始化数据结束

        et_content = findViewById(R.id.et_content);
        et_describe = findViewById(R.id.et_describe);
        rv_child = findViewById(R.id.rv_child);
        btn_date = findViewById(R.id.btn_date);
        btn_priority = findViewById(R.id.btn_priority);
        btn_label = findViewById(R.id.btn_label);
        btn_child = findViewById(R.id.btn_child);
        btn_submit = findViewById(R.id.btn_submit);
        tv_date = findViewById(R.id.tv_date);

        btn_priority.setOnClickListener(this);
        btn_label.setOnClickListener(this);
        btn_child.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        //设置图标与日期文字着色
        ColorStateList iconColor = new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_selected}, new int[]{android.R.attr.state_selected}},
                //第一个
                new int[]{MaterialColors.getColor(getContext(), R.attr.iconColor, Color.BLACK),
                        //第二个
                        MaterialColors.getColor(getContext(), R.attr.colorPrimary, Color.BLACK)}
        );

        ColorStateList textColor = new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_selected}, new int[]{android.R.attr.state_selected}},
                //第一个
                new int[]{getResources().getColor(R.color.transparent),
                        //第二个
                        MaterialColors.getColor(getContext(), R.attr.colorPrimary, Color.BLACK)}
        );
        btn_date.setIconTint(iconColor);
        btn_label.setIconTint(iconColor);
        // The text is transparent when not selected, so the day number shows only while a deadline
        // is set.
        tv_date.setTextColor(textColor);

        if (scheduleItem.deadline != null) {
            // getDate on Date returns the day of the month, so a deadline on the 15th shows "15".
            tv_date.setText(String.valueOf(scheduleItem.deadline.getDate()));
        } else {
            tv_date.setText(null);
        }
        // Date text and date button share one selected state, which chooses the colors from the
        // state lists above.
        tv_date.setSelected(scheduleItem.deadline != null);
        btn_date.setSelected(scheduleItem.deadline != null);

        // Priorities 1, 2 and 3 map to the priority1, priority4 and priority6 colors; any other
        // value keeps the button's default tint.
        switch (scheduleItem.priority) {
            case 1 ->
                    btn_priority.setIconTint(ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.priority1, Color.WHITE)));
            case 2 ->
                    btn_priority.setIconTint(ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.priority4, Color.WHITE)));
            case 3 ->
                    btn_priority.setIconTint(ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.priority6, Color.WHITE)));
        }

        //设置标题输入框监听
        ScheduleTitleWatcher scheduleTitleWatcher = new ScheduleTitleWatcher(this);
        et_content.addTextChangedListener(scheduleTitleWatcher);
        //标签按钮选中状态
        btn_label.setSelected(!scheduleItem.labels.isEmpty());

        //设置adapter
        childAdapter = new Schedule_ChildRVAdapter(R.layout.item_schedule_child_add);
        childAdapter.getDraggableModule().setOnItemDragListener(new ItemDragListener());
        // Rows start with dragging turned off; the drag listener is already in place for when it
        // is turned on.
        childAdapter.getDraggableModule().setDragEnabled(false);

        // Posted to the handler, so it runs after onCreate returns rather than during view setup.
        handler.post(new SwitchTask(1,this));

        // Today's value is computed once, when the popup is created, and handed to the date
        // listener.
        long today = DateUtils.getUtcOffset(Calendar.getInstance());
        btn_date.setOnClickListener(new ScheduleDeadlinePickerListener(1, today, this));

        // A second setOnClickListener on the same button replaces the previous one, so this
        // listener is the one that handles date clicks.
        btn_date.setOnClickListener(new ScheduleDialogListener(1, today, this));

        //创建优先级弹出菜单
        popupMenu = new PopupMenu(this.getContext(), btn_priority);
        popupMenu.getMenuInflater().inflate(R.menu.menu_schedule_priority, popupMenu.getMenu());
        //为弹出菜单设置颜色
        //设优先级3图标
        popupMenu.getMenu().findItem(R.id.item_schedule_priority3).getIcon().setTint(MaterialColors.getColor(getContext(), R.attr.priority6, Color.WHITE));
        //设优先级2图标
        popupMenu.getMenu().findItem(R.id.item_schedule_priority2).getIcon().setTint(MaterialColors.getColor(getContext(), R.attr.priority4, Color.WHITE));
        //设优先级1图标
        popupMenu.getMenu().findItem(R.id.item_schedule_priority1).getIcon().setTint(MaterialColors.getColor(getContext(), R.attr.priority1, Color.WHITE));

        //设置弹出菜单显示图标
        if (popupMenu.getMenu() instanceof MenuBuilder) {
            // setOptionalIconsVisible exists only on MenuBuilder, hence the type check before the
            // cast.
            MenuBuilder menuBuilder = (MenuBuilder) popupMenu.getMenu();
            //设置弹窗显示图标
            menuBuilder.setOptionalIconsVisible(true);
            for (MenuItem item : menuBuilder.getVisibleItems()) {
                // 8 dp is converted to pixels for the current screen, for example 16 px at density
                // 2.0.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                if (item.getIcon() != null) {
                    // Above API 21 the icon gets a platform InsetDrawable with left and right
                    // padding only. Older versions use PaddedInsetDrawable instead.
                    if (Build.VERSION.SDK_INT > 21) {
                        //创建内边距
                        InsetDrawable insetDrawable = new InsetDrawable(item.getIcon(), padding, 0, padding, 0);
                        item.setIcon(insetDrawable);
                    } else {
                        item.setIcon(new PaddedInsetDrawable(item.getIcon(), padding, padding, padding));
                    }
                }
            }
        }

        //优先级弹出菜单程序块
        popupMenu.setOnMenuItemClickListener(new CallbackDispatcher(26, this));
    }

    @Override
    public final void onClick(View view) {
        //防呆属性计算
        if (!AppUtils.isFastClick()) {
            return;
        }

        if (view == btn_priority) {
            //弹出
            popupMenu.show();
        } else if (view == btn_label) {
            //label选择器
            (new LabelSelectPopupView(getContext(), scheduleItem.labels, new ListenerDispatcher(29, this))).showDialog();
        } else if (view == btn_child) {
            //添加子项
            ScheduleChild scheduleChild = new ScheduleChild();
            // Adds a blank child; blank children are removed again at submit through
            // getChildrenNoEmpty.
            childAdapter.addData(scheduleChild);
            rv_child.setVisibility(VISIBLE);
        } else if (view == btn_submit) {
            //提交
            handler.post(new ActionRunnable(28, this));

            // Title and description are trimmed before saving.
            scheduleItem.content = et_content.getText().toString().trim();
            scheduleItem.describe = et_describe.getText().toString().trim();
            // Only children whose trimmed content is non-empty are stored.
            scheduleItem.childNodes = new ArrayList<>(childAdapter.getChildrenNoEmpty());
            //日历提醒实现

            if (!ValueArrays.isEmptyCollection(scheduleItem.remindList)) {
                if (CalendarHelper.hasCalendarPermission(getContext())) {
                    // The event runs from the deadline to five minutes later, and it is marked
                    // all-day when certainTime is false.
                    Calendar startCal = DateUtils.toCalendar(scheduleItem.deadline);
                    // The end time is a clone, so adding five minutes leaves startCal unchanged.
                    Calendar endCal = (Calendar) startCal.clone();
                    endCal.add(Calendar.MINUTE, 5);
                    // 转换提醒分钟列表
                    Set<Integer> reminderMinutes = new LinkedHashSet<>();
                    for (Pair<Integer, Integer> r : scheduleItem.remindList) {
                        Integer value = r.first;
                        // Units are 0 for minutes, 1 for hours and 2 for days; any other unit adds
                        // no reminder.
                        int unit = r.second;
                        if (unit == 0) {
                            reminderMinutes.add(value);
                        } else if (unit == 1) {
                            reminderMinutes.add(value * 60);
                        } else if (unit == 2) {
                            // Days become minutes at 1440 per day, so a value of 2 with unit 2
                            // gives 2880; the LinkedHashSet keeps one copy when two entries
                            // convert to the same minutes, such as 60 minutes and 1 hour, and
                            // keeps insertion order.
                            reminderMinutes.add(value * 60 * 24);
                        }
                    }
                    // 插入日历事件
                    Pair eventIds = CalendarHelper.insertEventWithReminders(
                            getContext(),
                            startCal,
                            endCal,
                            scheduleItem.content,
                            scheduleItem.describe,
                            !scheduleItem.certainTime,
                            null,
                            reminderMinutes
                    );
                    // Only the first id of the returned pair is kept on the item as its calendar
                    // event id.
                    scheduleItem.calEventId = (Long) eventIds.first;//获取事件主id
                } else {
                    //没有日历权限
                    AppUtils.showToast(getContext(), "日历权限未授权，提醒添加失败");
                    // 设置为默认值-1
                    scheduleItem.calEventId = -1L;
                }
            } else {
                //不存在提醒列表
                scheduleItem.calEventId = -1L;
            }


            // The event is posted and the last values are stored only when the save succeeds; the
            // popup dismisses whether or not it does.
            boolean saveScheduleParent = scheduleItem.save();
            if (saveScheduleParent) {
                ScheduleEventBus.getInstance().postAdded(scheduleItem);
                //保存最后截止日期与优先级
                mmkv.putLong("lastDate", scheduleItem.deadline != null ? scheduleItem.deadline.getTime() : -1);
                mmkv.putInt("lastPriority", scheduleItem.priority);
            }
            //自我退出
            dismiss();
        }

    }


}
