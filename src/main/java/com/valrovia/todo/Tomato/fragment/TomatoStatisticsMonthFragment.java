/*
 * Shows monthly focus statistics: four summary numbers read straight from Table_TimeSpent, plus a
 * line chart, a bar chart and a pie chart. onCreateView configures each chart and then starts a
 * loader thread for it. refreshMonth starts the same three tasks again after copying a new instant
 * into the shared month calendar. initView assigns every view field, and these must be set before
 * onCreateView, refreshMonth or updateSummary dereference them. The hour formatters and the fill
 * provider read hourFormat and tendencyChart back from this fragment.
 */
package com.valrovia.todo.Tomato.fragment;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.fragment.ScheduleUiTask;
import com.valrovia.todo.Tomato.dialog.DialogClickListener;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.concurrent.locks.ReentrantLock;

import org.litepal.LitePal;

import app.base.BaseFragment;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import app.callbacks2.ClickDispatcher;
import app.callbacks2.SwitchTask;
import tasks.RunnableDispatcher;
import app.toolkit.AppUtils;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import dates.DateUtils;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.material.color.MaterialColors;

/**
 * 根据月份统计番茄用时
 */
public class TomatoStatisticsMonthFragment extends BaseFragment {
    public static final int DEFAULT_CHART_TYPE=0;
    // 当前显示的月份日历，默认为当月
    public final Calendar month = DateUtils.currentCalendar();
    /**
     * These are fair locks, so threads waiting on one of them acquire it in arrival order.
     */
    public final ReentrantLock tendencyLock = new ReentrantLock(true);
    public final ReentrantLock periodLock = new ReentrantLock(true);
    public final ReentrantLock distributionLock = new ReentrantLock(true);
    public final ReentrantLock refreshLock = new ReentrantLock(true);
    /**
     * "0.##" drops trailing zeros and keeps at most two decimals, so 2.0 gives "2" and 1.256 gives
     * "1.26".
     */
    public final DecimalFormat hourFormat = new DecimalFormat("0.##");
    public MaterialButton prevButton;
    public MaterialButton nextButton;
    public TextView dateText;
    public TextView tomatoCountText;
    public TextView tomatoDurationText;
    public TextView totalCountText;
    public TextView averageDurationText;
    public TextView barNoDataText;
    public TextView lineNoDataText;
    public LineChart tendencyChart;
    public BarChart periodChart;
    public PieChart distributionChart;

    /**
     * Switches the display to the instant held by calendar. tryLock drops a call that arrives
     * while another refresh holds refreshLock instead of waiting. The lock covers only this
     * method's own work, not the threads it starts.
     */
    public final void refreshMonth(Calendar calendar) {
        Calendar month = this.month;
        if (refreshLock.tryLock()) {
            try {
                // Copies the millis rather than keeping calendar, so later changes by the caller
                // do not reach month.
                month.setTimeInMillis(calendar.getTimeInMillis());
                // These are the three tasks onCreateView starts. They are started after month has
                // been updated, so each sees the new month.
                new Thread(new RunnableDispatcher(5, this)).start();
                new Thread(new SwitchTask(5, this)).start();
                new Thread(new ScheduleUiTask(6, this)).start();

                // 更新日期文本与切换按钮状态
                Calendar now = DateUtils.currentCalendar();
                // Both year and month must match, so the same month number in another year is not
                // treated as this month.
                boolean sameMonth = month.get(Calendar.YEAR) == now.get(Calendar.YEAR) && month.get(Calendar.MONTH) == now.get(Calendar.MONTH);
                if (sameMonth) {
                    dateText.setText("本月");
                } else if (month.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                    // MONTH is zero-based, and the int sum is formed before string concatenation,
                    // so MONTH 2 shows "3月".
                    dateText.setText(month.get(Calendar.MONTH) + 1 + "月");
                } else {
                    // A month in another year puts the year in front, with the same zero-based
                    // month correction.
                    dateText.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
                }
                Calendar nextMonth = (Calendar) month.clone();
                nextMonth.add(Calendar.MONTH, 1);
                // Next is disabled only while the current month is shown.
                nextButton.setEnabled(!sameMonth);
                // Previous stays enabled while month plus one month is not before now. For
                // example, with month at the start of last month, the month after it is the start
                // of this month, which is already before now, so the button is disabled.
                prevButton.setEnabled(!nextMonth.before(now));
            } finally {
                refreshLock.unlock();
            }
        }
    }

    /**
     * Fills the four summary texts for month with synchronous LitePal queries on the calling
     * thread. It writes views, so that thread has to be the main thread.
     */
    public final void updateSummary() {
        Calendar month = this.month;
        // 当前月份
        long mCurrent = month.getTimeInMillis();
        // 下个月
        Calendar nextMonth = (Calendar) month.clone();
        nextMonth.add(Calendar.MONTH, 1);
        long mNext = nextMonth.getTimeInMillis();
        // 查询番茄专注次数，按 tomato_uuid、chrono_uuid 分组计数
        Cursor cursor = LitePal.findBySQL("select count(*) from " +
                "(select * from " + Table_TimeSpent.class.getSimpleName() + " where secondaryType = ? and ? <= beginTime and beginTime < ? " +
                "group by tomato_uuid, chrono_uuid)", "1", mCurrent + "", mNext + "");
        // A count query normally returns one row. If the cursor has no row, "0" is shown.
        tomatoCountText.setText(cursor.moveToFirst() ? cursor.getInt(0) + "" : "0");
        cursor.close();
        // 专注时长（分钟）
        float duration = LitePal.where("(secondaryType = ? or secondaryType = ?) and ? <= beginTime and beginTime < ? ", "1", "4", mCurrent + "", mNext + "")
                .sum(Table_TimeSpent.class, "duration", int.class) / 60f;
        tomatoDurationText.setText(new DecimalFormat("##0.00").format(duration / 60f) + "");
        // 总记录次数
        cursor = LitePal.findBySQL("select count(*) from " +
                "(select * from " + Table_TimeSpent.class.getSimpleName() + " where (secondaryType = ? or secondaryType = ?) and ? <= beginTime and beginTime < ? " +
                "group by tomato_uuid, chrono_uuid)", "1", "4", mCurrent + "", mNext + "");
        totalCountText.setText(cursor.moveToFirst() ? cursor.getInt(0) + "" : "0");
        cursor.close();
        //  平均每日专注时长，如果是当月，则用当月除已度过天数计算，如果是别的月份，则用当月除本月天数计算
        if (DateUtils.isSameMonth(month, Calendar.getInstance())) {
            averageDurationText.setText(new DecimalFormat("##0.00").format(duration / Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) + "");
        } else {
            averageDurationText.setText(new DecimalFormat("##0.00").format(duration / month.getActualMaximum(Calendar.DAY_OF_MONTH)) + "");
        }
    }

    /**
     * 月统计饼图的数值格式化器
     */
    public static final class PiePercentFormatter extends ValueFormatter {
        public final DecimalFormat numberFormat = new DecimalFormat("###,###,##0.0");
        public final PieChart chart;

        public PiePercentFormatter(PieChart chart) {
            this.chart = chart;
        }

        @Override
        public final String getFormattedValue(float value) {
            // Uses a grouping pattern with one decimal, so 12.34 gives "12.3 %" and 1234.5 gives
            // "1,234.5 %".
            return numberFormat.format(value) + " %";
        }

        @Override
        public final String getPieLabel(float value, com.github.mikephil.charting.data.PieEntry pieEntry) {
            // A null chart, or percent mode turned off as onCreateView sets it, falls back to
            // minutes. The cast truncates, so 12.9 shows "12min".
            if (chart != null && chart.isUsePercentValuesEnabled()) {
                return getFormattedValue(value);
            } else {
                return String.format("%dmin", (int) value);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View fields are dereferenced right after this call, so initView, which assigns them,
        // must have run by this point.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        dateText.setText("本月");
        prevButton.setOnClickListener(new DialogClickListener(4, this));
        nextButton.setOnClickListener(new ClickDispatcher(9, this));
        dateText.setOnClickListener(new ActionClickListener(2, this));

        // 折线图相关设置
        tendencyChart.getDescription().setEnabled(false);
        // 设置其他手势是否有效
        tendencyChart.setTouchEnabled(false);
        tendencyChart.setDrawGridBackground(false);
        // 设置x轴
        XAxis xAxis = tendencyChart.getXAxis();
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // One label per day, using the length of the month held at creation, for example 31 for a
        // 31-day month.
        xAxis.setLabelCount(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        // x轴数值格式化
        xAxis.setValueFormatter(new ZeroPadDayFormatter());
        xAxis.setDrawAxisLine(false);
        // With granularity 1, a minimum of 0.9 puts the first label at 1 rather than 0.
        xAxis.setAxisMinimum(0.9f);
        xAxis.setTextColor(MaterialColors.getColor(requireContext(),R.attr.colorOnSurface, Color.WHITE));
        // 设置y轴
        YAxis leftAxis = tendencyChart.getAxisLeft();
        leftAxis.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setLabelCount(10);
        // Labels pass through hourFormat, so 1.5 gives "1.5小时". resetAxisMinimum lets the data
        // decide the minimum, which LeftAxisMinProvider2 then reads.
        leftAxis.setValueFormatter(new LeftAxisHourFormatter(this));
        leftAxis.resetAxisMinimum();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(Color.GRAY);
        leftAxis.setTextColor(MaterialColors.getColor(requireContext(),R.attr.colorOnSurface, Color.WHITE));
        tendencyChart.getAxisRight().setEnabled(false);
        tendencyChart.getLegend().setEnabled(false);
        // Each loader thread starts after its chart's setup block. They are the same three tasks
        // that refreshMonth starts.
        new Thread(new RunnableDispatcher(5, this)).start();

        /* 柱状图相关设置 */
        periodChart.setDrawBarShadow(false);
        // 数值绘制在柱状条上方
        periodChart.setDrawValueAboveBar(true);
        // 描述是否显示
        periodChart.getDescription().setEnabled(false);
        // 设置显示的值数目
        periodChart.setMaxVisibleValueCount(0);
        periodChart.setPinchZoom(false);
        periodChart.setDrawGridBackground(false);
        // 是否可以缩放
        periodChart.setScaleEnabled(false);
        // 给图表Chart内容和视图矩形边界之间添加偏移（图表Chart内容区域永远不会超过视图范围）
        periodChart.setExtraLeftOffset(6);
        // 无数据提醒文本
        periodChart.setNoDataText("暂无数据");
        // 无数据提醒文本颜色
        periodChart.setNoDataTextColor(Color.parseColor("#cccccc"));
        XAxis periodXAxis = periodChart.getXAxis();
        periodXAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        periodXAxis.setDrawGridLines(false);
        periodXAxis.setGranularity(1f);
        // 24 labels, one per hour, zero-padded by ZeroPadHourFormatter and turned -90 degrees.
        periodXAxis.setLabelCount(24);
        periodXAxis.setValueFormatter(new ZeroPadHourFormatter());
        periodXAxis.setLabelRotationAngle(-90f);
        periodXAxis.setDrawAxisLine(false);
        periodXAxis.setTextColor(MaterialColors.getColor(requireContext(),R.attr.colorOnSurface, Color.WHITE));
        // 设置y轴
        YAxis periodLeftAxis = periodChart.getAxisLeft();
        periodLeftAxis.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        periodLeftAxis.setLabelCount(6);
        // Bar heights read as hours through hourFormat, the same way as on the line chart's axis.
        periodLeftAxis.setValueFormatter(new BarHourFormatter(this));
        periodLeftAxis.setDrawAxisLine(false);
        periodLeftAxis.setGridColor(Color.GRAY);
        periodLeftAxis.setTextColor(MaterialColors.getColor(requireContext(),R.attr.colorOnSurface, Color.WHITE));
        periodChart.getAxisRight().setEnabled(false);
        periodChart.getLegend().setEnabled(false);
        new Thread(new SwitchTask(5, this)).start();

        /* 饼图相关设置 */
        // 不使用百分比数值
        distributionChart.setUsePercentValues(false);
        // 是否显示图表描述
        distributionChart.getDescription().setEnabled(false);
        // 给图表Chart内容和视图矩形边界之间添加偏移（图表Chart内容区域永远不会超过视图范围）
        distributionChart.setExtraLeftOffset(20f);
        distributionChart.setExtraTopOffset(15f);
        distributionChart.setExtraRightOffset(20f);
        distributionChart.setExtraBottomOffset(15f);
        // 阻尼
        distributionChart.setDragDecelerationFrictionCoef(0.95f);
        // 中心文本
        distributionChart.setCenterText("");
        distributionChart.setCenterTextSize(26f);
        ((PieChartRenderer) distributionChart.getRenderer()).getPaintCenterText().setFakeBoldText(true);
        distributionChart.setDrawCenterText(true);
        distributionChart.setDrawHoleEnabled(true);
        distributionChart.setHoleColor(MaterialColors.getColor(requireContext(),R.attr.cardBackgroundColor,Color.WHITE));
        // A hole at 75% of the radius and a semi-transparent ring out to 78% leave the slices as a
        // band from 75% outward.
        distributionChart.setHoleRadius(75f);
        distributionChart.setTransparentCircleColor(MaterialColors.getColor(requireContext(),R.attr.cardBackgroundColor,Color.WHITE));
        distributionChart.setTransparentCircleAlpha(110);
        distributionChart.setTransparentCircleRadius(78f);
        distributionChart.setRotationAngle(0f);
        distributionChart.setRotationEnabled(true);
        // 点击不高亮
        distributionChart.setHighlightPerTapEnabled(false);
        distributionChart.getLegend().setEnabled(false);
        distributionChart.setEntryLabelColor(Color.GRAY);
        distributionChart.setNoDataText("暂无数据");
        distributionChart.setNoDataTextTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The info paint draws the no-data text, and 26dp is converted to pixels for this device.
        distributionChart.getPaint(com.github.mikephil.charting.charts.Chart.PAINT_INFO).setTextSize(AppUtils.dpToPx(requireContext(), 26f));
        new Thread(new ScheduleUiTask(6, this)).start();

        // 统计数据
        updateSummary();

        return rootView;
    }

    @Override
    public final void initView() {
        // Assigns every view field that onCreateView, refreshMonth and updateSummary dereference.
        prevButton = (MaterialButton) findView(R.id.btn_previous);
        nextButton = (MaterialButton) findView(R.id.btn_next);
        dateText = (TextView) findView(R.id.tv_date);
        tomatoCountText = (TextView) findView(R.id.tv_tomatoCount_amount);
        tomatoDurationText = (TextView) findView(R.id.tv_tomatoDuration_amount);
        totalCountText = (TextView) findView(R.id.tv_totalCount_amount);
        averageDurationText = (TextView) findView(R.id.tv_averageDuration_amount);
        barNoDataText = (TextView) findView(R.id.tv_barNoData);
        lineNoDataText = (TextView) findView(R.id.tv_lineNoData);
        tendencyChart = (LineChart) findView(R.id.chart_tomato_durationTendency);
        periodChart = (BarChart) findView(R.id.chart_tomato_periodDistribution);
        distributionChart = (PieChart) findView(R.id.chart_tomato_durationDistribution);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_tomato_statistics_month;
    }
}
