/*
 * Serves DayPosterFragment's sheets in the way GlassPosterPickListener serves the glass poster. A
 * picked color is stored in backgroundColor and painted on the mask view. A chosen item opens the
 * gallery for a single image, which is delivered to BackgroundImagePickCallback.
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
        // The fragment keeps the color as well as the view showing it.
        fragment.backgroundColor = backgroundColor;
        fragment.maskView.setBackgroundColor(backgroundColor);
    }

    @Override
    public final void onItemChosen(OptionItem item) {
        int defaultIndex = DayPosterFragment.DEFAULT_VALUE;
        DayPosterFragment fragment = this.fragment;
        // One image, which goes to BackgroundImagePickCallback.
        PictureSelector.create(fragment.requireContext())
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(UIStyle.buildStyle(fragment.requireContext()))
                .setImageEngine(GlideBitmapLoader.getInstance())
                .setCompressEngine(new androidx.activity.CompressAndDayHelper())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .forResult(new BackgroundImagePickCallback(fragment));
    }
}
