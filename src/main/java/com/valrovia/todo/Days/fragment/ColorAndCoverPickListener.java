/*
 * Serves a WhiteCardFragment in two roles. As an option-sheet listener it opens a single-image
 * gallery picker whose result goes to WhiteCardCoverCallback. As a color-picker listener it
 * applies the chosen mask color. Both roles act on the fragment passed in at construction.
 */
package com.valrovia.todo.Days.fragment;

import app.dialog2.ColorPickerView;
import app.glide2.GlideBitmapLoader;
import app.ui2.ItemChooseSheet;
import model.OptionItem;
import com.valrovia.todo.PictureSelector.UIStyle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

public final class ColorAndCoverPickListener implements ItemChooseSheet.ItemChooseListener, ColorPickerView.OnColorPickedListener {

    public final WhiteCardFragment fragment;

    public ColorAndCoverPickListener(WhiteCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChosen(OptionItem item) {
        int style = WhiteCardFragment.DEFAULT_INDEX;
        WhiteCardFragment fragment = this.fragment;
        // Any chosen item opens the picker, because the item itself is never inspected.
        // One image; the picked media goes to WhiteCardCoverCallback.
        PictureSelector.create(fragment.requireContext())
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(UIStyle.buildStyle(fragment.requireContext()))
                .setImageEngine(GlideBitmapLoader.getInstance())
                .setCompressEngine(new androidx.activity.CompressAndDayHelper())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .forResult(new WhiteCardCoverCallback(fragment));
    }

    @Override
    public final void onColorPicked(int whiteColor) {
        // The color is stored on the fragment and painted on maskView at once, without any image
        // reload.
        fragment.maskColor = whiteColor;
        fragment.maskView.setBackgroundColor(whiteColor);
    }
}
