/*
 * Builds the shareable day card. After the base class loads the day, it shows the cover, or a
 * gradient from the day's colors, with a blurred copy as a fading-in background, a mask color and
 * the title, date and duration texts. Each area gets a click handler that opens a sheet or dialog,
 * and those handlers reach back into this fragment's public views and fields. refreshBackground is
 * the one place that redraws background and mask from coverPath, blurRadius and maskColor.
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

import app.callback.EventRouter;
import app.callback.ListenerDispatcher;
import app.day.Day;
import app.day.DurationInfo;
import app.toolkit.ValueArrays;
import app.ui2.ItemChooseSheet;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ibm.icu.util.ChineseCalendar;
import com.valrovia.todo.R;
import glide.BlurTransformation;
import model.OptionItem;
import lunar.BaseItemType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DayShareFragment extends AbstractDayFragment {

    /**
     * Border frame; CardOptionsClickListener reads its visibility to label the border toggle.
     */
    public View frameCard;
    public View cardView;
    public AppCompatImageView backgroundImage;
    public AppCompatImageView coverImage;
    public View maskView;
    public TextView titleView;
    public TextView dateView;
    public TextView durationView;

    /**
     * Fades backgroundImage from alpha 0 to 1 over 390 ms; it is created in onViewInflated, so
     * onHiddenChanged depends on inflation having run first.
     */
    public ObjectAnimator fadeAnimator;
    /**
     * Default blur radius, used by every refreshBackground call.
     */
    public float blurRadius = 25f;
    /**
     * Null means no mask color has been chosen yet. refreshBackground then derives one from the cover, or
     * uses white when there is no cover.
     */
    public Integer maskColor = null;
    /**
     * Formats the date text and the date previews; a pattern-only SimpleDateFormat uses the
     * default locale.
     */
    public final SimpleDateFormat longDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    public final SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy.MM.dd");


    public static final int DEFAULT_STYLE;

    static {
        DEFAULT_STYLE = 0;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Showing the fragment replays the fade from transparent; hiding calls end, which jumps to
        // the final alpha of 1.
        if (!hidden) {
            fadeAnimator.start();
        } else {
            fadeAnimator.end();
        }
    }

    @Override
    public final void initView() {
        backgroundImage = (AppCompatImageView) findView(R.id.iv_background);
        maskView = findView(R.id.mask_background);
        coverImage = (AppCompatImageView) findView(R.id.iv_cover);
        titleView = (TextView) findView(R.id.tv_title);
        dateView = (TextView) findView(R.id.tv_date);
        durationView = (TextView) findView(R.id.tv_duration);
        cardView = findView(R.id.view_card);
        frameCard = findView(R.id.frame_card);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_day_share_glasscard;
    }

    @Override
    public final void onViewInflated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, because it fills dayInfo, calendar and coverPath, and everything below
        // reads them.
        super.onViewInflated(inflater, container, savedInstanceState);
        // 动态效果
        fadeAnimator = ObjectAnimator.ofFloat(backgroundImage, "alpha", 0f, 1f).setDuration(390);

        // 加载封面
        if (!TextUtils.isEmpty(coverPath)) {
            // A non-empty coverPath is shown as is; otherwise the day's gradientColors become a
            // top-to-bottom gradient.
            Glide.with(this).load(coverPath).into(coverImage);
        } else {
            GradientDrawable drawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    ValueArrays.parseColors(dayInfo.gradientColors));
            Glide.with(this).load(drawable).into(coverImage);
        }

        // 封面点击监听
        List<OptionItem> coverItems = Collections.singletonList(new OptionItem("0", "更换封面"));
        // Built once here and reused for every tap on the cover.
        ItemChooseSheet coverDialog = new ItemChooseSheet(requireContext(), coverItems);
        coverDialog.itemListener = new ListenerDispatcher(9, this);

        coverImage.setDrawingCacheEnabled(true);
        coverImage.setOnClickListener(new ShowDialogListener(coverDialog));

        // Needs only coverPath, blurRadius and maskColor, so it can run before the mask sheet and
        // the text views are set up.
        refreshBackground();

        // 蒙版点击监听
        ArrayList<OptionItem> maskItems = new ArrayList<>(3);
        maskItems.add(new OptionItem("0", "调整模糊半径"));
        maskItems.add(new OptionItem("1", "调整遮罩透明度"));
        maskItems.add(new OptionItem("2", "更换遮罩颜色"));
        ItemChooseSheet maskDialog = new ItemChooseSheet(requireContext(), maskItems);
        // The options "0" to "2" cover blur radius, mask opacity and mask color, and
        // PosterOptionListener handles them.
        maskDialog.itemListener = new PosterOptionListener(this);
        maskView.setOnClickListener(new ShowOptionsListener(maskDialog));


        // 填充数据
        titleView.setText(dayInfo.title);
        Day day = dayInfo;
        TextView dateView = this.dateView;
        // Lunar days print computeDate through the lunar formatter, which needs computeDate to be
        // a ChineseCalendar; other days use the long pattern.
        dateView.setText(day.lunar ? BaseItemType.formatLunarDate((ChineseCalendar) day.computeDate) :
                longDateFormat.format(day.computeDate.getTime()));
        DurationInfo durationInfo = app.days.adapter.DayAdapter.buildDuration(dayInfo);
        CharSequence state = (CharSequence) durationInfo.first;
        // An empty state means second holds the full text. Otherwise second and third are joined,
        // and "前" (before) is added when state is "已过" (passed), or "后" (after) for any other
        // state: second "3", third "天" and state "已过" give "3天前".
        if (TextUtils.equals(state, "")) {
            durationView.setText((CharSequence) durationInfo.second);
        } else {
            durationView.setText(new StringBuilder()
                    .append((String) durationInfo.second)
                    .append((String) durationInfo.third)
                    .append(TextUtils.equals(state, "已过") ? "前" : "后")
                    .toString());
        }

        // 卡片样式点击监听
        cardView.setOnClickListener(new CardOptionsClickListener(this));

        // 日期样式点击监听
        dateView.setOnClickListener(new DateFormatClickListener(this));

        // 标题点击监听
        titleView.setOnClickListener(new TitleEditClickListener(this));

        // 计时点击监听
        durationView.setOnClickListener(new LanguageOptionsClickListener(this));
    }

    /**
     * Redraws background and mask from the current coverPath, blurRadius and maskColor; it can be
     * called again after any of them changes, and each call starts new Glide loads.
     */
    public final void refreshBackground() {
        // 加载背景图片
        if (!TextUtils.isEmpty(coverPath)) {
            // Loads the cover as a bitmap, caches both source and transformed results on disk,
            // then blurs it with the current blurRadius.
            RequestBuilder<Bitmap> request = (RequestBuilder<Bitmap>) Glide.with(this)
                    .asBitmap().load(coverPath)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            RequestBuilder<Bitmap> blurred = (RequestBuilder<Bitmap>) ((RequestBuilder<Bitmap>) request
                    .transform(new BlurTransformation(blurRadius)))
                    .listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            // The fade starts only when a cover bitmap arrives; returning false
                            // lets Glide still deliver the bitmap to the target below.
                            fadeAnimator.start();
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@androidx.annotation.Nullable com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false passes the failure on to the target, whose default
                            // onLoadFailed does nothing, so backgroundImage keeps its earlier
                            // content.
                            return false;
                        }
                    });
            // A CustomTarget built without sizes requests the original size, and the bitmap is set
            // by hand in onResourceReady.
            blurred.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
                        }
                        @Override
                        public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            backgroundImage.setImageBitmap(bitmap);
                        }
                    });
        } else {
            // Without a cover, the gradient is blurred straight into backgroundImage, and no fade
            // listener is attached.
            GradientDrawable drawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    ValueArrays.parseColors(dayInfo.gradientColors));
            ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                    .load(drawable)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                    .transform(new BlurTransformation(blurRadius)))
                    .into(backgroundImage);
        }

        // 加载遮罩颜色
        if (maskColor == null) {
            // With no chosen color and a cover present, a Palette of the unblurred cover is
            // generated asynchronously and handed to an EventRouter with this fragment; maskColor
            // is not assigned here.
            if (!TextUtils.isEmpty(coverPath)) {
                RequestBuilder<Bitmap> request = Glide.with(this)
                        .asBitmap().load(coverPath);
                request.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
                            }
                            @Override
                            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                androidx.palette.graphics.Palette.from(bitmap).generate(new EventRouter(7, DayShareFragment.this));
                            }
                        });
            } else {
                // Without a cover the mask defaults to white, and that value is stored, so later
                // calls take the branch below.
                maskColor = Color.WHITE;
                maskView.setBackgroundColor(maskColor);
                maskView.setVisibility(View.VISIBLE);
            }
        } else {
            // A color already set is applied directly and the mask is made visible.
            maskView.setBackgroundColor(maskColor);
            maskView.setVisibility(View.VISIBLE);
        }
    }

}
