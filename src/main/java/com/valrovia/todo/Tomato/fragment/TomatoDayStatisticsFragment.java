package com.valrovia.todo.Tomato.fragment;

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
import text.FormatUtils;
import app.toolkit.AppUtils;
import dates.DateUtils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.fragment.ScheduleUiTask;
import com.valrovia.todo.Tomato.dialog.DialogClickListener;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.concurrent.locks.ReentrantLock;
import com.google.android.material.color.MaterialColors;

//天统计
public class TomatoDayStatisticsFragment extends BaseFragment {
    /**
     * Moved only by whole days in updateDay, so it keeps the time of day that DateUtils.getToday()
     * gave it. The exact-millisecond checks against today and yesterday rely on this.
     */
    public Calendar c;// c:正在显示的时间
    //控件
    public MaterialButton prevButton, nextButton;
    public TextView dateText;

    public TextView tomatoCountText, tomatoDurationText;

    public TextView barNoDataText;
    public BarChart periodDistributionChart;
    public PieChart durationDistributionChart;
    //并发锁
    public final ReentrantLock dataLock = new ReentrantLock(true), distributionLock = new ReentrantLock(true);

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_tomato_statistics_day;
    }

    @Override
    public final void initView(){
        prevButton = (MaterialButton) findView(R.id.btn_previous);
        nextButton = (MaterialButton) findView(R.id.btn_next);
        dateText = (TextView) findView(R.id.tv_date);
        tomatoCountText = (TextView) findView(R.id.tv_tomatoCount_amount);
        tomatoDurationText = (TextView) findView(R.id.tv_tomatoDuration_amount);
        barNoDataText = (TextView) findView(R.id.tv_barNoData);
        periodDistributionChart = (BarChart) findView(R.id.chart_tomato_periodDistribution);
        durationDistributionChart = (PieChart) findView(R.id.chart_tomato_durationDistribution);
    }

    @Override
    public final View onViewInflated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onViewInflated(inflater, container, savedInstanceState);

        //初始化
        c = DateUtils.getToday();
        dateText.setText("今天");

        //设置按钮的点击监听事件
        prevButton.setOnClickListener(new StatisticsClickListener(1, this));
        nextButton.setOnClickListener(new DialogClickListener(3, this));
        dateText.setOnClickListener(new ClickDispatcher(8, this));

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
                xAxis.setValueFormatter(new TwoDigitFormatter());
                xAxis.setLabelRotationAngle(-90f);//标签旋转角度
                xAxis.setDrawAxisLine(false);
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
                axisLeft.setValueFormatter(new MinuteAxisFormatter());
                axisLeft.setAxisMinimum(0f);
                axisLeft.setAxisMaximum(63f);
                axisLeft.setDrawAxisLine(false);
                axisLeft.setGridColor(Color.GRAY);
                axisLeft.setTextColor(MaterialColors.getColor(requireContext(), R.attr.colorOnSurface, Color.WHITE));
                //隐藏右侧y轴
                periodDistributionChart.getAxisRight().setEnabled(false);
            }
            //不显示图例
            periodDistributionChart.getLegend().setEnabled(false);
            //在此执行查询和更新
            new Thread(new SwitchTask(4, this)).start();//统计
            periodDistributionChart.animateY(1000);
        }
        //番茄专注时长分布图
        {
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
            durationDistributionChart.setHoleColor(MaterialColors.getColor(requireContext(), R.attr.cardBackgroundColor, Color.WHITE));
            //孔半径，大图占比65-70
            durationDistributionChart.setHoleRadius(75f);
            //透明圆
            durationDistributionChart.setTransparentCircleColor(MaterialColors.getColor(requireContext(), R.attr.cardBackgroundColor, Color.WHITE));
            // Alpha 110 out of 255 makes the ring roughly 43 percent opaque, drawn 3 percent of
            // the radius past the 75 percent hole.
            durationDistributionChart.setTransparentCircleAlpha(110);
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
            // The 26 dp size is converted to pixels so the no-data text scales with screen
            // density.
            durationDistributionChart.getPaint(com.github.mikephil.charting.charts.Chart.PAINT_INFO).setTextSize(AppUtils.dpToPx(requireContext(),26f));//无数据时文字大小
            //在此执行查询和更新
            new Thread(new UiRunnable(4, this)).start();//统计
        }

        //在此执行查询和更新
        new Thread(new ScheduleUiTask(5, this)).start();//计划

        return rootView;
    }

    /**
     * 导航栏
     */
    //更新日期文本和按钮状态
    public final void updateDay(Calendar newCalendar) {

        //清除时分秒
        Calendar clearCalendar= (Calendar) newCalendar.clone();
        // The clone must be taken before clear(), which wipes every field. newCalendar itself, the
        // caller's object, ends up at the start of its day.
        newCalendar.clear();
        // The difference to c is now a whole number of days: c on the 10th and a new date on the
        // 7th gives -259,200,000 ms, which divides to -3. c.add rolls across month and year ends.
        newCalendar.set(clearCalendar.get(Calendar.YEAR), clearCalendar.get(Calendar.MONTH), clearCalendar.get(Calendar.DATE));

        //计算对比后的天数
        int dayNum = (int)((newCalendar.getTimeInMillis() - c.getTimeInMillis()) / (1000*60*60*24L));
        //当前日期加n天
        c.add(Calendar.DAY_OF_MONTH, dayNum);

        //在此执行查询和更新
        new Thread(new SwitchTask(4, this)).start();//统计
        new Thread(new UiRunnable(4, this)).start();//统计

        //按钮禁用检测
        Calendar today= DateUtils.getToday();
        // Cloned so that today itself stays unchanged for the comparisons below.
        Calendar yesterday= (Calendar) today.clone();
        yesterday.add(Calendar.DATE,-1);
        boolean isToday = false;
        // This is exact millisecond equality, so it matches only when c and DateUtils.getToday()
        // share the same time of day.
        if (c.getTimeInMillis() == today.getTimeInMillis()) {
            dateText.setText("今天");
            isToday = true;
        } else if (c.getTimeInMillis() == yesterday.getTimeInMillis()) {
            dateText.setText("昨天");
        } else if (c.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            // MONTH is zero-based, hence the +1. The year is shown only for dates outside the
            // current year.
            dateText.setText((c.get(Calendar.MONTH)+1) + "月" + c.get(Calendar.DATE) + "日");
        } else {
            dateText.setText(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH)+1) + "月" + c.get(Calendar.DATE) + "日");
        }

        nextButton.setEnabled(!isToday);
        // 禁用上一步按钮如果早于今天五天以上
        Calendar clearC = (Calendar) c.clone();
        clearC.add(Calendar.DATE,5);
        // Enabled while c plus five days is not before today: five days back it stays on, and six
        // days back it turns off.
        prevButton.setEnabled(!clearC.before(today));


        new Thread(new ScheduleUiTask(5, this)).start();//计划
    }




    /**
     * 番茄专注时长分布图
     */
    public final class PieValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {

        /**
         * One fixed decimal with grouping separators: 1234.56 becomes "1,234.6".
         */
        public final DecimalFormat format;
        public final PieChart chart;

        public PieValueFormatter(PieChart pieChart) {
            format = new DecimalFormat("###,###,##0.0");
            chart = pieChart;
        }

        @Override
        public final String getFormattedValue(float value) {
            return FormatUtils.formatWithSuffix(format, value, new StringBuilder(), " %");
        }

        /**
         * Uses the percent text only when chart is non-null and its R flag is set. Otherwise the
         * value is truncated to whole minutes, so 12.7 becomes "12min".
         */
        @Override
        public final String getPieLabel(float value, com.github.mikephil.charting.data.PieEntry pieEntry) {
            if ((chart != null) && (chart.isUsePercentValuesEnabled())) {
                return getFormattedValue(value);
            } else {
                return String.format("%dmin", (int) value);
            }
        }
    }


}
