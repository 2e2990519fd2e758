/*
 * Opens a color picker seeded with the gradient's third color; the result returns through a
 * ListenerDispatcher built with this listener.
 */
package app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.callback.ListenerDispatcher;
import listener.SafeClickListener;
import app.dialog2.ColorPickerView;

public final class ThirdColorPickListener extends SafeClickListener {
    public final GradientDialog gradientDialog;

    public ThirdColorPickListener(GradientDialog gradientDialog) {
        super();
        this.gradientDialog = gradientDialog;
    }

    @Override
    public final void onSafeClick(View $v) {
        Bundle bundle = new Bundle();
        // colors[2] exists even in two-color mode, but the third swatch is GONE then, so this
        // picker is reached only with three colors.
        bundle.putInt("PickedColor", Color.parseColor(gradientDialog.colors[2]));
        ColorPickerView dialog = new ColorPickerView(gradientDialog.mContext, bundle);
        dialog.colorPickedListener = new ListenerDispatcher(25, this);
        dialog.showDialog();
    }
}
