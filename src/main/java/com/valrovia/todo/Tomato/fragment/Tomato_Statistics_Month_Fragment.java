/*
 * Shows focus statistics for one calendar month and lets the user step to another month or pick
 * one. currentMonth is the shared state. The arrow buttons and the picker dialog's confirm button
 * each hand a new month to updateMonth, which overwrites currentMonth in place, starts three
 * background ThreadTask jobs, relabels the title and enables or disables the arrows.
 * refreshStatistics then queries Table_TimeSpent through LitePal for the half-open range from
 * currentMonth to one month later and fills the text views. onCreateView configures the line, bar
 * and pie charts, starts one ThreadTask per chart, and runs a first refreshStatistics before
 * returning the view.
 */
package com.valrovia.todo.Tomato.fragment;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.valrovia.todo.Base.BaseFragment;
import com.valrovia.todo.DataBase.Table_TimeSpent;
import com.valrovia.todo.Util.DateUtil;
import com.valrovia.todo.Util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.litepal.LitePal;

public class Tomato_Statistics_Month_Fragment extends BaseFragment {
    public LineChart lineChart;
    public BarChart barChart;
    public PieChart pieChart;
    public TextView monthTitle;
    public MaterialButton nextMonthButton, prevMonthButton;
    public TextView tomatoCountText;
    public TextView focusHoursText;
    public TextView totalTomatoCountText;
    public TextView averagePerDayText;
    public TextView totalDurationText;
    public TextView averageText;
    /**
     * Mutated in place by updateMonth and never reassigned, so the dialog, refreshStatistics and
     * each ThreadTask given this fragment read the same object; callers that want a different
     * month clone it first.
     */
    public final Calendar currentMonth = DateUtil.startOfThisMonth();
    /**
     * Fair locks grant waiting threads in arrival order. updateMonth takes updateLock only through
     * tryLock, so a call that finds it held returns without changing the month.
     */
    public final ReentrantLock lineChartLock = new ReentrantLock(true),
            barChartLock = new ReentrantLock(true),
            pieChartLock = new ReentrantLock(true),
            updateLock = new ReentrantLock(true);

    @Override
    public final int getLayoutId() {
        return 2131558587;
    }

    @Override
    public final void bindViews() {
        nextMonthButton = (MaterialButton) findView(2131361982);
        prevMonthButton = (MaterialButton) findView(2131361975);
        monthTitle = (TextView) findView(2131363095);
        tomatoCountText = (TextView) findView(2131363184);
        focusHoursText = (TextView) findView(2131363186);
        totalTomatoCountText = (TextView) findView(2131363194);
        averagePerDayText = (TextView) findView(2131363075);
        totalDurationText = (TextView) findView(2131363077);
        averageText = (TextView) findView(2131363134);
        lineChart = (LineChart) findView(2131362051);
        barChart = (BarChart) findView(2131362054);
        pieChart = (PieChart) findView(2131362050);
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every listener and chart call below uses fields bound from the root view, so those
        // fields must already be set when super.onCreateView returns.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // currentMonth starts as DateUtil.startOfThisMonth(), the same value updateMonth compares
        // against, so this matches the label updateMonth would set for it.
        monthTitle.setText("本月");

        // Each arrow works on a clone so currentMonth changes only inside updateMonth;
        // refreshStatistics runs even if updateMonth returned early, in which case it recomputes
        // the unchanged month.
        nextMonthButton.setOnClickListener(view -> {
            Calendar nextDate = (Calendar) currentMonth.clone();
            nextDate.add(Calendar.MONTH, 1);
            updateMonth(nextDate);
            refreshStatistics();
        });
        prevMonthButton.setOnClickListener(view -> {
            Calendar prevDate = (Calendar) currentMonth.clone();
            prevDate.add(Calendar.MONTH, -1);
            updateMonth(prevDate);
            refreshStatistics();
        });
        // A new dialog is built on each click from the month shown at that moment; it copies that
        // month and applies a choice only on confirm.
        monthTitle.setOnClickListener(topTextView -> {
            XPopup.Builder builder = new XPopup.Builder(m());
            builder.isDestroyOnDismiss(true);
            Tomato_dialog_selectMonth monthPickerDialog = new Tomato_dialog_selectMonth(m(), currentMonth);
            builder.asCustom(monthPickerDialog).show();
        });

        // Line Chart setup
        {
            lineChart.getDescription().a = false;
            lineChart.setTouchEnabled(false);
            lineChart.setDrawGridBackground(false);

            XAxis xAxis = lineChart.getXAxis();
            xAxis.L = XAxis.XAxisPosition.BOTTOM;
            xAxis.u = false;
            xAxis.i();
            xAxis.j(currentMonth.getActualMaximum(Calendar.MONTH));
            // Labels are truncated to an int and padded to two digits: 5.7 becomes "05" and 12
            // stays "12".
            xAxis.i = new ValueFormatter() {
                @Override
                public String a(float value) {
                    return (value < 10 ? "0" : "") + (int)value;
                }
            };
            xAxis.v = false;
            xAxis.h(0.9f);
            // Theme colour resolved from the context, with white used when the attribute cannot be
            // resolved.
            xAxis.e = MaterialColors.getColor(m(), 2130968882, Color.WHITE);

            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.O = YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            leftAxis.j(10);
            // Drops the fraction of the axis value and appends the hours suffix, so 3.8 is
            // labelled with 3.
            leftAxis.i = new ValueFormatter() {
                @Override
                public String a(float value) {
                    return String.format("%d小时", (int)value);
                }
            };
            leftAxis.D = false;
            leftAxis.v = false;
            leftAxis.c();
            leftAxis.j = Color.GRAY;
            leftAxis.e = MaterialColors.getColor(m(), 2130968882, Color.WHITE);

            YAxis rightAxis = lineChart.getAxisRight();
            rightAxis.a = false;

            Legend l = lineChart.getLegend();
            l.a = false;

            // Index 2 is the line chart's task, here and again in updateMonth; it starts only
            // after the chart settings above have been applied.
            new Thread(new ThreadTask(this, 2)).start();
        }

        // Bar Chart setup
        {
            // 基本设置
            barChart.setDrawBarShadow(false);
            barChart.setDrawValueAboveBar(true);
            barChart.getDescription().a = false;
            // With a limit of zero entries the library draws no per-bar value labels, whatever
            // setDrawValueAboveBar says.
            barChart.setMaxVisibleValueCount(0);
            barChart.setPinchZoom(false);
            barChart.setDrawGridBackground(false);
            barChart.setScaleEnabled(false);
            barChart.setExtraLeftOffset(6f);
            barChart.setNoDataText("暂无数据");
            barChart.setNoDataTextColor(Color.parseColor("#cccccc"));

            XAxis xAxis = barChart.getXAxis();
            xAxis.L = XAxis.XAxisPosition.BOTTOM; // 位置
            xAxis.u = false;
            xAxis.i();
            xAxis.j(24);
            // Same two-digit padding as the line chart's axis, so 9 shows as "09".
            xAxis.i = new ValueFormatter() {
                @Override
                public String a(float value) {
                    return (value < 10 ? "0" : "") + (int)value;
                }
            };
            xAxis.K = -90f;
            xAxis.v = false;
            xAxis.h(-0.9f);
            xAxis.e = MaterialColors.getColor(m(), 2130968882, Color.WHITE);

            //获取左侧Y轴的Axis对象
            YAxis leftAxis = barChart.getAxisLeft();
            leftAxis.O = YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            leftAxis.j(6);
            leftAxis.i = new ValueFormatter() {
                @Override
                public String a(float value) {
                    return String.format("%d小时", (int)value);
                }
            };
            leftAxis.h(0f);
            leftAxis.g(63);

            leftAxis.v = false;
            leftAxis.c();
            leftAxis.j = Color.GRAY;
            leftAxis.e = MaterialColors.getColor(m(), 2130968882, Color.WHITE);

            YAxis rightAxis = barChart.getAxisRight();
            rightAxis.a = false;

            Legend l = barChart.getLegend();
            l.a = false;

            // Index 0 is the bar chart's task, matching the order updateMonth uses.
            new Thread(new ThreadTask(this, 0)).start();
        }

        // Pie Chart setup
        {
            pieChart.setUsePercentValues(false);
            pieChart.getDescription().a = false;
            pieChart.p();
            pieChart.setDragDecelerationFrictionCoef(0.95f);
            pieChart.setCenterText("");
            // 中间文字大小
            pieChart.setCenterTextSize(26);
            PieChartRenderer piechartRenderer = (PieChartRenderer) pieChart.getRenderer();
            piechartRenderer.j.setFakeBoldText(true);
            // 绘制内圆中间的文字
            pieChart.setDrawCenterText(true);
            pieChart.setDrawHoleEnabled(true);
            pieChart.setHoleColor(MaterialColors.getColor(m(), 2130968759, Color.WHITE));
            // 中间空心大小
            pieChart.setHoleRadius(75);

            pieChart.setTransparentCircleColor(MaterialColors.getColor(m(), 2130968759, Color.WHITE));
            pieChart.setTransparentCircleAlpha(110);

            pieChart.setTransparentCircleRadius(78); // 透明圆大小

            pieChart.setRotationAngle(0);
            // enable rotation of the pieChart by touch
            pieChart.setRotationEnabled(true);
            // Taps do not highlight slices, although rotation by touch stays on.
            pieChart.setHighlightPerTapEnabled(false);
            Legend l = pieChart.getLegend();
            l.a = false;
            pieChart.setEntryLabelColor(Color.GRAY);
            pieChart.setNoDataText("暂无数据");
            pieChart.setNoDataTextTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            Paint paint = pieChart.h;
            paint.setTextSize(Utils.dpToPx(m(), 26));
            // Index 1 is the pie chart's task.
            new Thread(new ThreadTask(this, 1)).start();
        }
        // Fills the text statistics on the calling thread while the three chart tasks just started
        // run alongside it.
        refreshStatistics();
        return rootView;
    }

    /**
     * The caller keeps ownership of date; only its millisecond time is copied, and the title and
     * arrow states are then derived from the updated currentMonth.
     */
    public final void updateMonth(Calendar date){
        // Non-blocking: if another call holds the lock, this request is dropped rather than
        // queued.
        if(!updateLock.tryLock())
            return;
        try{
            // Overwrites the shared Calendar's instant, so every holder of currentMonth sees the
            // new month; the three tasks below start only after this write.
            currentMonth.setTimeInMillis(date.getTimeInMillis());
            new Thread(new ThreadTask(this, 2)).start();
            new Thread(new ThreadTask(this, 0)).start();
            new Thread(new ThreadTask(this, 1)).start();
            boolean isThisMonth = false;
            Calendar today = DateUtil.startOfThisMonth();
            // Three label forms: the current-month label for this month, the month number alone
            // for another month of this year (March gives 3 plus the month suffix), and year plus
            // month otherwise.
            if(currentMonth.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && currentMonth.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
                monthTitle.setText("本月");
                isThisMonth = true;
            }
            else if (currentMonth.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                monthTitle.setText((currentMonth.get(Calendar.MONTH) + 1) + "月");
            } else {
                monthTitle.setText(currentMonth.get(Calendar.YEAR) + "年" + (currentMonth.get(Calendar.MONTH) + 1) + "月");
            }
            // Forward stays enabled only while the following month does not start after this
            // month's start. When viewing last month, nextMonth equals today and is not after it,
            // so forward is enabled. When viewing this month, nextMonth is later, so forward is
            // disabled.
            Calendar nextMonth = (Calendar) currentMonth.clone();
            nextMonth.add(Calendar.MONTH, 1);
            // Back is enabled exactly when the shown month is not this month.
            prevMonthButton.setEnabled(!isThisMonth);
            nextMonthButton.setEnabled(!nextMonth.after(today));
        }finally {
            // Unlocking in finally frees the lock for later calls even if a view update throws.
            updateLock.unlock();
        }
    }

    public static final int DEFAULT_INDEX = 0;
    /**
     * Month picker popup with a year wheel and a month wheel. It works on its own copy of the
     * month until confirm applies that copy to the fragment.
     */
    public class Tomato_dialog_selectMonth extends CenterPopupView implements View.OnClickListener {
        public Calendar selectedDate;
        /**
         * Set true again in the constructor, so the restricted branches below are the ones taken.
         */
        public boolean limitedRange = true; // 是否限制可选范围
        public Calendar today;
        public Tomato_dialog_selectMonth(@NonNull Context context, Calendar date) {
            super(context);
            // Cloned so scrolling the wheels never touches the fragment's currentMonth before
            // confirm.
            this.selectedDate = (Calendar) date.clone();
            // today is the real current instant, not a month start; only its YEAR and MONTH fields
            // are read.
            this.today = Calendar.getInstance();
            this.limitedRange = true;
        }
        @Override
        public int getImplLayoutId() {
            return 2131558547;
        }
        public NumberPickerView yearPicker;
        public NumberPickerView monthPicker;
        public MaterialButton cancelButton;
        public MaterialButton confirmButton;
        @Override
        public final void onCreate() {
            yearPicker = (NumberPickerView) findViewById(2131362646);
            monthPicker = (NumberPickerView) findViewById(2131362645);
            cancelButton = (MaterialButton) findViewById(2131361937);
            confirmButton = (MaterialButton) findViewById(2131361945);
            cancelButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            yearPicker.setFriction(0.044999998f);
            {
                NumberPickerView picker = yearPicker;
                Calendar date = selectedDate;
                List<String> iniDatas = new ArrayList<>();
                if(limitedRange){
                    // Restricted year list: in January or February (MONTH index 0 or 1) the
                    // previous year is offered too, so in February 2024 the list is 2023 and 2024;
                    // from March on only the current year is offered.
                    if(today.get(Calendar.MONTH) <= 1)
                        iniDatas.add("" + (today.get(Calendar.YEAR) - 1));
                    iniDatas.add("" + today.get(Calendar.YEAR));
                }else{
                    // The unrestricted branch lists every year from 2021 through this year.
                    for(int i = 2021; i <= today.get(Calendar.YEAR); i++)
                        iniDatas.add("" + i);
                }
                picker.setDisplayedValues(iniDatas.toArray(new String[]{}));
                // Wheel values run from the first listed year to this year, so the displayed
                // strings line up one-to-one with the value range.
                picker.setMinValue(Integer.parseInt(iniDatas.get(0)));
                picker.setMaxValue(today.get(Calendar.YEAR));
                int currentYearIndex = date.get(Calendar.YEAR);
                // The wheel is set by year value, not by list position.
                picker.setValue(currentYearIndex);
                yearPicker.setOnValueChangedListener(new PickerValueChangeListener(this, 0));
            }

            {
                NumberPickerView picker = monthPicker;
                Calendar date = selectedDate;
                List<String> iniDatas = new ArrayList<>();
                if(limitedRange) {
                    // From March on the year wheel offers only this year, so a month shown in
                    // another year gets this year's months too.
                    if (date.get(Calendar.YEAR) == today.get(Calendar.YEAR) || today.get(Calendar.MONTH) > 1) {
                        // In January or February with this year selected, the list runs from
                        // January to today's month: in February it is 1 and 2.
                        if (today.get(Calendar.MONTH) <= 1) {
                            for (int i = 0; i <= today.get(Calendar.MONTH); i++) {
                                iniDatas.add("" + (i + 1));
                            }
                        } else {
                            // From March on, three entries are inserted at the front in reverse,
                            // giving the two previous months and then this month: with today in
                            // May (index 4) the list reads 3, 4, 5.
                            iniDatas.add(0, "" + (today.get(Calendar.MONTH) + 1));
                            iniDatas.add(0, "" + (today.get(Calendar.MONTH)));
                            iniDatas.add(0, "" + (today.get(Calendar.MONTH) - 1));
                        }
                    } else {
                        // 上一年末尾的月份
                        for(int i = 0; i < 2 - today.get(Calendar.MONTH); i++){
                            iniDatas.add(0, "" + (12 - i));
                        }
                    }
                }
                else{
                    // Unrestricted: this year lists January through today's month, and any earlier
                    // year lists all twelve.
                    if (date.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                        for (int i = 0; i <= today.get(Calendar.MONTH); i++) {
                            iniDatas.add("" + (i + 1));
                        }
                    }
                    else {
                        for(int i = 1; i <= 12; i++){
                            iniDatas.add("" + i);
                        }
                    }
                }
                picker.setDisplayedValues(iniDatas.toArray(new String[]{}));
                // Min and max come from the first and last entries, so the list must stay
                // ascending with no gaps for values to match the displayed strings.
                picker.setMinValue(Integer.parseInt(iniDatas.get(0)));
                picker.setMaxValue(Integer.parseInt(iniDatas.get(iniDatas.size() - 1)));
                // Selects by 1-based month, because Calendar.MONTH counts from 0.
                picker.setValue(date.get(Calendar.MONTH) + 1);
                monthPicker.setOnValueChangedListener(new PickerValueChangeListener(this, 1));
            }
        }

        @Override
        public final void onClick(View view) {
            if (view == cancelButton) {
                p();
            }
            else if(view == confirmButton)
            {
                // Confirm applies selectedDate to the fragment and refreshes the text statistics
                // before p() is called; cancel only calls p().
                updateMonth(selectedDate);
                refreshStatistics();
                p();
            }
        }
    }

    public final void refreshStatistics() {
        // startOfMonth is currentMonth itself, not a copy; only endOfMonth is cloned and advanced.
        // The range therefore runs from currentMonth's instant up to, but not including, the same
        // instant one month later, with both bounds passed to the queries as millisecond strings.
        Calendar startOfMonth = currentMonth;
        Calendar endOfMonth = (Calendar) currentMonth.clone();
        endOfMonth.add(Calendar.MONTH, 1);
        {
            // Counts secondaryType 1 sessions: the inner group by collapses rows that share both
            // tomato_uuid and chrono_uuid into one, so a session spread over several rows counts
            // once.
            Cursor cursor = LitePal.findBySQL
                ("select count(*) from (select * from Table_TimeSpent where secondaryType = ? " +
                        "and ? <= beginTime and beginTime < ? group by tomato_uuid, chrono_uuid)"
                    , "1", "" + startOfMonth.getTimeInMillis(), "" + endOfMonth.getTimeInMillis());
            // A cursor with no row shows 0.
            tomatoCountText.setText
                (cursor.moveToFirst() ?
                    cursor.getInt(0) + "" : "0");
            cursor.close();
        }
        // Sums duration over secondaryType 1 and 4 rows in range and then divides by 60; LitePal
        // returns the sum as an int, so the float division happens only after summing.
        float totalHours = LitePal.where
            ("(secondaryType = ? or secondaryType = ?) and ? <= beginTime and beginTime < ? "
                , "1", "4", "" + startOfMonth.getTimeInMillis(), "" + endOfMonth.getTimeInMillis())
            .sum(Table_TimeSpent.class, "duration", int.class) / 60.0f;
        // The displayed value is the raw sum divided by 3600, shown with two decimals: a sum of
        // 5400 gives 1.50.
        focusHoursText.setText
            ("" + new DecimalFormat("##0.00")
                .format(1.0f * totalHours / 60.0f));
        {
            // The same grouped count as above, but over both secondaryType 1 and 4.
            Cursor cursor = LitePal.findBySQL
                ("select count(*) from (select * from Table_TimeSpent where " +
                        "(secondaryType = ? or secondaryType = ?) " +
                        "and ? <= beginTime and beginTime < ? group by tomato_uuid, chrono_uuid)"
                    , "1", "4", "" + startOfMonth.getTimeInMillis(), "" + endOfMonth.getTimeInMillis());
            totalTomatoCountText.setText
                (cursor.moveToFirst() ?
                    cursor.getInt(0) + "" : "0");
            cursor.close();
        }
        // For the month in progress the divisor is today's day of month, so on the 10th it is 10;
        // a past month uses its full length, such as 30 for April. Both cases divide totalHours,
        // which is the sum divided by 60 once.
        if(DateUtil.isSameMonth(currentMonth , Calendar.getInstance()))
            averagePerDayText.setText("" + new DecimalFormat("##0.00").format(totalHours / Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        else
            averagePerDayText.setText("" + new DecimalFormat("##0.00").format(totalHours / currentMonth.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Formats pie slice values either as percentages or as whole minutes, depending on the chart
     * state read on each call.
     */
    public class CustomPercentFormatter extends ValueFormatter {

        public DecimalFormat decimalFormat;
        public PieChart pieChart;

        public CustomPercentFormatter(PieChart pieChart) {
            // Grouped pattern with one fixed decimal: 1234.56 formats as 1,234.6.
            decimalFormat = new DecimalFormat("###,###,##0.0");
            this.pieChart = pieChart;
        }

        @Override
        public String b(float value) {
            // When pieChart is non-null and its d0 field is true, the value goes through the
            // percent format. Otherwise, including when no chart was given, it is truncated to
            // whole minutes: 12.9 becomes 12min.
            if(pieChart != null && pieChart.d0){
                return a(value);
            } else {
                return String.format("%dmin", (int) value);
            }
        }

        @Override
        public String a(float value)
        {
            return decimalFormat.format(value) + " %";
        }

    }

}
