package com.valrovia.todo.Days.fragment;

import app.dialog2.ColorPickerView;
import gallery.MediaPickerFactory;
import app.glide2.GlideBitmapLoader;
import model.OptionItem;
import picker.MediaPickerConfig;
import selection.MediaSelectionBuilder;
import app.ui2.ItemChooseSheet;
import com.valrovia.todo.PictureSelector.UIStyle;

/**
 * Same picker flow as GlassPosterPickListener, but for DayPosterFragment. A color sets
 * backgroundColor, and a picked image goes to BackgroundImagePickCallback.
 */
public final class WhiteCardPickListener implements ItemChooseSheet.ItemChooseListener,
        ColorPickerView.OnColorPickedListener {
    public final DayPosterFragment fragment;

    public WhiteCardPickListener(DayPosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onColorPicked(int color) {
        Integer backgroundColor = color;
        DayPosterFragment fragment = this.fragment;
        // Stored on the fragment as well as painted on the mask.
        fragment.backgroundColor = backgroundColor;
        fragment.maskView.setBackgroundColor(backgroundColor);
    }

    @Override
    public final void onItemChosen(OptionItem item) {
        // The chosen item is ignored; any option opens the image picker.
        int defaultIndex = DayPosterFragment.DEFAULT_VALUE;
        DayPosterFragment fragment = this.fragment;
        MediaPickerFactory factory = MediaPickerFactory.create(fragment.requireContext());
        MediaSelectionBuilder builder = new MediaSelectionBuilder(factory);
        // uiStyle is static, so it also affects pickers opened later.
        MediaPickerConfig.uiStyle = UIStyle.buildStyle(fragment.requireContext());
        builder.setImageEngine(GlideBitmapLoader.getInstance());
        builder.setCompressEngine(new androidx.activity.m_2());
        builder.setQueryFilter(new androidx.databinding.a_2(9));
        builder.isDirectReturnSingle();
        builder.setSelectionMode(1);
        builder.isPreviewImage();
        builder.isDisplayCamera();
        builder.isGif();
        builder.isFastSlidingSelect();
        builder.isAutoVideoPlay();
        builder.isFilterSizeDuration();
        builder.isWebp();
        builder.isLoopAutoVideoPlay();
        builder.isMaxSelectEnabledMask();
        builder.isOriginalControl();
        builder.isDisplayTimeAxis();
        builder.isAutomaticTitleRecyclerTop();
        // Mode 1 with a maximum of 1 limits the pick to a single image.
        builder.setMaxSelectNum(1);
        builder.isPageStrategy();
        builder.isBmp();
        builder.forResult(new BackgroundImagePickCallback(fragment));
    }
}
