/*
 * Acts for a PosterCardFragment on two events. A color from the color picker becomes the card's
 * mask color. Choosing an item from the sheet opens a single-image gallery whose result goes to
 * CoverPickCallback.
 */
package com.valrovia.todo.Days.fragment;

import app.glide2.GlideBitmapLoader;
import model.OptionItem;
import app.dialog2.ColorPickerView;
import app.ui2.ItemChooseSheet;
import com.valrovia.todo.PictureSelector.UIStyle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

/**
 * 封面点击事件监听器
 */
public final class PosterCoverPickListener implements ItemChooseSheet.ItemChooseListener, ColorPickerView.OnColorPickedListener {
    public final PosterCardFragment fragment;

    public PosterCoverPickListener(PosterCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onColorPicked(int color) {
        // Storing the color in maskColor makes later loadCoverImage calls keep it instead of
        // taking one from the palette.
        Integer maskColor = color;
        fragment.maskColor = maskColor;
        fragment.maskBackground.setBackgroundColor(maskColor);
    }

    @Override
    public final void onItemChosen(OptionItem itemChoose) {
        // The chosen item is ignored, so every option opens the gallery; single mode with a
        // maximum of 1 allows only one image.
        PictureSelector.create(fragment.requireContext())
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(UIStyle.buildStyle(fragment.requireContext()))
                .setImageEngine(GlideBitmapLoader.getInstance())
                .setCompressEngine(new androidx.activity.CompressAndDayHelper())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .forResult(new CoverPickCallback(fragment));
    }
}
