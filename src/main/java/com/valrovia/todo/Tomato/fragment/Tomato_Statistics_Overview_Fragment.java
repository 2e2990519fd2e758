/*
 * Builds a focus statistics screen. It binds summary text views, two line charts, a bar chart and
 * two toggle groups, styles each chart's axes, and fills the summary views from LitePal queries
 * over Table_TimeSpent. Chart work goes to ButtonClickListener instances on new threads with codes
 * 0, 1 and 2, so onCreateView does not wait for it. The separate formatter classes read the
 * charts, toggle groups and label lists through these public fields. initViews must have bound
 * every view before onCreateView styles them.
 */
package com.valrovia.todo.Tomato.fragment;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.color.MaterialColors;
import com.valrovia.todo.Base.BaseFragment;
import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.R;
import com.valrovia.todo.Util.DateUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.locks.ReentrantLock;

import org.litepal.LitePal;

/**
 * 番茄专注统计
 */
public class Tomato_Statistics_Overview_Fragment extends BaseFragment {

    /**
     * Bound by initViews; the summary views are filled on the calling thread at the end of
     * onCreateView.
     */
    public TextView tomatoCountView, sessionCountView, totalHoursView, averageView, todayCountView, weekCountView, monthCountView;

    public static final int DEFAULT_MODE = 0;

    public LineChart trendChart;
    public MaterialButtonToggleGroup trendToggleGroup, chartToggleGroup;
    public LineChart weekChart;

    public BarChart barChart;

    /**
     * Raw list read by index from the bar chart's x-axis formatter; any index at or past its size
     * draws a blank label.
     */
    public ArrayList barLabels = new ArrayList<String>();
    /**
     * Both locks are fair, so waiting threads acquire them in arrival order.
     */
    public final ReentrantLock dataLock = new ReentrantLock(true);
    public final ReentrantLock labelLock = new ReentrantLock(true);
    public LineData weekChartData;
    public LineData monthChartData;
    public LineData firstChartData, secondChartData;
    public boolean firstDataReady, secondDataReady;
    /**
     * Read by index from the formatter classes: monthLabels or dayLabels depending on
     * chartToggleGroup, and weekLabels or yearLabels depending on trendToggleGroup.
     */
    public ArrayList monthLabels;
    public ArrayList dayLabels;
    public ArrayList yearLabels;
    public ArrayList weekLabels;
    public int firstMaxValue, secondMaxValue;
    public int selectedRangeStart;
    public int selectedRangeEnd;
    public boolean firstChartLoaded = false;
    public boolean secondChartLoaded = false;

    @Override
    public final int getLayoutId() {
        return R.layout.tomato_statistics_overview_fragment;
    }

    @Override
    public final void initViews() {
        tomatoCountView = findViewById(R.id.tomato_count);
        totalHoursView = findViewById(R.id.value);
        sessionCountView = findViewById(R.id.session_count);
        averageView = findViewById(R.id.stat_average);
        todayCountView = findViewById(R.id.stat_today);
        weekCountView = findViewById(R.id.stat_week);
        monthCountView = findViewById(R.id.stat_month);
        trendChart = findViewById(R.id.trend_chart);
        weekChart = findViewById(R.id.statistics_chart);
        barChart = findViewById(R.id.bar_chart);
        trendToggleGroup = findViewById(R.id.period_toggle);
        chartToggleGroup = findViewById(R.id.statistics_toggle);

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Each toggle group gets a ResumeObserver that holds this fragment; the trend group is
        // tagged 0 and the chart group 1.
        trendToggleGroup.a(new ResumeObserver(this, 0));
        chartToggleGroup.a(new ResumeObserver(this, 1));


        trendChart.getDescription().setEnabled(false);
        trendChart.setTouchEnabled(false);
        trendChart.setDrawGridBackground(false);
        trendChart.setExtraRightOffset(20f);

        // X轴配置
        XAxis xAxis = trendChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole steps, which fits the formatters that cast the value
        // to an int index or day number.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setDrawAxisLine(false);
        // The colour comes from the theme's colorOnSurface attribute, with white as the fallback
        // when the context cannot resolve it.
        xAxis.setTextColor(MaterialColors.getColor(getContext(), com.google.android.material.R.attr.colorOnSurface, Color.WHITE));

        // Y轴配置
        YAxis leftAxis = trendChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setLabelCount(10);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String a(float value) {
                // The cast truncates, so 2.7 is labelled 2小时.
                return String.format("%d小时", (int) value);
            }
        });
        leftAxis.setDrawAxisLine(false);
        leftAxis.D = false;
        leftAxis.c();
        leftAxis.setGridColor(Color.GRAY);

        leftAxis.setTextColor(MaterialColors.getColor(getContext(), com.google.android.material.R.attr.colorOnSurface, Color.WHITE));

        trendChart.getAxisRight().setEnabled(false);
        trendChart.getLegend().setEnabled(false);

        // Runs only after the trend chart's axes are styled. The work runs on its own thread, so
        // this call does not block view creation.
        loadTrendChart();

        weekChart.getDescription().setEnabled(false);
        weekChart.setTouchEnabled(false);
        weekChart.setDrawGridBackground(false);

        // X轴配置
        XAxis xAxis2 = weekChart.getXAxis();
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis2.setDrawGridLines(false);
        xAxis2.setGranularity(1f);
        xAxis2.setLabelCount(12);
        xAxis2.setTextColor(MaterialColors.getColor(getContext(), com.google.android.material.R.attr.colorOnSurface, Color.WHITE));

        // The x-axis formatter is chosen once, from whichever button is checked while this method
        // runs.
        if (chartToggleGroup.getCheckedButtonId() == R.id.monthButton) {
            xAxis2.setValueFormatter(new ValueFormatter() {
                @Override
                public String a(float value) {
                    // Day mode compares the value with today's day of the month. On the 10th,
                    // value 10 gives 今天, 3 gives 3日, and 25 gives the previous month's number
                    // followed by 月.
                    Calendar today = DateUtil.today();
                    float todayValue = today.get(Calendar.DAY_OF_MONTH);

                    if (todayValue == value) {
                        return "今天";
                    } else if (todayValue < value) {
                        // 大于今天的日期属于上个月
                        Calendar lastMonth = Calendar.getInstance();
                        Calendar now = (Calendar) lastMonth.clone();
                        lastMonth.clear();
                        // Setting the day to 1 before subtracting a month always lands in the
                        // previous month. In January, month index 0 becomes 11, so the label reads
                        // 12月.
                        lastMonth.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
                        lastMonth.add(Calendar.MONTH, -1);
                        return (lastMonth.get(Calendar.MONTH) + 1) + "月";
                    } else {
                        return (int) value + "日";
                    }
                }


            });
        } else {
            xAxis2.setValueFormatter(new ValueFormatter() {
                @Override
                public String a(float value) {
                    Calendar today = DateUtil.today();
                    // Calendar.MONTH is zero-based and the axis values are one-based, so one is
                    // added before the comparison.
                    float todayValue = today.get(Calendar.MONTH) + 1;

                    // Month mode: during March, value 3 is labelled 本月 and 5 is labelled 5月.
                    if (todayValue == value) {
                        return "本月";
                    }
                    return (int) value + "月";

                }


            });
        }
        xAxis2.setDrawAxisLine(false);

        // Y轴配置
        YAxis leftAxis2 = weekChart.getAxisLeft();
        leftAxis2.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis2.setLabelCount(10);
        leftAxis2.setValueFormatter(new ValueFormatter() {
            @Override
            public String a(float value) {
                return String.format("%d个", (int) value);
            }
        });
        leftAxis2.setDrawAxisLine(false);
        leftAxis2.D = false;
        leftAxis2.c();
        leftAxis2.setGridColor(Color.GRAY);
        leftAxis2.setTextColor(MaterialColors.getColor(getContext(), com.google.android.material.R.attr.colorOnSurface, Color.WHITE));

        weekChart.getAxisRight().setEnabled(false);
        weekChart.getLegend().setEnabled(false);

        // As with the trend chart, styling is finished before the thread with code 1 starts.
        loadWeekChart();


        // 禁用图表描述
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        barChart.setMaxVisibleValueCount(0);  // 强制不显示任何数值
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.setScaleEnabled(false);
        barChart.setExtraLeftOffset(6);

// 设置自定义空数据提示
        barChart.setNoDataText("暂无数据");
        // This light grey text shows while the bar chart has no data.
        barChart.setNoDataTextColor(Color.parseColor("#cccccc"));


        // X轴配置
        XAxis xAxis3 = barChart.getXAxis();
        xAxis3.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis3.setDrawGridLines(false);
        xAxis3.setGranularity(1f);
        xAxis3.setLabelCount(10);
        xAxis3.setValueFormatter(new ValueFormatter() {
            @Override
            public String a(float value) {

                // With three labels, value 1.6 gives index 1 and its label, while value 4 gives an
                // empty string.
                int index = (int) value;
                return index < barLabels.size() ? barLabels.get(index)+"" : "";
            }
        });
        xAxis3.setDrawAxisLine(false);
        xAxis3.h(-0.9f);
        xAxis3.setTextColor(MaterialColors.getColor(getContext(), com.google.android.material.R.attr.colorOnSurface, Color.WHITE));

        // Y轴配置
        YAxis leftAxis3 = barChart.getAxisLeft();
        leftAxis3.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        leftAxis3.setLabelCount(6);
        leftAxis3.setValueFormatter(new ValueFormatter() {
            @Override
            public String a(float value) {
                return String.format("%d小时", (int) value);
            }
        });
        leftAxis3.setDrawAxisLine(false);
        leftAxis3.h(0);

        leftAxis3.c();
        leftAxis3.setGridColor(Color.GRAY);
        leftAxis3.setTextColor(MaterialColors.getColor(getContext(), com.google.android.material.R.attr.colorOnSurface, Color.WHITE));

        barChart.getAxisRight().setEnabled(false);
        barChart.getLegend().setEnabled(false);

        // Bar chart work starts on a third thread with code 2. The database queries below run on
        // the calling thread while that thread proceeds.
        new Thread(new ButtonClickListener(this, 2)).start();


        // Grouping by the tomato and chrono ids gives one row per distinct pair among rows of
        // secondaryType 1 or 4. The row count, not the count(*) column, is therefore the session
        // count.
        Cursor cursor = LitePal.findBySQL("select count(*) from Table_TimeSpent where secondaryType = ? or secondaryType = ? group by tomato_uuid, chrono_uuid"
                , "1", "4");
        // With no matching rows the cursor is empty and the session view is not updated.
        if (cursor.moveToFirst()) {
            int count = cursor.getCount();
            sessionCountView.setText(count + "");
        }
        cursor.close();


        // 用户总专注时间
        int totalWorkTime = LitePal.where("secondaryType = ? or secondaryType = ?"
                , "1", "4").sum(Table_TimeSpent.class, "duration", int.class);
        // The pattern always prints two decimals and at least one integer digit, so 0.5 prints as
        // 0.50.
        NumberFormat decimalFormat = new DecimalFormat("##0.00");

        // The float factor avoids integer division: a total of 5400 divided by 3600 gives 1.50,
        // not 1.
        String totalLength = decimalFormat.format(1f * totalWorkTime / 3600); //保留2位小数
        this.totalHoursView.setText(totalLength + "");


        // The inner query keeps one row per tomato_uuid among rows of secondaryType 1, so the
        // outer count is the number of distinct tomatoes. For example, uuids A, A, B give 2.
        Cursor cursor1 = LitePal.findBySQL("select count(*) from (select * from Table_TimeSpent where secondaryType = ? group by tomato_uuid)"
                , "1");
        if (cursor1.moveToFirst()) {
            int tomatoCount = cursor1.getInt(0);
            tomatoCountView.setText(tomatoCount + "");
        } else {
            tomatoCountView.setText("0");
        }
        cursor1.close();


        // 平均每天专注的时长

        // 通过查数据库，查出第一次进行专注的日期，与今天相减，得到总天数。
        Table_TimeSpent first_timeSpent = LitePal.where("secondaryType = ? or secondaryType = ?"
                , "1", "4").findFirst(Table_TimeSpent.class);
        // When no row qualifies, the start date is now, so the span runs from now to now.
        Date firstDate = first_timeSpent == null ? new Date() : first_timeSpent.getBeginTime();

        int days = DateUtil.daysBetween(DateUtil.toCalendar(firstDate), Calendar.getInstance());


        // The divisor is at least 1, which prevents division by zero when the span is 0 days. For
        // example, a total of 7200 over 4 days prints 1800.0, in the same unit as duration.
        averageView.setText(1f * totalWorkTime / Math.max(1, days) + "");


        return rootView;

    }

    /**
     * Starts a new thread with code 0 and returns at once; each call starts another thread.
     */
    public void loadTrendChart() {


        new Thread(new ButtonClickListener(this, 0)).start();


    }


    public void loadWeekChart() {

        new Thread(new ButtonClickListener(this, 1)).start();

    }


    public class CustomPercentFormatter extends ValueFormatter {


        @Override
        public String a(float value) {

            throw new NullPointerException();

        }


        @Override
        public String b(float value) {

            // Truncates toward zero and appends min, so 12.7 gives 12min.
            return String.format("%dmin", (int) value);

        }


    }


}
