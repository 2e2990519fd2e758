/*
 * Builds the glass poster share card: a blurred copy of the cover, or of the day's gradient, fills
 * the background, a tinted mask sits above it, and a card shows the title, date and duration.
 * initView binds the views. onViewInflated then loads the cover, wires each view to an option
 * sheet or an input listener, and calls refreshBackground. coverPath, blurRadius and maskColor
 * hold the state that refreshBackground reads, and the slider and pick listeners also write
 * blurRadius and maskColor.
 */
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
import app.dispatch.CallbackDispatcher;
import lunar.BaseItemType;
import model.OptionItem;
import app.ui2.ItemChooseSheet;
import app.toolkit.ValueArrays;
import com.bumptech.glide.Glide;

public class GlassPosterFragment extends AbstractDayFragment {
	/**
	 * Zero, assigned in the static block; GlassPosterPickListener reads it.
	 */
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
	 * Radius passed to BlurTransformation for the background; SliderChangeListener overwrites it
	 * as its slider moves.
	 */
	public float blurRadius = 25.0F;
	/**
	 * Null until a mask color is known. refreshBackground then takes one from the cover's palette,
	 * or uses white when there is no cover, and later refreshes reuse the stored color.
	 */
	public Integer maskColor = null;
	/**
	 * Fades backgroundImage from transparent to opaque. It is created in onViewInflated, so
	 * onHiddenChanged relies on that having run first.
	 */
	public ObjectAnimator fadeAnimator;

	/**
	 * Both formats use the default locale and time zone. The long format appears only in the date
	 * option sheet.
	 */
	public final SimpleDateFormat longDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
	public final SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy.MM.dd");

	static {
		DEFAULT_INDEX = 0;
	}

	@Override
	public final void onHiddenChanged(boolean fadein) {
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

		// The fade lasts 390 ms. The blur request listener in refreshBackground also starts it
		// once the blurred cover is ready.
		fadeAnimator = ObjectAnimator.ofFloat(backgroundImage, "alpha", 0f, 1f).setDuration(390);

		// An empty path counts as no cover here, as in refreshBackground.
		if (!TextUtils.isEmpty(coverPath)) {
			Glide.with(this).load(coverPath).into(coverImage);
		} else {
			// Without a cover, the day's gradient colors are drawn top to bottom into the cover
			// view.
			Glide.with(this)
					.load(new GradientDrawable(
							GradientDrawable.Orientation.TOP_BOTTOM,
							ValueArrays.parseColors(dayInfo.gradientColors)
					))
					.into(coverImage);
		}

		// The cover sheet has one entry, "Change cover" (更换封面), and GlassPosterPickListener opens
		// the gallery whichever entry is chosen.
		List<OptionItem> list1 = Collections.singletonList(new OptionItem("0", "更换封面"));
		ItemChooseSheet coverDialog = new ItemChooseSheet(requireContext(), list1);
		coverDialog.itemListener = new GlassPosterPickListener(this);
		coverImage.setDrawingCacheEnabled(true);
		// The sheet is built once here and reused on every tap of the cover.
		coverImage.setOnClickListener(new ShowDialogClickListener4(coverDialog));

		// Runs after fadeAnimator exists, because a successful blurred load starts it.
		refreshBackground();

		// Mask options with ids "0" to "2": blur radius, mask opacity and mask color. The choice
		// goes to a CallbackDispatcher of kind 13 that is bound to this fragment.
		ArrayList<OptionItem> list = new ArrayList<>(3);
		list.add(new OptionItem("0", "调整模糊半径"));
		list.add(new OptionItem("1", "调整遮罩透明度"));
		list.add(new OptionItem("2", "更换遮罩颜色"));

		ItemChooseSheet dialog = new ItemChooseSheet(requireContext(), list);
		dialog.itemListener = new CallbackDispatcher(13, this);

		maskView.setOnClickListener(new ShowDialogClickListener(dialog));

		// Lunar days show computeDate as a lunar date. Other days show the dotted short date plus
		// the weekday name, where 7 is Calendar.DAY_OF_WEEK.
		dateText.setText(dayInfo.lunar ? BaseItemType.formatLunarDate((ChineseCalendar) dayInfo.computeDate) :
				String.format("%s %s", shortDateFormat.format(calendar.getTime()), DateUtils.weekdayName(calendar.get(7))));
		DurationInfo durationInfo = app.days.adapter.DayAdapter.buildDuration(dayInfo);
		// durationInfo.second holds the count text and third holds the unit. "今天" (today) is shown
		// as "just today".
		CharSequence duration = (CharSequence) durationInfo.second;
		durationText.setText(TextUtils.equals(duration, "今天") ? "just today" : duration);
		// Only the unit "天" (days) maps to "days"; any other unit leaves the unit text empty.
		unitText.setText(TextUtils.equals((CharSequence) durationInfo.third, "天") ? "days" : "");

		// durationInfo.first is appended straight after the title, with no separator.
		titleText.setText(dayInfo.title + (String) durationInfo.first);
		// The card and date listeners build their option lists at tap time, so the labels reflect
		// the current border state and calendar.
		cardView.setOnClickListener(new ShowCardOptionsListener(this));
		dateText.setOnClickListener(new ShowDateFormatOptionsListener(this));
		titleText.setOnClickListener(new TitleInputClickListener(this));
		durationText.setOnClickListener(new CustomDaysInputClickListener(this));
		unitText.setOnClickListener(new UnitInputClickListener(this));
	}

	public final void refreshBackground() {
		// With a cover, the image is decoded as a bitmap, blurred by blurRadius and cached on disk
		// with DiskCacheStrategy.ALL.
		if (!TextUtils.isEmpty(coverPath)) {
			com.bumptech.glide.RequestBuilder coverRequest = (com.bumptech.glide.RequestBuilder) Glide.with(this)
					.asBitmap()
					.load(coverPath)
					.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
			com.bumptech.glide.RequestBuilder blurRequest = ((com.bumptech.glide.RequestBuilder) coverRequest
					.transform(new BlurTransformation(blurRadius)))
					.listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
						@Override
						public boolean onLoadFailed(@androidx.annotation.Nullable com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
							return false;
						}

						@Override
						public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
							fadeAnimator.start();
							return false;
						}
					});

			// The custom target only calls setImageBitmap. Its empty onLoadCleared means the view
			// keeps the last bitmap.
			blurRequest.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
				@Override
				public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
				}
				@Override
				public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
					Bitmap bitmap = (Bitmap) resource;
					backgroundImage.setImageBitmap(bitmap);
				}
			});
		} else {
			// Without a cover, the gradient is blurred straight into backgroundImage. No listener
			// is set here, so the fade does not start in this branch.
			com.bumptech.glide.RequestBuilder r = (com.bumptech.glide.RequestBuilder) Glide.with(this)
					.load(new GradientDrawable(
							GradientDrawable.Orientation.TOP_BOTTOM,
							ValueArrays.parseColors(dayInfo.gradientColors)
					))
					.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
			r = (com.bumptech.glide.RequestBuilder) r.transform(new BlurTransformation(blurRadius));

			r.into(backgroundImage);
		}

		// A null maskColor means no color has been chosen or derived yet.
		if (maskColor == null) {
			if (!TextUtils.isEmpty(coverPath)) {
				// A second load of the cover, this one unblurred, feeds the palette, so the mask
				// color comes from the cover's own colors.
				final com.bumptech.glide.RequestBuilder<Bitmap> rB = Glide.with(this).asBitmap().load(coverPath);
				rB.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
					@Override
					public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
					}
					@Override
					public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
						Bitmap bitmap = (Bitmap) resource;
						// The dispatcher's palette callback fills the fragment's mask.
						androidx.palette.graphics.Palette.from(bitmap)
								.generate(new CallbackDispatcher(10, GlassPosterFragment.this));
					}
				});
			} else {
				// Storing white means later calls take the else branch and skip this work.
				maskColor = Color.WHITE;
				maskView.setBackgroundColor(maskColor);
				maskView.setVisibility(View.VISIBLE);
			}
		} else {
			// A known color is reapplied and the mask shown, for example after
			// GlassPosterPickListener has stored a picked color.
			maskView.setBackgroundColor(maskColor);
			maskView.setVisibility(View.VISIBLE);
		}
	}
}
