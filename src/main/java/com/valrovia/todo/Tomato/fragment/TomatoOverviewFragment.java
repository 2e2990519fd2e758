/*
 * Builds the tomato statistics overview screen by binding its text views, two line charts, a bar
 * chart and two toggle groups, then configuring each chart's axes. Three background threads are
 * started during setup: two ChartDataLoader runs with modes 0 and 1, and a UiRunnable with 6.
 * These runs overlap the rest of the setup. The summary numbers are computed synchronously in
 * onCreateView from LitePal queries over Table_TimeSpent rows whose secondaryType is 1 or 4; the
 * tomato count uses type 1 alone.
 */
package com.valrovia.todo.Tomato.fragment;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.locks.ReentrantLock;

import org.litepal.LitePal;

import app.base.BaseFragment;
import app.callbacks2.UiRunnable;
import dates.DateUtils;
import com.google.android.material.color.MaterialColors;

public class TomatoOverviewFragment extends BaseFragment {
    /**
     * Mode passed to the ChartDataLoader started for the duration trend chart; the count chart's
     * loader is started with the literal 1 instead.
     */
    public static final int DEFAULT_MODE = 0;
    public com.github.mikephil.charting.data.LineData nearlyDurationSeries;
    public com.github.mikephil.charting.data.LineData nearlyTomatoSeries;
    public com.github.mikephil.charting.data.LineData periodDurationSeries;
    public com.github.mikephil.charting.data.LineData periodTomatoSeries;
    public float maxDuration;
    public float maxTomatoCount;
    public TextView tomatoCountText;
    public TextView tomatoDurationText;
    public TextView totalCountText;
    public TextView averageDurationText;
    public TextView lineNoData1Text;
    public TextView lineNoData2Text;
    public TextView barNoDataText;

    public LineChart nearlyDurationChart;
    public LineChart nearlyTomatoChart;
    public BarChart periodDurationChart;
    public MaterialButtonToggleGroup nearlyDurationToggle;
    public MaterialButtonToggleGroup nearlyTomatoToggle;

    public ArrayList<String> nearlyDurationList;
    public ArrayList<String> nearlyTomatoList;

    public boolean nearlyDurationEmpty;
    public boolean nearlyTomatoEmpty;

    public int nearlyDurationIndex;
    public int nearlyTomatoIndex;

    // 用于统计的变量
    public ArrayList<String> durationValues;
    public ArrayList<String> tomatoValues;

    public boolean periodDurationEmpty;
    public boolean periodTomatoEmpty;

    public int durationSelectedIndex;
    public int tomatoSelectedIndex;

    public final ArrayList loadedPeriods = new ArrayList<>();

    /**
     * Fair locks: the true argument makes the longest-waiting thread get each lock next.
     */
    public final ReentrantLock durationLock = new ReentrantLock(true);
    public final ReentrantLock tomatoLock = new ReentrantLock(true);

    /**
     * The pattern 0.## keeps at most two decimals and drops trailing zeros, so 1.50 formats as 1.5
     * and 2.0 as 2.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("0.##");


    /**
     * Looks up each view by id and casts it. The casts assume the layout from getLayoutRes
     * declares these ids with matching widget types; a mismatch throws ClassCastException.
     */
    @Override
    public final void initView() {
        tomatoCountText = (TextView) findView(R.id.tv_tomatoCount_amount);
        tomatoDurationText = (TextView) findView(R.id.tv_tomatoDuration_amount);
        totalCountText = (TextView) findView(R.id.tv_totalCount_amount);
        averageDurationText = (TextView) findView(R.id.tv_averageDuration_amount);
        lineNoData1Text = (TextView) findView(R.id.tv_lineNoData1);
        lineNoData2Text = (TextView) findView(R.id.tv_lineNoData2);
        barNoDataText = (TextView) findView(R.id.tv_barNoData);
        nearlyDurationChart = (LineChart) findView(R.id.chart_tomato_nearlyDurationTendency);
        nearlyTomatoChart = (LineChart) findView(R.id.chart_tomato_nearlyTomatoTendency);
        periodDurationChart = (BarChart) findView(R.id.chart_tomato_periodDurationTop10);
        nearlyDurationToggle = (MaterialButtonToggleGroup) findView(R.id.BG_tomato_nearlyDurationTendency);
        nearlyTomatoToggle = (MaterialButtonToggleGroup) findView(R.id.BG_tomato_nearlyTomatoTendency);
    }

    /**
     * Layout whose ids initView looks up.
     */
    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_tomato_statistics_overview;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view field below is dereferenced directly, so all of them must already be bound
        // when super.onCreateView returns.
        rootView = super.onCreateView(inflater, container, savedInstanceState); // Initialize rootView


        // Both toggle groups get their listeners before any loader thread starts.
        nearlyDurationToggle.addOnButtonCheckedListener(new com.google.android.material.timepicker.FocusDurationToggleListener(1, this));
        nearlyTomatoToggle.addOnButtonCheckedListener(new ChartToggleListener(this));

        //折线图设置
        nearlyDurationChart.getDescription().setEnabled(false);
        // With touch off, the duration trend chart neither highlights nor drags. The extra right
        // offset adds 20 dp of padding on the right edge.
        nearlyDurationChart.setTouchEnabled(false);
        nearlyDurationChart.setDrawGridBackground(false);
        nearlyDurationChart.setExtraRightOffset(20f);

        com.github.mikephil.charting.components.XAxis xAxis = nearlyDurationChart.getXAxis();
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole-number steps, and a label count of 7 limits them
        // to about seven.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(MaterialColors.getColor(requireContext(), R.attr.colorOnSurface, -1));
        com.github.mikephil.charting.components.YAxis axisLeft = nearlyDurationChart.getAxisLeft();
        axisLeft.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Ten left-axis labels, formatted by HoursLabelFormatter. The right axis and legend are
        // disabled below, so only this scale shows.
        axisLeft.setLabelCount(10);
        axisLeft.setValueFormatter(new HoursLabelFormatter(this));
        axisLeft.setDrawAxisLine(false);
        axisLeft.setGridColor(-7829368);
        axisLeft.setTextColor(MaterialColors.getColor(requireContext(), R.attr.colorOnSurface, -1));


        nearlyDurationChart.getAxisRight().setEnabled(false);
        nearlyDurationChart.getLegend().setEnabled(false);


        //初始化数据
        new Thread(new ChartDataLoader(this, TomatoOverviewFragment.DEFAULT_MODE)).start();


        // 番茄钟个数图设置
        nearlyTomatoChart.getDescription().setEnabled(false);
        // The duration loader is already running at this point, so this chart's configuration
        // overlaps with it.
        nearlyTomatoChart.setTouchEnabled(false);
        nearlyTomatoChart.setDrawGridBackground(false);

        com.github.mikephil.charting.components.XAxis xAxis2 = nearlyTomatoChart.getXAxis();
        xAxis2.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis2.setDrawGridLines(false);
        xAxis2.setGranularity(1f);
        xAxis2.setLabelCount(12);
        xAxis2.setTextColor(MaterialColors.getColor(requireContext(), R.attr.colorOnSurface, -1));
        // The x formatter is chosen once, from whichever button is checked at creation: btn_day2
        // gives DayLabelFormatter, and anything else gives MonthLabelFormatter. Nothing in this
        // method swaps it on later toggles.
        xAxis2.setValueFormatter(nearlyTomatoToggle.getCheckedButtonId() == R.id.btn_day2 ? new DayLabelFormatter() : new MonthLabelFormatter());
        xAxis2.setDrawAxisLine(false);
        com.github.mikephil.charting.components.YAxis leftAxis2 = nearlyTomatoChart.getAxisLeft();
        leftAxis2.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis2.setLabelCount(10);
        leftAxis2.setValueFormatter(new CountLabelFormatter());
        // resetAxisMinimum lets the chart derive its lower bound from the data again, unlike the
        // bar chart below, whose minimum is pinned at 0.
        leftAxis2.resetAxisMinimum();
        leftAxis2.setDrawAxisLine(false);

        leftAxis2.setGridColor(-7829368);
        leftAxis2.setTextColor(MaterialColors.getColor(requireContext(), R.attr.colorOnSurface, -1));

        nearlyTomatoChart.getAxisRight().setEnabled(false);
        nearlyTomatoChart.getLegend().setEnabled(false);

        // Second loader, mode 1, started only after the count chart's axes are set; it runs
        // alongside the bar chart setup below.
        new Thread(new ChartDataLoader(this, 1)).start();


        // 番茄钟时长top10设置
        periodDurationChart.setDrawBarShadow(false);
        periodDurationChart.setDrawValueAboveBar(true);
        periodDurationChart.getDescription().setEnabled(false);
        periodDurationChart.setMaxVisibleValueCount(0); //不显示值
        periodDurationChart.setPinchZoom(false);
        periodDurationChart.setDrawGridBackground(false);
        // Scaling and pinch zoom are both off, so the bar chart stays at its fitted size.
        periodDurationChart.setScaleEnabled(false);
        periodDurationChart.setExtraLeftOffset(6f);
        periodDurationChart.setNoDataText("暂无数据");
        periodDurationChart.setNoDataTextColor(Color.parseColor("#cccccc"));


        com.github.mikephil.charting.components.XAxis xAxis3 = periodDurationChart.getXAxis();
        xAxis3.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis3.setDrawGridLines(false);
        xAxis3.setGranularity(1f);
        // Up to ten x labels on whole-number steps, each produced by IndexLabelFormatter from the
        // bar's x value.
        xAxis3.setLabelCount(10);
        xAxis3.setValueFormatter(new IndexLabelFormatter(this));
        xAxis3.setDrawAxisLine(false);
        xAxis3.setTextColor(MaterialColors.getColor(requireContext(), R.attr.colorOnSurface, -1));
        com.github.mikephil.charting.components.YAxis axisLeft3 = periodDurationChart.getAxisLeft();
        axisLeft3.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft3.setLabelCount(6);
        axisLeft3.setValueFormatter(new HourValueFormatter(this));
        // A fixed minimum of 0 makes every bar start at zero even when all values are large.
        axisLeft3.setAxisMinimum(0f);
        axisLeft3.setDrawAxisLine(false);

        axisLeft3.setGridColor(-7829368);
        axisLeft3.setTextColor(MaterialColors.getColor(requireContext(), R.attr.colorOnSurface, -1));

        periodDurationChart.getAxisRight().setEnabled(false);
        periodDurationChart.getLegend().setEnabled(false);


        // The third background thread. Nothing waits for it, so the summary queries below run
        // while it may still be working.
        new Thread(new UiRunnable(6, this)).start();


        /* 总个数，总时长等计算 */
        //由litepal统计出
        Cursor cursor1 = LitePal.findBySQL("select count(*) from (select * from Table_TimeSpent where secondaryType = ? or secondaryType = ? group by tomato_uuid, chrono_uuid)", "1", "4");
        // The inner grouping leaves one row per session, so this counts type 1 and 4 sessions.
        // count(*) always yields one row, so no matching rows show "0".
        if (cursor1.moveToFirst()) {
            totalCountText.setText(cursor1.getInt(0) + "");
        }
        // Each cursor is closed right after reading, before the next query opens another.
        cursor1.close();
        // Sums the duration column of type 1 and 4 rows as an int. The same total feeds both the
        // hours text and the daily average.
        int tomatoTotalDuration = LitePal.where("secondaryType = ? or secondaryType = ?", "1", "4").sum(Table_TimeSpent.class, "duration", int.class).intValue();
        // Shown in hours with two decimals, e.g. 5400 gives 1.50 and 0 gives 0.00.
        tomatoDurationText.setText(new DecimalFormat("##0.00").format((float) tomatoTotalDuration / 3600) + "");
        // Groups type 1 rows by tomato_uuid and counts the groups, so type 4 rows never add to
        // this number.
        Cursor cursor3 = LitePal.findBySQL("select count(*) from (select * from Table_TimeSpent where secondaryType = ? group by tomato_uuid)", "1");
        if (cursor3.moveToFirst()) {
            tomatoCountText.setText(cursor3.getInt(0) + "");
        } else {
            tomatoCountText.setText(0 + "");
        }
        cursor3.close();

        // The begin time of the first type 1 or 4 row found starts the day span. With no such row
        // the span starts now, and the total is 0, so the average shows 0.0 whatever the span.
        Table_TimeSpent firstFixed = LitePal.where("secondaryType = ? or secondaryType = ?", "1", "4").findFirst(Table_TimeSpent.class);
        Date data = firstFixed == null ? new Date() : firstFixed.getBeginTime();
        Calendar startCldr;
        startCldr = DateUtils.toCalendar(data);
        Calendar endCldr = Calendar.getInstance();
        long dayNum = DateUtils.daysBetween(startCldr, endCldr);
        // Total seconds divided by the absolute day count (at least one), e.g. 7200 over 4 days gives 1800.0.
        averageDurationText.setText(tomatoTotalDuration / (float) Math.max(1, Math.abs(dayNum)) + "");


        // Returns the root view created by the base class, with the listeners and chart settings
        // applied.
        return rootView;
    }


}
