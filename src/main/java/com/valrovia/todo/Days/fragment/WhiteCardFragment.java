/*
 * Builds the white card share layout: a cover image, a colored mask, and a card with the title,
 * date and duration. initView binds the views, and onViewInflated fills them from dayInfo and
 * attaches the option sheets and input listeners. WhiteCardCoverCallback later sets coverPath and
 * reuses maskColor.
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

import com.ibm.icu.util.ChineseCalendar;
import com.valrovia.todo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.day.DurationInfo;
import app.callback.EventRouter;
import lunar.BaseItemType;
import model.OptionItem;
import app.ui2.ItemChooseSheet;
import app.toolkit.ValueArrays;
import com.bumptech.glide.Glide;

public class WhiteCardFragment extends AbstractDayFragment {
	public static final int DEFAULT_INDEX;
	public AppCompatImageView coverImage;
	public View maskView;
	public View cardView;
	public View frameView;
	public TextView titleText;
	public TextView dateText;
	public TextView durationText;
	/**
	 * Set from the layout's mask background in onViewInflated, and read back when a new cover is
	 * picked.
	 */
	public Integer maskColor = null;
	/**
	 * Default-locale format used for the date text and the date option sheet.
	 */
	public final SimpleDateFormat longDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
	public final SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy.MM.dd");

	static {
		DEFAULT_INDEX = 0;
	}

	@Override
	public final int getLayoutRes() {
		return R.layout.fragment_day_share_whitecard;
	}

	@Override
	public final void initView() {
		maskView = findView(R.id.mask_background);
		coverImage = (AppCompatImageView) findView(R.id.iv_cover);
		titleText = (TextView) findView(R.id.tv_title);
		dateText = (TextView) findView(R.id.tv_date);
		durationText = (TextView) findView(R.id.tv_duration);
		cardView = findView(R.id.view_card);
		frameView = findView(R.id.frame_card);
	}

	@Override
	public final void onViewInflated(LayoutInflater inflater, ViewGroup container, Bundle view) {
		super.onViewInflated(inflater, container, view);
		// The cast needs mask_background to have a plain color background in the layout. That
		// color becomes the starting maskColor.
		ColorDrawable background = (ColorDrawable) maskView.getBackground();
		maskColor = background.getColor();

		// Only a null path counts as no cover here; an empty string is passed to Glide as it is.
		if (coverPath != null) {
			Glide.with(this)
					.load(coverPath)
					.into(coverImage);
		} else {
			// Without a cover, the day's gradient colors fill the cover view, drawn top to bottom.
			Glide.with(this)
					.load(new GradientDrawable(
							GradientDrawable.Orientation.TOP_BOTTOM,
							ValueArrays.parseColors(dayInfo.gradientColors)
					))
					.into(coverImage);
		}

		// A "Change cover" sheet with one entry, built once; ColorAndCoverPickListener handles the
		// choice.
		List<OptionItem> list1 = Collections.singletonList(new OptionItem("0", "更换封面"));
		ItemChooseSheet dialog = new ItemChooseSheet(requireContext(), list1);
		dialog.itemListener = new ColorAndCoverPickListener(this);

		coverImage.setDrawingCacheEnabled(true);
		coverImage.setOnClickListener(new ShowColorDialogListener(dialog));

		// Repaints the mask with the color it already had and makes it visible.
		maskView.setBackgroundColor(maskColor);
		maskView.setVisibility(View.VISIBLE);

		// Ids "1" and "2" match the opacity and color entries of the glass poster's mask sheet,
		// which adds "0" for blur. The choice goes to an EventRouter of kind 12.
		ArrayList<OptionItem> list = new ArrayList<>(2);
		list.add(new OptionItem("1", "调整遮罩透明度"));
		list.add(new OptionItem("2", "更换遮罩颜色"));

		ItemChooseSheet dialog2 = new ItemChooseSheet(requireContext(), list);
		dialog2.itemListener = new EventRouter(12, this);

		maskView.setOnClickListener(new ShowBorderDialogListener(dialog2));

		titleText.setText(dayInfo.title);
		// Lunar days show computeDate as a lunar date. Other days show the long date of
		// computeDate rather than of calendar.
		dateText.setText(dayInfo.lunar ? BaseItemType.formatLunarDate((ChineseCalendar) dayInfo.computeDate) :
				longDateFormat.format(dayInfo.computeDate.getTime()));
		DurationInfo duration = app.days.adapter.DayAdapter.buildDuration(dayInfo);
		CharSequence state = (CharSequence) duration.first;
		// An empty first part shows second alone. Otherwise the count, unit and a suffix are
		// joined, with "已过" (passed) giving "前" (ago) and anything else giving "后" (after). For
		// example, first "已过", second "12" and third "天" give "12天前".
		if (TextUtils.equals(state, "")) {
			durationText.setText((CharSequence) duration.second);
		} else {
			durationText.setText((String) duration.second + (String) duration.third + (TextUtils.equals(state, "已过") ? "前" : "后"));
		}

		// The date, title and duration listeners hold this fragment and read its fields when
		// tapped.
		cardView.setOnClickListener(new CardBorderOptionsClickListener(this));
		dateText.setOnClickListener(new ShowDateFormatListener(this));
		titleText.setOnClickListener(new CustomTitleClickListener(this));
		durationText.setOnClickListener(new DayUnitClickListener(this));
	}
}
