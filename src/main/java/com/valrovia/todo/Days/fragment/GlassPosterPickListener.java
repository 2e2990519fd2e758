package com.valrovia.todo.Days.fragment;

import app.dialog2.ColorPickerView;
import gallery.MediaPickerFactory;
import app.glide2.GlideBitmapLoader;
import model.OptionItem;
import picker.MediaPickerConfig;
import selection.MediaSelectionBuilder;
import app.ui2.ItemChooseSheet;
import com.valrovia.todo.PictureSelector.UIStyle;

public final class GlassPosterPickListener implements ItemChooseSheet.ItemChooseListener,
        ColorPickerView.OnColorPickedListener {
    public final GlassPosterFragment fragment;

    public GlassPosterPickListener(GlassPosterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A picked color makes maskColor non-null, so later refreshBackground calls keep it instead of
     * deriving one from the cover.
     */
    @Override
    public final void onColorPicked(int color) {
        Integer maskColor = color;
        GlassPosterFragment fragment = this.fragment;
        fragment.maskColor = maskColor;
        fragment.maskView.setBackgroundColor(maskColor);
    }

    @Override
    public final void onItemChosen(OptionItem item) {
        int defaultIndex = GlassPosterFragment.DEFAULT_INDEX;
        GlassPosterFragment fragment = this.fragment;
        MediaPickerFactory factory = MediaPickerFactory.create(fragment.requireContext());
        MediaSelectionBuilder builder = new MediaSelectionBuilder(factory);
        // uiStyle is static, so it applies to every picker opened afterwards.
        MediaPickerConfig.uiStyle = UIStyle.buildStyle(fragment.requireContext());
        builder.setImageEngine(GlideBitmapLoader.getInstance());
        builder.setCompressEngine(new androidx.activity.m_2());
        builder.setQueryFilter(new androidx.databinding.a_2(9));
        builder.isDirectReturnSingle();
        // Mode 1 with a maximum of 1 limits the pick to one image, which goes to
        // CoverImagePickCallback.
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
        builder.setMaxSelectNum(1);
        builder.isPageStrategy();
        builder.isBmp();
        builder.forResult(new CoverImagePickCallback(fragment));
    }
}
