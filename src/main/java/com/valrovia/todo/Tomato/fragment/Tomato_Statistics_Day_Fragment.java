/*
 * Shows one day's focus statistics in a bar chart, a pie chart and summary text views, and lets
 * the user move between days. initViews binds the view fields. onCreateView configures both charts
 * and the date navigation, then starts three StatisticsLoadTask threads with modes 1, 0 and 2.
 * setDate shifts currentDate to a chosen day, starts the same three tasks again, relabels the date
 * and enables or disables the navigation buttons. currentDate is the state shared between the
 * fragment and the tasks, which receive this fragment.
 */
package com.valrovia.todo.Tomato.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.valrovia.todo.Base.BaseFragment;
import com.valrovia.todo.R;
import com.valrovia.todo.Util.DateUtil;
import com.valrovia.todo.Util.Utils;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.concurrent.locks.ReentrantLock;

public class Tomato_Statistics_Day_Fragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;

    /**
     * The day being shown. onCreateView starts it at DateUtil.today(), and setDate shifts it by
     * whole days; the date label and the button states compare it with today's value.
     */
    public Calendar currentDate;
    public PieChart pieChart;

    public BarChart barChart;
    public TextView dateText;
    public MaterialButton prevButton;
    public MaterialButton nextButton;
    public TextView focusCountText;
    public TextView totalTimeText;
    public TextView averageText;

    /**
     * Both locks are fair because the constructor gets true, so waiting threads acquire them
     * roughly in arrival order instead of barging ahead.
     */
    public final ReentrantLock dataLock = new ReentrantLock(true);
    public final ReentrantLock chartLock = new ReentrantLock(true);

    /**
     * A value formatter tied to one pie chart; b picks between a whole-minute label and the
     * percent label built by a.
     */
    public class CustomPercentFormatter extends ValueFormatter {
        public PieChart pieChart;
        public DecimalFormat decimalFormat;

        public CustomPercentFormatter(PieChart pieChart) {
            this.decimalFormat = new DecimalFormat("###,###,##0.0");
            this.pieChart = pieChart;
        }

        @Override
        public final String b(float value) {
            // With no chart, or when d0 is false, the value is cut to whole minutes, so 12.9 gives
            // "12min"; otherwise a supplies the percent form.
            if (pieChart == null || !pieChart.d0) {
                return String.format("%dmin", (int)value);
            }
            return a(value);
        }

        @Override
        public final String a(float value) {
            // Uses one decimal with grouping, so 1234.56 gives "1,234.6 %" in a comma-grouping
            // locale, and 0.04 gives "0.0 %" because the pattern keeps a leading zero.
            return decimalFormat.format(value) + " %";
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tomato_statistics_day;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view fields are assigned only in initViews and are used right after this call, so
        // they must already be set when super.onCreateView returns.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        currentDate = DateUtil.today();
        dateText.setText("今天");

        // 设置日期导航
        prevButton.setOnClickListener(new DateNavigationListener(this, 0));
        nextButton.setOnClickListener(new DateNavigationListener(this, 1));
        dateText.setOnClickListener(new DateNavigationListener(this, 2));

        // 设置条形图显示字体样式
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().a = false;
        barChart.setMaxVisibleValueCount(0);
        barChart.setPinchZoom(false);// 禁止缩放
        barChart.setDrawGridBackground(false);// 背景图不显示
        barChart.setScaleEnabled(false);// 禁止缩放
        barChart.setExtraLeftOffset(6f);
        barChart.setNoDataText("暂无数据");
        barChart.setNoDataTextColor(Color.parseColor("#cccccc"));
        XAxis xAxis = barChart.getXAxis();
        xAxis.L = XAxis.XAxisPosition.BOTTOM;
        xAxis.u = false;
        xAxis.i();
        xAxis.j(24);
        xAxis.i = new ValueFormatter() {
            @Override
            public String a(float value) {
                // Pads hours below ten with a zero: 7 gives "07" and 13 gives "13"; fractions are
                // dropped, so 9.5 gives "09".
                return (value < 10 ? "0" : "") + (int)value;
            }
        };
        xAxis.K = -90f;
        xAxis.v = false;
        xAxis.h(-0.9f);
        xAxis.e = MaterialColors.getColor(m(), 2130968882, Color.WHITE);
        YAxis yAxisLeft = barChart.getAxisLeft();
        yAxisLeft.O = YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        yAxisLeft.j(6);
        yAxisLeft.i = new ValueFormatter() {
            @Override
            public String a(float value) {
                // Truncates to whole minutes, so 30.7 is labelled "30分钟".
                return String.format("%d分钟", (int)value);
            }
        };
        yAxisLeft.h(0); // 最小
        yAxisLeft.g(63); // 最大
        yAxisLeft.v = false;
        yAxisLeft.c();
        yAxisLeft.j = Color.GRAY;
        yAxisLeft.e = MaterialColors.getColor(m(), 2130968882, Color.WHITE);
        YAxis yAxisRight = barChart.getAxisRight();
        yAxisRight.a = false;
        barChart.getLegend().a = false;
        // 显示数据
        Thread thread = new Thread(new StatisticsLoadTask(this, 1));
        // The load runs on its own thread, so it can overlap the remaining chart setup below;
        // nothing here waits for it to finish.
        thread.start();
        barChart.e(1000);

        // 设置饼图显示字体样式
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().a = false;
        pieChart.p();
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterText("");
        pieChart.setCenterTextSize(26f);
        ((PieChartRenderer)pieChart.getRenderer()).j.setFakeBoldText(true);
        pieChart.setDrawCenterText(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(MaterialColors.getColor(m(), 2130968759, Color.WHITE));
        pieChart.setHoleRadius(75f);
        pieChart.setTransparentCircleColor(MaterialColors.getColor(m(), 2130968759, Color.WHITE));
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setTransparentCircleRadius(78f);
        pieChart.setRotationAngle(0f);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.getLegend().a = false;
        pieChart.setEntryLabelColor(Color.GRAY);
        pieChart.setNoDataText("暂无数据");
        pieChart.setNoDataTextTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        pieChart.h.setTextSize(Utils.dpToPx(m(), 26));
        // 显示数据
        Thread thread2 = new Thread(new StatisticsLoadTask(this, 0));
        // Modes 0 and 2 start only after the pie chart settings above have been applied.
        thread2.start();
        Thread thread3 = new Thread(new StatisticsLoadTask(this, 2));
        thread3.start();

        return rootView;
    }

    @Override
    public final void initViews() {
        prevButton = (MaterialButton) findView(R.id.tv_tomato_statistics_prev);
        nextButton = (MaterialButton) findView(R.id.tv_tomato_statistics_next);
        dateText = (TextView) findView(R.id.tv_tomato_statistics_date);
        focusCountText = (TextView) findView(R.id.tv_tomato_statistics_focusCount);
        averageText = (TextView) findView(R.id.tv_tomato_statistics_average);
        totalTimeText = (TextView) findView(R.id.tv_tomato_statistics_totalTime);
        barChart = (BarChart) findView(R.id.bc_tomato_statistics);
        pieChart = (PieChart) findView(R.id.pc_tomato_statistics);
    }

    public final void setDate(Calendar calendar) {
        // 只保留年月日, 去掉时分秒
        Calendar selected = (Calendar) calendar.clone();
        // This clears the caller's Calendar in place, including its time fields, and then re-sets
        // only the date. The argument is therefore left at the start of that day, while the clone
        // keeps the original values.
        calendar.clear();
        calendar.set(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        // Truncating division of the local-time millisecond gap (zone and daylight-saving offsets
        // added), e.g. three days back gives -259200000 / 86400000 = -3; currentDate is then moved
        // by that many calendar days.
        int days = (int) (((calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET))
                - (currentDate.getTimeInMillis() + currentDate.get(Calendar.ZONE_OFFSET) + currentDate.get(Calendar.DST_OFFSET))) / 86400000L);
        currentDate.add(Calendar.DATE, days);
        // The three loads are started only after currentDate has been shifted to the new day.
        Thread thread = new Thread(new StatisticsLoadTask(this, 1));
        thread.start();
        boolean isToday = false;
        Thread thread2 = new Thread(new StatisticsLoadTask(this, 0));
        thread2.start();

        Calendar today = DateUtil.today();
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DATE, -1);

        // Matching requires exact millisecond equality, so currentDate must carry the same time of
        // day as DateUtil.today() for "今天" or "昨天" to appear.
        if (currentDate.getTimeInMillis() == today.getTimeInMillis()) {
            dateText.setText("今天");
            isToday = true;
        } else if (currentDate.getTimeInMillis() == yesterday.getTimeInMillis()) {
            dateText.setText("昨天");
        } else if (currentDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            dateText.setText(
                    currentDate.get(Calendar.MONTH) + 1 + "月" +
                            currentDate.get(Calendar.DAY_OF_MONTH) + "日");
        } else {
            dateText.setText(
                    currentDate.get(Calendar.YEAR) + "年" +
                            (currentDate.get(Calendar.MONTH) + 1) + "月" +
                            currentDate.get(Calendar.DAY_OF_MONTH) + "日");
        }
        // Next is disabled only when the shown day is today.
        nextButton.setEnabled(!isToday);
        Calendar after5Days = (Calendar) currentDate.clone(); // 至多能查询5天
        after5Days.add(Calendar.DATE, 5);
        // Prev stays enabled while currentDate plus five days is not before today. At today minus
        // 5, after5Days equals today, so the button stays enabled; at today minus 6 it is
        // disabled.
        prevButton.setEnabled(!after5Days.before(today));
        Thread thread3 = new Thread(new StatisticsLoadTask(this, 2));
        thread3.start();
    }
}
