/*
 * Builds a white-card share poster for one day: a cover image, a colored mask, a title, a date,
 * and a duration with its unit. onViewInflated fills these from the dayInfo and calendar supplied
 * by AbstractDayFragment, and then attaches a click listener to each part. The cover and the mask
 * open option sheets, while the card, date, title, duration and unit open editors handled by
 * separate listener classes. setDayDateFormat and refreshBackground are the methods those editors
 * use to redraw the date and the cover.
 */
package com.valrovia.todo.Days.fragment;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.ibm.icu.util.ChineseCalendar;
import com.valrovia.todo.R;

import app.callback.EventRouter;
import dates.DateUtils;
import app.day.DurationInfo;
import lunar.BaseItemType;
import model.OptionItem;
import app.ui2.ItemChooseSheet;
import app.toolkit.ValueArrays;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 白色卡片海报页
 */
public class DayPosterFragment extends AbstractDayFragment {
    public static final int DEFAULT_VALUE = 0;
    public View view_poster, frameView;
    public View maskView;
    /**
     * Stays null until onViewInflated reads the mask's starting color from the layout.
     */
    public Integer backgroundColor = null;
    /** Index of the date format shown, as in day_date_format_values. */
    public int dateFormatIndex;
    public TextView titleText, tvDate, durationText, unitText;
    public AppCompatImageView coverImage;
    public View card_cover;
    /**
     * The patterns give four-digit years and two-digit months and days; chineseDateFormat adds 年,
     * 月 and 日 after each part, and dateFormat separates the parts with dots.
     */
    public final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    @Override
    public final void initView() {
        coverImage = (AppCompatImageView) findView(R.id.iv_cover);
        maskView = findView(R.id.mask_background);
        view_poster = findView(R.id.view_card);
        frameView = findView(R.id.frame_card);
        card_cover = findView(R.id.cover);
        titleText = (TextView) findView(R.id.tv_title);
        tvDate = (TextView) findView(R.id.tv_date);
        durationText = (TextView) findView(R.id.tv_duration);
        unitText = (TextView) findView(R.id.tv_unit);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_day_share_whiteposter;
    }

    @Override
    public final void onViewInflated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onViewInflated(inflater, container, savedInstanceState);
        //遮罩的初始颜色
        backgroundColor = ((ColorDrawable) maskView.getBackground()).getColor();
        //绑定控件的数据
        refreshBackground();
        // The cover sheet offers a single option, id "0", which is handled by
        // WhiteCardPickListener.
        List<OptionItem> options = Collections.singletonList(new OptionItem("0", "更换封面"));
        //初始化选项
        ItemChooseSheet chooseSheet = new ItemChooseSheet(requireContext(), options);
        chooseSheet.itemListener = new WhiteCardPickListener(this);
        //点击封面打开底部菜单
        coverImage.setDrawingCacheEnabled(true);
        coverImage.setOnClickListener(new TipAndShowClickListener(chooseSheet));
        //遮罩
        maskView.setBackgroundColor(backgroundColor);
        maskView.setVisibility(View.VISIBLE);
        //点击遮罩打开底部菜单
        ArrayList<OptionItem> options_mask = new ArrayList<OptionItem>(2);
        // The mask sheet uses option ids "1" for transparency and "2" for color.
        options_mask.add(new OptionItem("1", "调整遮罩透明度"));
        options_mask.add(new OptionItem("2", "更换遮罩颜色"));
        ItemChooseSheet chooseSheet_mask = new ItemChooseSheet(requireContext(), options_mask);
        chooseSheet_mask.itemListener = new EventRouter(14, this);
        maskView.setOnClickListener(new ShowDialogClickListener2(chooseSheet_mask));
        //日期
        tvDate.setText(dayInfo.lunar ? BaseItemType.formatLunarDate((ChineseCalendar) dayInfo.computeDate) : String.format("%s %s", dateFormat.format(calendar.getTime()), DateUtils.getWeekText(calendar.get(Calendar.DAY_OF_WEEK))));
        //时长
        DurationInfo info = app.days.adapter.DayAdapter.buildDuration(dayInfo);
        // Only the exact text "今天" is replaced, with "just today"; any other count is shown
        // unchanged.
        durationText.setText(TextUtils.equals((CharSequence) info.second, "今天") ? "just today" : (CharSequence) info.second);
        // A unit of "天" becomes "days", and every other unit is blanked. For example, a second of
        // "12" and a third of "天" show "12" and "days".
        unitText.setText(TextUtils.equals((CharSequence) info.third, "天") ? "days" : "");
        titleText.setText(dayInfo.title + info.first);
        //自定义样式
        view_poster.setOnClickListener(new CardStyleClickListener(this));
        //自定义日期格式
        tvDate.setOnClickListener(new DateFormatClickListener2(this));
        //标题编辑
        titleText.setOnClickListener(new SubtitleInputClickListener(this));
        //自定义时长格式
        durationText.setOnClickListener(new DayCountInputClickListener(this));
        //点击单位，输入单位文本
        unitText.setOnClickListener(new CustomUnitInputClickListener(this));
    }

    /** Shows the date in the format of day_date_format_values at index; 3 is the lunar date. */
    public final void setDayDateFormat(int index) {
        // All four formats read the same instant from calendar.
        java.util.Date time = calendar.getTime();
        switch (index) {
            case 0:
                tvDate.setText(chineseDateFormat.format(time));
                break;
            case 1:
                tvDate.setText(dateFormat.format(time));
                break;
            case 2:
                // Case 2 appends getWeekName, which is a different helper from the getWeekText
                // used when the poster is first built.
                tvDate.setText(String.format("%s %s", chineseDateFormat.format(time), DateUtils.getWeekName(calendar.get(Calendar.DAY_OF_WEEK))));
                break;
            default:
                // Any index other than 0, 1 or 2, negatives included, lands here. The lunar date
                // is computed from calendar's time rather than from dayInfo.computeDate.
                tvDate.setText(BaseItemType.formatLunarDate(new ChineseCalendar(time)));
        }
    }

    /** Draws the cover again: the picked image, or else the day's gradient. */
    public final void refreshBackground() {
        if (coverPath != null) { //封面是否存在
            Glide.with(this).load(coverPath).into(coverImage);
        } else {
            // Without a picked cover, the day's gradientColors are parsed and drawn from top to
            // bottom, and Glide loads that Drawable into the cover.
            Glide.with(this).load(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ValueArrays.parseColors(dayInfo.gradientColors))).into(coverImage);
        }
    }
}
