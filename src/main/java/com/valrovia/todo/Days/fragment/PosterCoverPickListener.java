package com.valrovia.todo.Days.fragment;

import app.glide2.GlideBitmapLoader;
import model.OptionItem;
import app.dialog2.ColorPickerView;
import app.ui2.ItemChooseSheet;
import com.valrovia.todo.PictureSelector.UIStyle;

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
        // A non-null maskColor makes loadCoverImage keep this colour instead of deriving one from
        // the cover.
        Integer maskColor = color;
        fragment.maskColor = maskColor;
        fragment.maskBackground.setBackgroundColor(maskColor);
    }

    @Override
    public final void onItemChosen(OptionItem itemChoose) {
        // The chosen item isn't looked at, because the sheet this listens to offers only one
        // entry, "更换封面". The result goes to CoverPickCallback.
        n3.b_2 selector = n3.b_2.d(fragment.requireContext());
        zf.g_2 selectionModel = new zf.g_2(selector);
        p9.a_2.B0 = UIStyle.buildStyle(fragment.requireContext());
        selectionModel.s(GlideBitmapLoader.getInstance());
        selectionModel.q(new androidx.activity.m_2());
        selectionModel.x(new androidx.databinding.a_2(9));
        selectionModel.t();
        selectionModel.y(1);
        selectionModel.u();
        selectionModel.e();
        selectionModel.j();
        selectionModel.i();
        selectionModel.d();
        selectionModel.h();
        selectionModel.n();
        selectionModel.k();
        selectionModel.l();
        selectionModel.m();
        selectionModel.g();
        selectionModel.c();
        selectionModel.v(1);
        selectionModel.w();
        selectionModel.f();
        selectionModel.a(new CoverPickCallback(fragment));
    }
}
