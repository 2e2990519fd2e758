/*
 * Shows one year's focus statistics: a year label with previous and next buttons, four summary
 * texts, a monthly line chart, an hourly bar chart and a duration pie chart. onCreateView sets
 * calendar to this year, attaches listener objects, configures each chart and starts its task on a
 * new thread (ScheduleUiTask 7, UiRunnable 7, SwitchTask 6). It then calls updateStatistics
 * directly. That method runs LitePal queries on Table_TimeSpent for the range from calendar to one
 * year later and writes the summary texts, after which onCreateView sets the button states.
 * updateYear copies a new instant into calendar, starts the three chart tasks again and refreshes
 * the label and the buttons.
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

import app.base.BaseFragment;
import app.callbacks2.ClickDispatcher;
import app.callbacks2.SwitchTask;
import app.callbacks2.UiRunnable;
import text.StringBuilderUtils;
import app.toolkit.AppUtils;
import dates.DateUtils;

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
import com.google.android.material.color.MaterialColors;

//年统计
public class TomatoYearStatisticsFragment extends BaseFragment {
    public static final int ZERO = 0;
    /**
     * Set from DateUtils.getThisYear(). updateYear overwrites its instant in place, and
     * updateStatistics uses that instant as the inclusive start of the year it queries.
     */
    public Calendar calendar;// calendar:正在显示的时间
    //控件
    public MaterialButton prevButton, nextButton;
    public TextView dateText;

    public TextView tomatoCountText, tomatoDurationText, totalCountText, averageDurationText;

    public TextView lineNoDataText, barNoDataText;
    public LineChart durationTendencyChart;
    public BarChart periodDistributionChart;
    public PieChart durationDistributionChart;
    //并发锁
    public final ReentrantLock tomatoCountLock = new ReentrantLock(true), durationLock = new ReentrantLock(true), distributionLock = new ReentrantLock(true);
    //处理小数位数
    public final DecimalFormat decimalFormat=new DecimalFormat("0.##");

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_tomato_statistics_year;
    }
    /**
     * onCreateView uses these fields right after super.onCreateView returns, so they have to be
     * assigned by then.
     */
    @Override
    public final void initView(){
        prevButton = (MaterialButton) findView(R.id.btn_previous);
        nextButton = (MaterialButton) findView(R.id.btn_next);
        dateText = (TextView) findView(R.id.tv_date);
        tomatoCountText = (TextView) findView(R.id.tv_tomatoCount_amount);
        tomatoDurationText = (TextView) findView(R.id.tv_tomatoDuration_amount);
        totalCountText = (TextView) findView(R.id.tv_totalCount_amount);
        averageDurationText = (TextView) findView(R.id.tv_averageDuration_amount);
        barNoDataText = (TextView) findView(R.id.tv_barNoData);
        lineNoDataText = (TextView) findView(R.id.tv_lineNoData);
        durationTendencyChart = (LineChart) findView(R.id.chart_tomato_durationTendency);
        periodDistributionChart = (BarChart) findView(R.id.chart_tomato_periodDistribution);
        durationDistributionChart = (PieChart) findView(R.id.chart_tomato_durationDistribution);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        //初始化
        calendar = DateUtils.getThisYear();
        // calendar is set just above because updateStatistics, called at the end of this method, reads
        // it.
        dateText.setText("今年");

        //设置按钮的点击监听事件
        prevButton.setOnClickListener(new ClickDispatcher(10, this));
        nextButton.setOnClickListener(new ActionClickListener(3, this));
        dateText.setOnClickListener(new DialogClickListener(5, this));

        //番茄周期趋势图
        {
            durationTendencyChart.getDescription().setEnabled(false);
            //取消触摸
            durationTendencyChart.setTouchEnabled(false);
            //背景网格线
            durationTendencyChart.setDrawGridBackground(false);
            //x轴设置
            com.github.mikephil.charting.components.XAxis xAxis = durationTendencyChart.getXAxis();
            {
                xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(false);
                // Granularity 1 with the 12 labels set next gives at most one label per whole x
                // value.
                xAxis.setGranularity(1f);
                //标签数量
                xAxis.setLabelCount(12);
                xAxis.setValueFormatter(new MonthAxisFormatter());
                xAxis.setDrawAxisLine(false);
                // The minimum of 0.9 puts the left edge just before x = 1, so a point at x = 1 is
                // not drawn on the border.
                xAxis.setAxisMinimum(0.9f);
                //标签颜色
                xAxis.setTextColor(MaterialColors.getColor(requireContext(), R.attr.colorOnSurface, Color.WHITE));
            }
            //y轴设置
            com.github.mikephil.charting.components.YAxis axisLeft = durationTendencyChart.getAxisLeft();
            {
                axisLeft.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                axisLeft.setLabelCount(10);
                axisLeft.setValueFormatter(new HourLabelFormatter(this));
                // Unlike the bar chart below, the y minimum here is left for the chart to fit to
                // the data.
                axisLeft.resetAxisMinimum();
                axisLeft.setDrawAxisLine(false);
                axisLeft.setGridColor(Color.GRAY);
                axisLeft.setTextColor(MaterialColors.getColor(requireContext(), R.attr.colorOnSurface, Color.WHITE));
                //隐藏右侧y轴
                durationTendencyChart.getAxisRight().setEnabled(false);
            }
            //不显示图例
            durationTendencyChart.getLegend().setEnabled(false);
            //在此执行查询和更新
            new Thread(new ScheduleUiTask(7,this)).start();//统计
        }
        //番茄时段分布图
        {
            //不绘制阴影
            periodDistributionChart.setDrawBarShadow(false);
            //数值显示在柱上方
            periodDistributionChart.setDrawValueAboveBar(true);
            //描述文字
            periodDistributionChart.getDescription().setEnabled(false);
            //不显示数值
            periodDistributionChart.setMaxVisibleValueCount(0);
            //取消双指缩放
            periodDistributionChart.setPinchZoom(false);
            //背景网格线
            periodDistributionChart.setDrawGridBackground(false);
            //取消缩放
            periodDistributionChart.setScaleEnabled(false);
            //额外的偏移
            periodDistributionChart.setExtraLeftOffset(6f);
            //没有数据
            periodDistributionChart.setNoDataText("暂无数据");
            periodDistributionChart.setNoDataTextColor(Color.parseColor("#cccccc"));
            //x轴设置
            com.github.mikephil.charting.components.XAxis xAxis = periodDistributionChart.getXAxis();
            {
                xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(false);
                xAxis.setGranularity(1f);
                xAxis.setLabelCount(24);//标签数量
                xAxis.setValueFormatter(new ZeroPaddedFormatter());
                xAxis.setLabelRotationAngle(-90f);//标签旋转角度
                xAxis.setDrawAxisLine(false);
                // The axis starts just below 0 so the bar at x = 0 is not cut off at the left
                // edge.
                xAxis.setAxisMinimum(-0.9f);
                xAxis.setTextColor(MaterialColors.getColor(requireContext(), R.attr.colorOnSurface, Color.WHITE));
            }
            //y轴设置
            com.github.mikephil.charting.components.YAxis axisLeft = periodDistributionChart.getAxisLeft();
            {
                axisLeft.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                //y轴总标签数
                axisLeft.setLabelCount(6);
                //y轴数字格式化
                axisLeft.setValueFormatter(new HourAxisFormatter(this));
                // Only the minimum is fixed. The top of this axis follows the data.
                axisLeft.setAxisMinimum(0f);
                axisLeft.setDrawAxisLine(false);
                axisLeft.setGridColor(Color.GRAY);
                axisLeft.setTextColor(MaterialColors.getColor(requireContext(), R.attr.colorOnSurface, Color.WHITE));
                //隐藏右侧y轴
                periodDistributionChart.getAxisRight().setEnabled(false);
            }
            //不显示图例
            periodDistributionChart.getLegend().setEnabled(false);
            //在此执行查询和更新
            new Thread(new UiRunnable(7, this)).start();//统计
        }
        //番茄专注时长分布图
        {
            // With percent values off, PieValueFormatter.getPieLabel writes whole-minute labels.
            durationDistributionChart.setUsePercentValues(false); // 不显示百分比 - 以原数据为准
            //取消描述文字
            durationDistributionChart.getDescription().setEnabled(false);
            //扇区上下左右的偏移量
            durationDistributionChart.setExtraLeftOffset(20.f);
            durationDistributionChart.setExtraTopOffset(15.f);
            durationDistributionChart.setExtraRightOffset(20.f);
            durationDistributionChart.setExtraBottomOffset(15.f);
            //滑动摩擦系数
            durationDistributionChart.setDragDecelerationFrictionCoef(0.95f);
            //设置中间文本，多行使用\n
            durationDistributionChart.setCenterText("");
            //中间文本字号
            durationDistributionChart.setCenterTextSize(26f);
            //中间文本加粗
            ((com.github.mikephil.charting.renderer.PieChartRenderer) durationDistributionChart.getRenderer()).getPaintCenterText().setFakeBoldText(true);
            //在中央画字
            durationDistributionChart.setDrawCenterText(true); //显示中心文字
            //画孔--真实圆孔
            durationDistributionChart.setDrawHoleEnabled(true);
            // The card-background hole makes the centre of the ring match the card. White is used
            // if the attribute is missing.
            durationDistributionChart.setHoleColor(MaterialColors.getColor(requireContext(), R.attr.cardBackgroundColor, Color.WHITE));
            //孔半径，大图占比65-70
            durationDistributionChart.setHoleRadius(75f);
            //透明圆
            durationDistributionChart.setTransparentCircleColor(MaterialColors.getColor(requireContext(), R.attr.cardBackgroundColor, Color.WHITE));
            durationDistributionChart.setTransparentCircleAlpha(110);
            // The alpha-110 ring extends to radius 78, a thin band just outside the hole of radius
            // 75.
            durationDistributionChart.setTransparentCircleRadius(78f);
            //起始角为0度，设为270度，饼状图从上方开始
            durationDistributionChart.setRotationAngle(0);
            //旋转操作
            durationDistributionChart.setRotationEnabled(true);
            //点击不高亮
            durationDistributionChart.setHighlightPerTapEnabled(false);
            //不显示图例
            durationDistributionChart.getLegend().setEnabled(false);
            //扇区标签颜色
            durationDistributionChart.setEntryLabelColor(Color.GRAY);
            //饼图没有数据的时候显示文字
            durationDistributionChart.setNoDataText("暂无数据");
            durationDistributionChart.setNoDataTextTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Paint sizes are in pixels, so 26 dp is converted using the context's density.
            durationDistributionChart.getPaint(com.github.mikephil.charting.charts.Chart.PAINT_INFO).setTextSize(AppUtils.dpToPx(requireContext(),26f));//无数据时文字大小
            //在此执行查询和更新
            new Thread(new SwitchTask(6, this)).start();//统计
        }
        //执行查询和更新
        updateStatistics();
        // Runs after the summary queries above have finished on this same thread, using the
        // initial calendar.
        updateButtonStates();

        return rootView;
    }

    /**
     * 导航栏
     */
    //更新日期文本和按钮状态
    public final void updateYear(Calendar newCalendar) {
        // Only the instant is copied, so calendar stays the same object and newCalendar is not kept.
        calendar.setTimeInMillis(newCalendar.getTimeInMillis());

        //在此执行查询和更新
        new Thread(new ScheduleUiTask(7, this)).start();//统计
        // The chart tasks are restarted with the same codes as in onCreateView. They start only
        // after calendar holds its new instant, each on its own thread.
        new Thread(new UiRunnable(7, this)).start();//统计
        new Thread(new SwitchTask(6, this)).start();//统计

        // Only the YEAR fields are compared, so any instant inside the current year shows 今年.
        Calendar now=DateUtils.getThisYear();
        if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR))
            dateText.setText("今年");
        else
            dateText.setText(calendar.get(Calendar.YEAR)+"年");
        // The buttons are recomputed from the new calendar after the label is set.
        updateButtonStates();
    }
    //更新按钮状态
    public final void updateButtonStates() {
        // Next is enabled in any year other than the current one. Previous needs a year other than
        // 2021 and a calendar that is not before now. For the year before the current one,
        // calendar is before now, so previous turns off. In the current year it stays on unless
        // that year is 2021.
        Calendar now=DateUtils.getThisYear();
        // 禁用下一步按钮如果处于今年
        nextButton.setEnabled(calendar.get(Calendar.YEAR) != now.get(Calendar.YEAR));
        // 禁用上一步按钮如果处于 2021年 或 早于今年
        prevButton.setEnabled(calendar.get(Calendar.YEAR) != 2021 && !calendar.before(now));
    }


    /**
     * 统计信息
     */
    //统计信息 (直接执行UI更新)
    public final void updateStatistics() {
        //结束
        Calendar nextY=(Calendar) calendar.clone();
        // nextY is the exclusive end of the range [calendar, nextY). calendar is cloned so that adding a year
        // does not move the displayed year.
        nextY.add(Calendar.YEAR,1);

        //查询 统计番茄次数
        Cursor cursor = LitePal.findBySQL("select count(*) from " +
                        "(select * from Table_TimeSpent where secondaryType = ? and ? <= beginTime and beginTime < ? group by tomato_uuid, chrono_uuid)",
                "1",
                calendar.getTimeInMillis()+"",
                nextY.getTimeInMillis()+"");
        // count(*) over the grouped subquery counts distinct (tomato_uuid, chrono_uuid) pairs
        // among type-1 rows whose beginTime lies in [calendar, nextY). Several rows of one pair
        // count once. The bounds are passed as millisecond strings.
        if (cursor.moveToFirst())
            tomatoCountText.setText(cursor.getInt(0)+"");
        else{
            tomatoCountText.setText("0");
        }
        // Closed right after the single value is read. The second cursor below is closed the same
        // way.
        cursor.close();

        //查询 统计番茄时长
        float totalTime = LitePal
                .where("(secondaryType = ? or secondaryType = ?) and ? <= beginTime and beginTime < ? ",
                        "1", "4",
                        calendar.getTimeInMillis()+"", nextY.getTimeInMillis()+"")
                .sum(Table_TimeSpent.class, "duration", int.class) / 60f;
        // totalTime is the summed duration of type-1 and type-4 rows divided by 60, and this text
        // divides by 60 again. For example, a sum of 7200 gives totalTime 120 and the text 2.00.
        // The daily average below reuses totalTime without this second division. For the current
        // year it divides by today's DAY_OF_YEAR, so 120 on day 40 gives 3.00. For other years it
        // divides by the length of calendar's year, 365 or 366.
        tomatoDurationText.setText(StringBuilderUtils.formatWithUnit(new DecimalFormat("##0.00"), 1.0f * totalTime / 60f, new StringBuilder(), ""));

        //查询 统计专注次数
        Cursor cursor1 = LitePal.findBySQL("select count(*) from " +
                        "(select * from Table_TimeSpent where (secondaryType = ? or secondaryType = ?) and ? <= beginTime and beginTime < ? group by tomato_uuid, chrono_uuid)",
                "1",
                "4",
                calendar.getTimeInMillis()+"",
                nextY.getTimeInMillis()+"");
        // This uses the same grouping as the first count, but both type 1 and type 4 count. So for
        // the same range this number is never below the tomato count.
        if (cursor1.moveToFirst())
            totalCountText.setText(cursor1.getInt(0)+"");
        else{
            totalCountText.setText("0");
        }
        cursor1.close();

        //计算 计算平均每日专注时长(/时间天数)
        if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {//如果是今年
            //时长/今年已过天数
            averageDurationText.setText(StringBuilderUtils.formatWithUnit(new DecimalFormat("##0.00"), totalTime/Calendar.getInstance().get(Calendar.DAY_OF_YEAR), new StringBuilder(), ""));
        } else {//如果是往年
            //时长/整年天数
            averageDurationText.setText(StringBuilderUtils.formatWithUnit(new DecimalFormat("##0.00"), totalTime/calendar.getActualMaximum(Calendar.DAY_OF_YEAR), new StringBuilder(), ""));
        }

    }




    /**
     * 番茄专注时长分布图
     */
    public static final class PieValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {

        /**
         * The pattern groups thousands and always shows one decimal. For example, 1234.56 gives
         * 1,234.6.
         */
        public final DecimalFormat format;
        /**
         * This may be null, in which case labels always fall back to minutes.
         */
        public final PieChart chart;

        public PieValueFormatter(PieChart pieChart) {
            format = new DecimalFormat("###,###,##0.0");
            chart = pieChart;
        }

        @Override
        public final String getFormattedValue(float value) {
            return StringBuilderUtils.formatWithUnit(format, value, new StringBuilder(), " %");
        }

        @Override
        public final String getPieLabel(float value, com.github.mikephil.charting.data.PieEntry pieEntry) {
            // Percent mode sends the value through format with " %". Otherwise the int cast
            // truncates, so 59.7 becomes 59min.
            if ((chart != null) && (chart.isUsePercentValuesEnabled())) {
                return getFormattedValue(value);
            } else {
                return String.format("%dmin", (int) value);
            }
        }
    }


}
