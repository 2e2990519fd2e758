package com.valrovia.todo.Days.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import glide.BlurTransformation;
import dates.DateUtils;
import app.day.DurationInfo;
import engine.CachePolicy;
import engine.LoadException;
import app.dispatch.CallbackDispatcher;
import executor.LoadExecutors;
import lunar.BaseItemType;
import model.OptionItem;
import palette.ThemePalette;
import request.LoadListener;
import app.ui2.ItemChooseSheet;
import target.LoadTarget;
import app.toolkit.ValueArrays;

/**
 * Share card with a blurred copy of the cover as background and a tinted mask over it.
 */
public class GlassPosterFragment extends AbstractDayFragment {
	public static final int DEFAULT_INDEX;
	public AppCompatImageView backgroundImage;
	public AppCompatImageView coverImage;
	public View maskView;
	public View cardView;
	public View frameView;
	public View coverView;
	public TextView titleText;
	public TextView dateText;
	public TextView durationText;
	public TextView unitText;
	/**
	 * Blur radius used by refreshBackground; slider kind 0 overwrites it.
	 */
	public float blurRadius = 25.0F;
	/**
	 * Null means no mask color has been chosen yet. refreshBackground then derives one from the
	 * cover, or falls back to white.
	 */
	public Integer maskColor = null;
	public ObjectAnimator fadeAnimator;

	public final SimpleDateFormat longDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
	public final SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy.MM.dd");

	static {
		DEFAULT_INDEX = 0;
	}

	@Override
	public final void C(boolean fadein) {
		if (!fadein) {
			fadeAnimator.start();
		} else {
			fadeAnimator.end();
		}
	}

	@Override
	public final int getLayoutRes() {
		return R.layout.fragment_day_share_glassposter;
	}

	@Override
	public final void initView() {
		backgroundImage = (AppCompatImageView) findView(R.id.iv_background);
		coverImage = (AppCompatImageView) findView(R.id.iv_cover);
		maskView = findView(R.id.mask_background);
		cardView = findView(R.id.view_card);
		frameView = findView(R.id.frame_card);
		coverView = findView(R.id.cover);

		titleText = (TextView) findView(R.id.tv_title);
		dateText = (TextView) findView(R.id.tv_date);
		durationText = (TextView) findView(R.id.tv_duration);
		unitText = (TextView) findView(R.id.tv_unit);
	}

	@Override
	public final void onViewInflated(LayoutInflater inflater, ViewGroup container, Bundle view) {
		super.onViewInflated(inflater, container, view);

		// Background alpha goes from 0 to 1 over 390 ms, started when the blurred background is
		// ready.
		fadeAnimator = ObjectAnimator.ofFloat(backgroundImage, "alpha", 0f, 1f).setDuration(390);

		// An empty path passes this check, while refreshBackground treats it as no cover.
		if (coverPath != null) {
			com.bumptech.glide.b_2.g(this).o(coverPath).A(coverImage);
		} else {
			com.bumptech.glide.b_2.g(this)
					.m(new GradientDrawable(
							GradientDrawable.Orientation.TOP_BOTTOM,
							ValueArrays.parseColors(dayInfo.gradientColors)
					))
					.A(coverImage);
		}

		// Built once here; the click listener reopens the same sheet.
		List<OptionItem> list1 = Collections.singletonList(new OptionItem("0", "更换封面"));
		ItemChooseSheet coverDialog = new ItemChooseSheet(h(), list1);
		coverDialog.itemListener = new GlassPosterPickListener(this);
		coverImage.setDrawingCacheEnabled(true);
		coverImage.setOnClickListener(new ShowDialogClickListener4(coverDialog));

		refreshBackground();

		ArrayList<OptionItem> list = new ArrayList<>(3);
		list.add(new OptionItem("0", "调整模糊半径"));
		list.add(new OptionItem("1", "调整遮罩透明度"));
		list.add(new OptionItem("2", "更换遮罩颜色"));

		ItemChooseSheet dialog = new ItemChooseSheet(h(), list);
		dialog.itemListener = new CallbackDispatcher(13, this);

		maskView.setOnClickListener(new ShowDialogClickListener(dialog));

		// With lunar set, computeDate must be a ChineseCalendar or the cast throws.
		dateText.setText(dayInfo.lunar ? BaseItemType.formatLunarDate((ChineseCalendar) dayInfo.computeDate) :
				String.format("%s %s", shortDateFormat.format(calendar.getTime()), DateUtils.weekdayName(calendar.get(7))));
		DurationInfo durationInfo = androidx.activity.m_2.q(dayInfo);
		CharSequence duration = (CharSequence) durationInfo.second;
		// "今天" (today) is shown as "just today". The unit "天" becomes "days", and any other unit
		// is blanked.
		durationText.setText(TextUtils.equals(duration, "今天") ? "just today" : duration);
		unitText.setText(TextUtils.equals((CharSequence) durationInfo.third, "天") ? "days" : "");

		// The first duration part is appended directly to the title.
		titleText.setText(dayInfo.title + (String) durationInfo.first);
		cardView.setOnClickListener(new ShowCardOptionsListener(this));
		dateText.setOnClickListener(new ShowDateFormatOptionsListener(this));
		titleText.setOnClickListener(new TitleInputClickListener(this));
		durationText.setOnClickListener(new CustomDaysInputClickListener(this));
		unitText.setOnClickListener(new UnitInputClickListener(this));
	}

	/**
	 * Reloads the background and mask from coverPath, blurRadius and maskColor; call it after any
	 * of them changes.
	 */
	public final void refreshBackground() {
		// With no cover (null or empty), the day's gradient is blurred instead, with the same
		// radius.
		if (!TextUtils.isEmpty(coverPath)) {
			com.bumptech.glide.m_2 coverRequest = (com.bumptech.glide.m_2) com.bumptech.glide.b_2.g(this)
					.h()
					.D(coverPath)
					.d(CachePolicy.DEFAULT);
			com.bumptech.glide.m_2 blurRequest = ((com.bumptech.glide.m_2) coverRequest
					.p(new BlurTransformation(blurRadius), true))
					.u(new LoadListener<Bitmap>() {
						@Override
						public final boolean onFailed(LoadException e) {
							return false;
						}

						@Override
						public final boolean onReady(Object resource) {
							// The fade runs only on success; on failure the background keeps its
							// current alpha.
							fadeAnimator.start();
							return false;
						}
					});

			blurRequest.B(new LoadTarget<Bitmap>() {
				@Override
				public final void onResourceReady(Object resource) {
					Bitmap bitmap = (Bitmap) resource;
					backgroundImage.setImageBitmap(bitmap);
				}
			}, null, blurRequest, LoadExecutors.MAIN);
		} else {
			com.bumptech.glide.m_2 r = (com.bumptech.glide.m_2) com.bumptech.glide.b_2.g(this)
					.m(new GradientDrawable(
							GradientDrawable.Orientation.TOP_BOTTOM,
							ValueArrays.parseColors(dayInfo.gradientColors)
					))
					.d(CachePolicy.DEFAULT);
			r = (com.bumptech.glide.m_2) r.p(new BlurTransformation(blurRadius), true);

			r.A(backgroundImage);
		}

		if (maskColor == null) {
			if (!TextUtils.isEmpty(coverPath)) {
				final com.bumptech.glide.m_2<Bitmap> rB = com.bumptech.glide.b_2.g(this).h().D(coverPath);
				rB.B(new LoadTarget<Bitmap>() {
					@Override
					public final void onResourceReady(Object resource) {
						Bitmap bitmap = (Bitmap) resource;
						// Inside this anonymous class, this is the LoadTarget, not the fragment.
						new ThemePalette.ThemePaletteBuilder(bitmap)
								.generate(new CallbackDispatcher(10, this));
					}
				}, null, rB, LoadExecutors.MAIN);
			} else {
				// Without a cover there is nothing to sample, so white is stored and reused on
				// later refreshes.
				maskColor = Color.WHITE;
				maskView.setBackgroundColor(maskColor);
				maskView.setVisibility(View.VISIBLE);
			}
		} else {
			// A chosen color is reapplied as it is.
			maskView.setBackgroundColor(maskColor);
			maskView.setVisibility(View.VISIBLE);
		}
	}
}
