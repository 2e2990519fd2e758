/*
 * Serves GlassPosterFragment's sheets in two ways. As a color picker listener, it stores the
 * picked color as maskColor and paints the mask at once. As an item listener, it opens the image
 * gallery for a single image, and the result goes to CoverImagePickCallback. Because the color is
 * stored in maskColor, later refreshBackground calls reuse it instead of taking one from the
 * cover's palette.
 */
package com.valrovia.todo.Days.fragment;

import app.dialog2.ColorPickerView;
import app.glide2.GlideBitmapLoader;
import model.OptionItem;
import app.ui2.ItemChooseSheet;
import com.valrovia.todo.PictureSelector.UIStyle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

public final class GlassPosterPickListener implements ItemChooseSheet.ItemChooseListener,
        ColorPickerView.OnColorPickedListener {
    public final GlassPosterFragment fragment;

    public GlassPosterPickListener(GlassPosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onColorPicked(int color) {
        Integer maskColor = color;
        GlassPosterFragment fragment = this.fragment;
        // Both the field and the view are updated, so the color survives the next
        // refreshBackground.
        fragment.maskColor = maskColor;
        fragment.maskView.setBackgroundColor(maskColor);
    }

    @Override
    public final void onItemChosen(OptionItem item) {
        int defaultIndex = GlassPosterFragment.DEFAULT_INDEX;
        GlassPosterFragment fragment = this.fragment;
        // One image, which goes to CoverImagePickCallback.
        PictureSelector.create(fragment.requireContext())
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(UIStyle.buildStyle(fragment.requireContext()))
                .setImageEngine(GlideBitmapLoader.getInstance())
                .setCompressEngine(new androidx.activity.CompressAndDayHelper())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .forResult(new CoverImagePickCallback(fragment));
    }
}
