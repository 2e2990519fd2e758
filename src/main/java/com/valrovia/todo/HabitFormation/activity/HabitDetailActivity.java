/*
 * Shows one habit's detail screen: lifetime totals in the header, this month's sign-in progress, a
 * month calendar whose days carry a completion percentage, a daily-amount bar chart for
 * custom-target habits, and a list of sign-in reflections. onCreate finds the habit by the
 * "habit_uuid" intent extra, builds the toolbar and calls setupData to bind views. It then fills
 * the header, month stats, calendar schemes for the current and previous month, the reflections
 * and the chart. recordListener redraws these parts after a habit or one day's record changes.
 * monthEntries is shared state: loadMonthChart rebuilds it for a whole month and onProgressAt
 * patches single days in it.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.graphics.Color;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.haibin.calendarview.CalendarView;
import com.valrovia.todo.CustomView.Calendar.ProgressMonthView;
import com.valrovia.todo.CustomView.Calendar.ReverseMonthView;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.R;

import app.habit.ui.HabitIdeaAdapter;
import app.base.BaseActivity;
import observers.ModuleSyncTask;
import app.dispatch.CallbackDispatcher;
import events.TimerCallbacks;
import app.habit.Habit;
import app.listener.ClickListener;
import app.tasks.ActionRunnable;
import dates.DateUtils;
import app.toolkit.ValueArrays;
import app.toolkit.ToolbarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;
import com.google.android.material.color.MaterialColors;

// 习惯详情页
public class HabitDetailActivity extends BaseActivity implements View.OnClickListener {

    public Toolbar toolbar;
    /**
     * Set once in onCreate from the intent's uuid; every sign-record query here filters by
     * habit.uuid, and habit.amount is the daily target used for percentages, the axis top and the
     * limit line.
     */
    public Habit habit;

    public static final int zero = 0;

    public TextView titleView;
    public TextView dateView;
    public TextView insistedView;
    public TextView consistentView;
    public TextView maxConsistentView;
    public MaterialButton previousButton;
    public MaterialButton nextButton;
    public TextView signProgressView;
    public LinearProgressIndicator progressIndicator;
    public TextView countMonthView;
    public TextView maxConsistentMonthView;
    public TextView dailyCompletionView;
    public TextView barNoDataView;
    public BarChart completionChart;
    public TextView signIdeaView;

    public CalendarView calendarView;

    /**
     * Redraw hooks for record changes: onPause reloads the habit and redraws title, unit label and
     * stats, while onProgressAt redraws one day in the calendar, the chart and the reflection
     * list. onPause does not replace the habit field itself.
     */
    public final TimerCallbacks recordListener = new TimerCallbacks() {
        @Override
        public final void onPause(Habit habit) {
            // Reads the habit again so an edited name or unit shows up; when the lookup yields
            // null nothing is redrawn.
            Habit record = Habit.findByUuid(habit.uuid);
            if (record == null) {
                return;
            }

            // 设置标题
            titleView.setText(record.content);

            // 每日完成量(单位)
            dailyCompletionView.setText(String.format("每日完成量(%s)", record.unit));

            // 更新已坚持和连续信息
            updateHeader();

            // 本月打卡进度
            updateMonthStats(today);
        }

        @Override
        public final void onProgressAt(Habit habit, Calendar calendar, int value) {
            // Fetched up front but used only at the end for the reflection list; a null record
            // leaves that list untouched.
            Table_Habit_SignRecord record = Table_Habit_SignRecord.getRecord(habit.uuid, calendar);

            // 更新日历上的打卡记录
            if (habit.customTarget) {
                // 百分比
                int yearOfRecord = calendar.get(Calendar.YEAR);
                // The +1 gives the 1-based month that createSchemeDate and getSchemeMap work with.
                int monthOfRecord = calendar.get(Calendar.MONTH) + 1;// 一月是0，依次自增加
                // The ratio is capped at 1, scaled and truncated: amount 4 and value 3 give 75,
                // value 6 gives 100. With amount 0 a positive value divides to infinity and caps
                // at 100, while 0/0 is NaN and casts to 0.
                String percentOfRecord = String.valueOf((int) (100 * Math.min(1, value * 1f / habit.amount)));
                com.haibin.calendarview.Calendar schemeCalendar = createSchemeDate(yearOfRecord, monthOfRecord, calendar.get(Calendar.DAY_OF_MONTH), percentOfRecord, 0xFFFFFF);
                // Adds just this day's scheme instead of rebuilding the month's map through
                // getSchemeMap.
                calendarView.addSchemeDate(schemeCalendar);
            } else {
                // Check-type habits store -1 for a done day, the same marker getSchemeMap turns
                // into 100; any other value is drawn as 0.
                com.haibin.calendarview.Calendar schemeCalendar = createSchemeDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                        value == -1 ? "100" : "0",
                        0xFFFFFF);
                calendarView.addSchemeDate(schemeCalendar);
            }

            // 更新本月每日完成量图表
            if (habit.customTarget) {
                // Patched only when the changed day lies in the month loadMonthChart filled from
                // calendarView's current year and month; the set below writes index day-1, which
                // needs monthEntries already padded to that month's length.
                if (DateUtils.isSameMonth(calendar, DateUtils.createCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), 1))) {
                    // 获取图表底部的进度条前进度之和的最大值， 用于设置纵坐标
                    monthEntries.set(calendar.get(Calendar.DAY_OF_MONTH) - 1, new com.github.mikephil.charting.data.BarEntry(calendar.get(Calendar.DAY_OF_MONTH), value));
                    // The maximum is taken again over every day because the new value can lower
                    // the old best as well as raise it.
                    int max = 0;
                    for (int i = 0; i < monthEntries.size(); i++) {
                        max = Math.max(max, (int) ((com.github.mikephil.charting.data.Entry) monthEntries.get(i)).getY());
                    }

                    barNoDataView.setVisibility(max > 0 ? View.GONE : View.VISIBLE);

                    // The axis top is the larger of the target and the best day, rounded up:
                    // target 8 and best 12 give 15; target 30 and best 40 give ceil(1.6)*25 = 50;
                    // exactly 25 stays 25.
                    int barChartMaxCompleted = Math.max(habit.amount, max);
                    // 5或25的倍数
                    barChartMaxCompleted = (int) (barChartMaxCompleted > 25 ? Math.ceil(barChartMaxCompleted / 25f) * 25 : Math.ceil(barChartMaxCompleted / 5f) * 5);

                    // 设置y轴标的
                    com.github.mikephil.charting.components.YAxis leftAxis = completionChart.getAxisLeft();
                    leftAxis.setAxisMaximum(barChartMaxCompleted);

                    // 为进度条设置进度
                    com.github.mikephil.charting.data.BarDataSet barDataSet = new com.github.mikephil.charting.data.BarDataSet(monthEntries);
                    barDataSet.setDrawValues(false);
                    barDataSet.setColor(getResources().getColor(R.color.tomato_bar_light));
                    // 将BarDataSet转换成BarData，此类是最终提供给BarChart的类。
                    ArrayList barDataSets = new ArrayList<>();
                    barDataSets.add(barDataSet);
                    com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(barDataSets);
                    barData.setValueTextSize(10f);
                    barData.setBarWidth(0.5f);
                    // barChart设置数据
                    completionChart.setData(barData);
                    completionChart.animateY(500);
                    completionChart.invalidate();
                }
            }

            // 更新头部统计信息
            updateHeader();

            // 更新本月打卡进度
            updateMonthStats(today);

            // 更新打卡感言
            if (record != null) {
                int index = ideaAdapter.getData().indexOf(record);
                if (index >= 0) {
                    // 有
                    if (!TextUtils.isEmpty(record.getIdea())) {
                        // 感言不为空,更新之
                        ideaAdapter.setData(index, record);
                    } else {
                        // 为空,删除列表中实体
                        ideaAdapter.remove(index);
                    }
                } else {
                    // 没有,
                    if (!TextUtils.isEmpty(record.getIdea())) {
                        // 感言不为空,添加到列表首项
                        ideaAdapter.addData(0, record);
                        // 排序后移动到排序后的位置
                        if (!ValueArrays.isEmptyCollection(ideaAdapter.getData())) {
                            // Sorts the adapter's own list in place with its dotPool comparator,
                            // so the record just inserted at position 0 lands in its sorted slot.
                            Collections.sort(ideaAdapter.getData(), ideaAdapter.dotPool);
                        }
                        // Reports that move, from position 0 to the record's index after sorting,
                        // so the list animates it into place.
                        ideaAdapter.notifyItemMoved(0, ideaAdapter.getData().indexOf(record));
                    }
                }
            }
        }


    };

    @Override
    public final int getLayoutId() {
        return R.layout.activity_habit_detail;
    }

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    /**
     * Builds one calendar-view scheme entry; month is 1-based and scheme carries the percentage as
     * a decimal string such as "75".
     */
    public static com.haibin.calendarview.Calendar createSchemeDate(int year, int month, int day, String scheme, int schemeColor) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(schemeColor);
        calendar.setScheme(scheme);
        return calendar;
    }

    /**
     * Builds one scheme per day of the given 1-based month. Records come back ordered by date, and
     * the loop walks days 1 to the month's length, taking the head record off the list whenever
     * its day-of-month equals the current day, so a day with a record gets its percentage and
     * every other day gets "0".
     */
    public final HashMap<String, com.haibin.calendarview.Calendar> getSchemeMap(int year, int month) {
        HashMap<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        Calendar start = Calendar.getInstance();
        start.clear();
        // Calendar months are 0-based, hence month - 1; clear() first zeroes the time fields, so
        // start is midnight on day 1.
        start.set(year, month - 1, 1);
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(year, month - 1, 1);
        end.add(Calendar.MONTH, 1);
        // One month forward and one second back makes end the last second of the month, so the
        // range never reaches day 1 of the next month.
        end.add(Calendar.SECOND, -1);
        // Bounds are passed as epoch-millisecond strings, and "between" includes both ends.
        List<Table_Habit_SignRecord> records = LitePal.where("habit_uuid= ? and date between ? and ?", habit.uuid, String.valueOf(start.getTimeInMillis()), String.valueOf(end.getTimeInMillis())).order("date asc").find(Table_Habit_SignRecord.class);
        for (int i = 1; i <= start.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            com.haibin.calendarview.Calendar calendar;
            // Date.getDate() is the deprecated day-of-month accessor, 1 to 31, in the default time
            // zone.
            if (!records.isEmpty() && records.get(0).getDate().getDate() == i) {
                // 当天有打卡记录
                Table_Habit_SignRecord record = records.remove(0);
                // With habit.amount 10, completed 4 becomes "40" and completed 15 is capped at
                // "100".
                if (record.getCompleted_amount() == 0) {
                    calendar = createSchemeDate(year, month, i, "0", Color.parseColor("#13ACF0"));
                } else if (record.getCompleted_amount() == -1) {
                    // 是加对号类型怎显示100%
                    calendar = createSchemeDate(year, month, i, "100", Color.parseColor("#13ACF0"));
                } else {
                    // 求百分比
                    calendar = createSchemeDate(year, month, i, String.valueOf((int) (100 * Math.min(1, record.getCompleted_amount() * 1f / habit.amount))), Color.parseColor("#13ACF0"));
                }
            } else {
                // 没有打卡记录
                calendar = createSchemeDate(year, month, i, "0", Color.parseColor("#13ACF0"));
            }
            // Keyed by the scheme calendar's toString(), giving one entry per day of the month.
            map.put(calendar.toString(), calendar);
        }
        return map;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取intent中的habit
        habit = Habit.findByUuid(getIntent().getStringExtra("habit_uuid"));

        // 初始化toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        this.toolbar = toolbar;
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE));
        toolbar.setNavigationOnClickListener(new ClickListener(13, this));
        // Finished habits get the archived menu, all others the active one.
        if (habit.finished) {
            toolbar.inflateMenu(R.menu.menu_habit_detail_archived);
        } else {
            toolbar.inflateMenu(R.menu.menu_habit_detail_actived);
        }
        // 在菜单图标左右加8dp的内边距
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        // The cast to appcompat's MenuBuilder is needed because setOptionalIconsVisible and
        // getNonActionItems exist only there; the first makes overflow items show icons. The
        // padding is 8dp in pixels, e.g. 16 at density 2, truncated by the cast.
        if (toolbar.getMenu() instanceof MenuBuilder) {
            MenuBuilder menu = (MenuBuilder) toolbar.getMenu();
            menu.setOptionalIconsVisible(true);
            // Only the items of the overflow popup get the inset: an icon on the bar is drawn at
            // most 32dp wide, so an inset one would be squeezed.
            for (MenuItem item : menu.getNonActionItems()) {
                if (item.getIcon() != null) {
                    // Above API 21 a plain InsetDrawable pads left and right only; older levels
                    // use HabitPaddedInsetDrawable with the same padding.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        item.setIcon(new InsetDrawable(item.getIcon(), padding, 0, padding, 0));
                    } else {
                        item.setIcon(new HabitPaddedInsetDrawable(item.getIcon(), padding, padding, padding));
                    }
                }
            }
        }
        // 设置菜单色调
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            // Tints every item, action and overflow alike, with the theme's iconColor, falling
            // back to white.
            toolbar.getMenu().getItem(i).getIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE));
        }
        toolbar.setOnMenuItemClickListener(new HabitDetailMenuClickListener(this));

        // 初始化组件
        setupData();
        // 设置标题
        titleView.setText(habit.content);

        // 更新头部统计信息
        updateHeader();

        // 更新本月打卡进度
        updateMonthStats(java.util.Calendar.getInstance());

        // 绑定前后件
        nextButton.setOnClickListener(this);
        // These listeners need the views setupData bound above; onClick tells the three apart by
        // identity.
        previousButton.setOnClickListener(this);
        dateView.setOnClickListener(this);

        // 日历绑定监听
        calendarView.setMonthView(habit.customTarget ? ProgressMonthView.class : ReverseMonthView.class);
        calendarView.setOnMonthChangeListener(new CallbackDispatcher(16, this));
        calendarView.setOnCalendarSelectListener(new HabitDetailCalendarSelectListener(this));

        // 更新日历上的进度
        calendarView.setSchemeDate(getSchemeMap(calendarView.getCurYear(), calendarView.getCurMonth()));
        // Also loads the previous month, wrapping the year at January: month 1 of year Y requests
        // (Y-1, 12). It follows setSchemeDate, which sets the whole map, so these entries are
        // added to it rather than replacing it.
        calendarView.addSchemeDate(getSchemeMap(calendarView.getCurMonth() - 1 < 1 ? calendarView.getCurYear() - 1 : calendarView.getCurYear(), calendarView.getCurMonth() - 1 < 1 ? 12 : calendarView.getCurMonth() - 1));
        // Shows the calendar's current year and month as year 年 month 月.
        dateView.setText(String.format("%d年%d月", calendarView.getCurYear(), calendarView.getCurMonth()));

        // 更新打卡感言
        loadIdeas();

        // 自定义目标单位属性
        if (habit.customTarget) {
            dailyCompletionView.setText(String.format("每日完成量(%s)", habit.unit));
            // 初始化完成量图表
            dailyCompletionView.setVisibility(View.VISIBLE);
            completionChart.setVisibility(View.VISIBLE);
            completionChart.setDrawBarShadow(false);
            completionChart.setDrawValueAboveBar(true);
            completionChart.getDescription().setEnabled(false);
            completionChart.setMaxVisibleValueCount(0);
            completionChart.setPinchZoom(false);
            completionChart.setDrawGridBackground(false);
            completionChart.setScaleEnabled(false);
            completionChart.setExtraLeftOffset(6);
            completionChart.setExtraBottomOffset(6);
            // 无数据提示
            completionChart.setNoDataText("暂无数据");
            // 设置没有数据时的文字的颜色
            completionChart.setNoDataTextColor(Color.parseColor("#cccccc"));
            // 设置X轴
            com.github.mikephil.charting.components.XAxis xAxis = completionChart.getXAxis();
            xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(24);
            xAxis.setValueFormatter(new WholeNumberValueFormatter());
            xAxis.setHighlightedLabelColor(getResources().getColor(R.color.blue8));
            xAxis.setHighlightedLabelValue((calendarView.getCurDay()));
            xAxis.setTextSize(12f);
            xAxis.setDrawAxisLine(false);
            xAxis.setAxisMinimum(0.1f);
            xAxis.setTextColor(MaterialColors.getColor(this, R.attr.colorOnSurface, Color.WHITE));
            // 设置Y轴
            com.github.mikephil.charting.components.YAxis leftAxis = completionChart.getAxisLeft();
            leftAxis.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setLabelCount(6);
            // The true flag forces exactly six evenly spaced labels, so five steps span 0 to the
            // rounded axis top: 15 gives 0, 3, ..., 15 and 50 gives 0, 10, ..., 50.
            leftAxis.setLabelCount(leftAxis.getLabelCount(), true);
            leftAxis.setValueFormatter(new FormattedIntegerValueFormatter());
            leftAxis.setTextSize(12f);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setGridColor(Color.GRAY);
            // 添加每日限制线
            com.github.mikephil.charting.components.LimitLine limitLine = new com.github.mikephil.charting.components.LimitLine(habit.amount, MaterialColors.getColor(this, R.attr.chartLimitLine, Color.WHITE));
            leftAxis.addLimitLine(limitLine);
            if (leftAxis.getLimitLines().size() > 6) {
                Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?");
            }
            leftAxis.setDrawLimitLinesBehindData(true);
            leftAxis.setTextColor(MaterialColors.getColor(this, R.attr.colorOnSurface, Color.WHITE));
            // 设置Y轴后面的竖坐标轴
            com.github.mikephil.charting.components.YAxis rightAxis = completionChart.getAxisRight();
            rightAxis.setEnabled(false);
            // 设置图例
            completionChart.getLegend().setEnabled(false);
            // Initial chart data for the month of calendarView's current day.
            loadMonthChart(DateUtils.createCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay()));//加载数据
        }

        // Runs for every habit, although the chart is only made visible for a custom target; zooms
        // x by 2.3 and leaves y unscaled.
        completionChart.zoom(2.3f, 1f, 0f, 0f);
        // 将视图移动到当前日期前6天的位置
        BarChart chart = completionChart;
        // Scrolls so the view starts six days before the current day: day 20 gives x 14, and day 3
        // clamps to 0.
        float moveToX = Math.max(0, calendarView.getCurDay() - 6);
        chart.moveViewToX(moveToX);

        // Registered on the lifecycle so it receives this activity's lifecycle events.
        ModuleSyncTask task = new ModuleSyncTask(8, this);
        getLifecycle().addObserver(task);

    }

    /**
     * Binds every view field, ideaRecyclerView included; onCreate calls it before any method that
     * writes to these views.
     */
    @Override
    public final void setupData() {
        titleView = findViewById(R.id.tv_title);
        dateView = findViewById(R.id.tv_date);
        insistedView = findViewById(R.id.tv_insisted);
        consistentView = findViewById(R.id.tv_consistent);
        maxConsistentView = findViewById(R.id.tv_maxConsistent);
        nextButton = findViewById(R.id.btn_next);
        previousButton = findViewById(R.id.btn_previous);
        calendarView = findViewById(R.id.calendarView);
        signProgressView = findViewById(R.id.tv_signProgress);
        progressIndicator = findViewById(R.id.progress_horizontal);
        countMonthView = findViewById(R.id.tv_count_month);
        maxConsistentMonthView = findViewById(R.id.tv_maxConsistent_month);
        dailyCompletionView = findViewById(R.id.tv_dailyCompletion);
        completionChart = findViewById(R.id.chart_completion_month);
        barNoDataView = findViewById(R.id.tv_barNoData);
        signIdeaView = findViewById(R.id.tv_signIdea);
        ideaRecyclerView = findViewById(R.id.rv_idea);
    }

    /**
     * One BarEntry per day of the shown month, at list index day-1 with x value day;
     * loadMonthChart replaces the list and onProgressAt overwrites single positions.
     */
    public ArrayList<com.github.mikephil.charting.data.BarEntry> monthEntries = new ArrayList<>();

    /**
     * Loads the month containing dayOfMonth, from its first instant to one second before the next
     * month, fills days without a record with zero bars, and rounds the y-axis top the same way
     * onProgressAt does.
     */
    public final void loadMonthChart(java.util.Calendar dayOfMonth) {
        Calendar start = DateUtils.getMonthStart(dayOfMonth);
        Calendar end = (Calendar) start.clone();
        end.add(java.util.Calendar.MONTH, 1);
        end.add(Calendar.SECOND, -1);
        // 本月中的打卡记录集合
        List<Table_Habit_SignRecord> inRecords = LitePal.where("habit_uuid = ? and date between ? and ?", habit.uuid, String.valueOf(start.getTimeInMillis()), String.valueOf(end.getTimeInMillis())).find(Table_Habit_SignRecord.class);
        // 获取图表底部的进度条前进度之和的最大值， 用于设置纵坐标
        barNoDataView.setVisibility(View.VISIBLE);
        monthEntries = new ArrayList<>();
        int max = 0;
        for (Table_Habit_SignRecord item : inRecords) {
            // 已有每日的打卡量,设置到集合中
            int index = item.getDate().getDate();
            // Records need no ordering: zero entries fill every day below the record's day, then
            // set overwrites it. Records on days 3 and 5 yield [0, 0, a3, 0, a5] at x 1 to 5.
            while (index > monthEntries.size()) {
                monthEntries.add(new com.github.mikephil.charting.data.BarEntry(monthEntries.size() + 1, 0));
            }
            monthEntries.set(index - 1, new com.github.mikephil.charting.data.BarEntry(index, item.getCompleted_amount()));
            // Compares raw amounts, so a check-type -1 never raises the maximum and such a month
            // keeps the no-data label.
            max = Math.max(max, item.getCompleted_amount());
        }
        barNoDataView.setVisibility(max > 0 ? View.GONE : View.VISIBLE);

        int barChartMaxCompleted = Math.max(habit.amount, max);
        // 5或25的倍数
        barChartMaxCompleted = (int) (barChartMaxCompleted > 25 ? Math.ceil(barChartMaxCompleted / 25f) * 25 : Math.ceil(barChartMaxCompleted / 5f) * 5);
        // 长度不足的补0
        for (int i = monthEntries.size(); i < dayOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            monthEntries.add(new com.github.mikephil.charting.data.BarEntry(i + 1, 0));
        }

        // 设置y轴标的
        com.github.mikephil.charting.components.YAxis leftAxis = completionChart.getAxisLeft();
        leftAxis.setAxisMaximum(barChartMaxCompleted);

        // 为进度条设置进度
        com.github.mikephil.charting.data.BarDataSet barDataSet = new com.github.mikephil.charting.data.BarDataSet(monthEntries);
        barDataSet.setDrawValues(false);
        barDataSet.setColor(MaterialColors.getColor(this, R.attr.chartBarColor_habit, Color.WHITE));
        // 将BarDataSet转换成BarData，此类是最终提供给BarChart的类。
        ArrayList barDataSets = new ArrayList<>();
        barDataSets.add(barDataSet);
        com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(barDataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(0.5f);
        // barChart设置数据
        completionChart.setData(barData);
        completionChart.animateY(1000);
        completionChart.invalidate();
    }

    /**
     * Holds the reflection records that onProgressAt updates, inserts and removes.
     */
    public HabitIdeaAdapter ideaAdapter;
    public RecyclerView ideaRecyclerView;

    // 更新感言
    public final void loadIdeas() {
        // Uses today's month, not the month the calendar shows; MONTH is 0-based, hence +1.
        signIdeaView.setText(String.format("%d月打卡心得", today.get(java.util.Calendar.MONTH) + 1));

        // Starts ActionRunnable on a new thread so its work runs off the main thread.
        new Thread(new ActionRunnable(20, HabitDetailActivity.this)).start();
    }

    /**
     * Fixed when the activity is constructed; onPause, onProgressAt and loadIdeas all read this
     * same instance.
     */
    public final Calendar today = DateUtils.getToday();

    /**
     * Previous and next scroll the calendar one month with animation; tapping the date label
     * returns it to the current month.
     */
    @Override
    public void onClick(View v) {
        if (v == previousButton) {
            calendarView.scrollToPre(true);
        } else if (v == nextButton) {
            calendarView.scrollToNext(true);
        } else if (v == dateView) {
            calendarView.scrollToCurrent(true);
        }
    }

    /**
     * 更新头部统计信息
     */
    public final void updateHeader() {
        // 累计
        insistedView.setText(Table_Habit_SignRecord.getTotalInsisted(habit.uuid) + "");
        Log.i("HabitDetailActivity", "updateHeader: " + "已坚持" + Table_Habit_SignRecord.getTotalInsisted(habit.uuid));
        // 当前连续
        consistentView.setText(Table_Habit_SignRecord.getCurConsistent(habit.uuid) + "");
        // 最高连续
        maxConsistentView.setText(Table_Habit_SignRecord.getMaxConsistent(habit.uuid) + "");
    }

    /**
     * 更新本月打卡进度
     *
     * @param calendar 哪个月
     */
    public final void updateMonthStats(java.util.Calendar calendar) {
        // Number of completed sign-ins in the given calendar's month.
        int punchCount = Table_Habit_SignRecord.getCountOfRecord_Month_completed(habit.uuid, calendar);
        // Completed days as a share of the month's days, truncated: 12 of 30 gives 40, 7 of 31
        // gives 22.
        int progress = (int) (punchCount * 1f / calendar.getActualMaximum(Calendar.DAY_OF_MONTH) * 100);
        signProgressView.setText(String.format("%d月打卡进度：%d%%", calendar.get(Calendar.MONTH) + 1, progress));
        countMonthView.setText(String.format("共打卡%d天", punchCount));
        // Rebuilt with a 1-based month, matching the other DateUtils.createCalendar calls here.
        maxConsistentMonthView.setText(String.format("最高连续打卡%d天", Table_Habit_SignRecord.getMaxConsistent_month(habit.uuid, DateUtils.createCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)))));

        // Hands the computed progress to a runnable posted on handler rather than applying it
        // here.
        handler.post(new HabitActivityDispatchRunnable(progress, 0, HabitDetailActivity.this));
    }
}
