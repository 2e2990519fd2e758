package com.valrovia.todo.Days.fragment;

import app.dialog2.ColorPickerView;
import app.glide2.GlideBitmapLoader;
import app.ui2.ItemChooseSheet;
import model.OptionItem;
import picker.MediaPickerFactory;
import pickerconfig.MediaPickerConfig;
import selection.MediaSelectionBuilder;
import com.valrovia.todo.PictureSelector.UIStyle;

/**
 * For WhiteCardFragment: a sheet choice opens a single-item media picker for the cover, and a
 * picked color becomes the mask color.
 */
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
        MediaPickerFactory factory = MediaPickerFactory.d(fragment.h());
        MediaSelectionBuilder builder = new MediaSelectionBuilder(factory);
        // Static field: it is overwritten for every picker opened from here.
        MediaPickerConfig.B0 = UIStyle.buildStyle(fragment.h());
        builder.s(GlideBitmapLoader.getInstance());
        builder.q(new androidx.activity.m_2());
        builder.x(new androidx.databinding.a_2(9));
        builder.t();
        builder.y(1);
        builder.u();
        builder.e();
        builder.j();
        builder.i();
        builder.d();
        builder.h();
        builder.n();
        builder.k();
        builder.l();
        builder.m();
        builder.g();
        builder.c();
        builder.v(1);
        builder.w();
        builder.f();
        // Passed last, after every option call. The picked media goes to WhiteCardCoverCallback.
        builder.a(new WhiteCardCoverCallback(fragment));
    }

    @Override
    public final void onColorPicked(int whiteColor) {
        // Kept in maskColor as well as applied to the mask right away.
        fragment.maskColor = whiteColor;
        fragment.maskView.setBackgroundColor(whiteColor);
    }
}
