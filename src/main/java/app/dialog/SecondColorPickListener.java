/*
 * Opens a color picker seeded with the gradient's second color; the result returns through a
 * CallbackDispatcher built with this listener.
 */
package app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import listener.SafeClickListener;
import app.dialog2.ColorPickerView;
import app.dispatch.CallbackDispatcher;

public final class SecondColorPickListener extends SafeClickListener {
    public final GradientDialog gradientDialog;

    public SecondColorPickListener(GradientDialog gradientDialog) {
        super();
        this.gradientDialog = gradientDialog;
    }

    @Override
    public final void onSafeClick(View $v) {
        Bundle bundle = new Bundle();
        // colors[1] must be parseable by Color.parseColor or this throws IllegalArgumentException;
        // the array always has a second entry.
        bundle.putInt("PickedColor", Color.parseColor(gradientDialog.colors[1]));
        ColorPickerView dialog = new ColorPickerView(gradientDialog.mContext, bundle);
        dialog.colorPickedListener = new CallbackDispatcher(23, this);
        dialog.showDialog();
    }
}
