/*
 * Builds a poster-style share card for one day from a sharp cover image, a blurred background from
 * the same source, a colored mask, and title, year, month and day texts. initView binds the views;
 * onViewInflated then creates the fade animator, loads the images, and wires the option sheets and
 * click listeners. loadCoverImage reads coverPath, blurRadius and maskColor each time it runs,
 * falling back to the day's gradient when no cover path is set. The mask color comes from a
 * Palette of the cover unless one was set before.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valrovia.todo.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import app.callback.EventRouter;
import app.dispatch.CallbackDispatcher;
import model.OptionItem;
import app.ui2.ItemChooseSheet;
import dates.DateUtils;
import glide.BlurTransformation;
import app.toolkit.ValueArrays;

public class PosterCardFragment extends AbstractDayFragment {
    /**
     * Radius handed to BlurTransformation for the background; 25 until changed.
     */
    public float blurRadius = 25f;
    public AppCompatImageView ivBackground;
    /**
     * Fades the background's alpha from 0 to 1 over 390 ms; it is created in onViewInflated, so it
     * is null before that.
     */
    public ObjectAnimator alphaAnimator;
    public AppCompatImageView ivCover;
    public View maskBackground;
    public View viewCard;
    public View frameCard;
    public View coverView;
    public TextView tvTitle;
    public TextView tvYear;
    public TextView tvMonth;
    public TextView tvDate;
    /**
     * Null means no color is chosen yet; loadCoverImage then takes one from the cover's palette,
     * or uses white when there is no cover.
     */
    public Integer maskColor = null;

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Showing the fragment replays the fade from transparent; hiding it calls end, which jumps
        // the background to full opacity.
        if (!hidden)//显示
            this.alphaAnimator.start();
        else //隐藏
            this.alphaAnimator.end();
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_day_share_postercard;
    }

    @Override
    public final void initView() {
        // 背景图片
        ivBackground = (AppCompatImageView) findView(R.id.iv_background);
        ivCover = (AppCompatImageView) findView(R.id.iv_cover);
        // 蒙版背景
        maskBackground = findView(R.id.mask_background);

        // 卡片视图
        viewCard = findView(R.id.view_card);
        frameCard = findView(R.id.frame_card);
        coverView = findView(R.id.cover);

        // 文本内容
        tvTitle = (TextView) findView(R.id.tv_title);
        tvDate = (TextView) findView(R.id.tv_date);
        tvYear = (TextView) findView(R.id.tv_year);
        tvMonth = (TextView) findView(R.id.tv_month);
    }

    @Override
    public final void onViewInflated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onViewInflated(inflater, container, savedInstanceState);
        // 初始化属性动画
        alphaAnimator = ObjectAnimator.ofFloat(ivBackground, "alpha", 0f, 1f).setDuration(390);

        // 封面
        if (!TextUtils.isEmpty(coverPath)) Glide.with(this).load(coverPath).into(ivCover);
        else
            Glide.with(this).load(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ValueArrays.parseColors(dayInfo.gradientColors))).into(ivCover);
        // One-option sheet (更换封面); choosing it goes to PosterCoverPickListener, which opens the
        // gallery.
        List<OptionItem> itemChooseList = Collections.singletonList(new OptionItem("0", "更换封面"));
        ItemChooseSheet dialog = new ItemChooseSheet(requireContext(), itemChooseList);
        dialog.itemListener = new PosterCoverPickListener(this);
        ivCover.setDrawingCacheEnabled(true);
        ivCover.setOnClickListener(new ShowDialogClickListener3(dialog));

        // 背景
        loadCoverImage();

        // 遮罩选项
        final ArrayList<OptionItem> itemChooseList2 = new ArrayList<>(3);
        // Option ids 0, 1 and 2 go to EventRouter case 10 together with this fragment.
        itemChooseList2.add(new OptionItem("0", "调整模糊半径"));
        itemChooseList2.add(new OptionItem("1", "调整遮罩透明度"));
        itemChooseList2.add(new OptionItem("2", "更换遮罩颜色"));
        ItemChooseSheet dialog2 = new ItemChooseSheet(requireContext(), itemChooseList2);
        dialog2.itemListener = new EventRouter(10, this);
        maskBackground.setOnClickListener(new ShowPopupClickListener(dialog2));

        // The year uses %d with the default locale; the month name is DateUtils.MONTHS at the
        // zero-based Calendar.MONTH, so March reads index 2.
        tvYear.setText(String.format("%d年", calendar.get(Calendar.YEAR)));
        tvMonth.setText(DateUtils.MONTHS[calendar.get(Calendar.MONTH)]);
        tvDate.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        tvTitle.setText(dayInfo.title);

        // The card, the title and the month label each open their own options on click.
        viewCard.setOnClickListener(new PosterCardOptionsClickListener(this));
        tvTitle.setOnClickListener(new PosterTitleClickListener(this));
        tvMonth.setOnClickListener(new LanguageMenuClickListener(this));
    }

    /**
     * Loads the background, then settles the mask color. It can run again after coverPath,
     * blurRadius or maskColor change.
     */
    public final void loadCoverImage() {
        //背景
        if (!TextUtils.isEmpty(coverPath)) {//如果设置了背景
            // 加载图片
            RequestBuilder<Bitmap> blurBuilder = Glide.with(this).asBitmap().load(coverPath).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).transform(new BlurTransformation(blurRadius)).listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {

                // Each blurred bitmap that arrives restarts the fade; returning false lets Glide
                // still hand the bitmap to the target below.
                @Override
                public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    PosterCardFragment.this.alphaAnimator.start();
                    return false;
                }

                @Override
                public boolean onLoadFailed(@androidx.annotation.Nullable com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                    // On failure no fade runs and the background keeps its previous image.
                    return false;
                }
            });
            // A CustomTarget sets the bitmap directly; onLoadCleared does nothing, so the view
            // keeps its last bitmap.
            blurBuilder.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {

                @Override
                public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {

                }

                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    PosterCardFragment.this.ivBackground.setImageBitmap((Bitmap) resource);
                }
            });
        } else {//未设置背景，使用默认背景
            // Without a cover, the day's gradient colors are blurred with the same radius and
            // loaded straight into ivBackground, without the fade listener.
            Glide.with(this).load(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ValueArrays.parseColors(dayInfo.gradientColors))).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).transform(new BlurTransformation(blurRadius)).into(ivBackground);
        }

        //遮罩
        if (this.maskColor == null) {//如果未手动设置过颜色，自动设置颜色
            if (!TextUtils.isEmpty(coverPath)) {
                // The palette is built from the unblurred cover, and CallbackDispatcher case 14
                // receives it later, so maskColor stays null until that callback runs.
                RequestBuilder<Bitmap> paletteBuilder = Glide.with(this).asBitmap().load(coverPath);
                paletteBuilder.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
                    }
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // 从图片中提取颜色
                        androidx.palette.graphics.Palette.from((Bitmap) resource).generate(new CallbackDispatcher(14, PosterCardFragment.this));
                    }
                });
            } else {//如果没有设置封面，使用默认颜色
                final int initColor = Color.WHITE;
                // White is stored in maskColor, so later reloads take the manual branch instead of
                // deriving it again.
                this.maskColor = initColor;
                maskBackground.setBackgroundColor(initColor);
                maskBackground.setVisibility(View.VISIBLE);
            }
        } else {//已经手动设置过颜色
            // A color set earlier is reapplied and the mask shown, with no palette lookup.
            maskBackground.setBackgroundColor(this.maskColor);
            maskBackground.setVisibility(View.VISIBLE);
        }
    }
}
