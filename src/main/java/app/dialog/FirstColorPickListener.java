/*
 * Opens a color picker seeded with the gradient's first color; the picked color comes back through
 * an EventRouter built with this listener.
 */
package app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.callback.EventRouter;
import listener.SafeClickListener;
import app.dialog2.ColorPickerView;

public final class FirstColorPickListener extends SafeClickListener {
    public final GradientDialog gradientDialog;

    public FirstColorPickListener(GradientDialog gradientDialog) {
        super();
        this.gradientDialog = gradientDialog;
    }

    @Override
    public final void onSafeClick(View $v) {
        Bundle bundle = new Bundle();
        // colors[0] must be a string Color.parseColor accepts, such as #74EBD5, or this throws
        // IllegalArgumentException.
        bundle.putInt("PickedColor", Color.parseColor(gradientDialog.colors[0]));
        ColorPickerView dialog = new ColorPickerView(gradientDialog.mContext, bundle);
        dialog.colorPickedListener = new EventRouter(26, this);
        dialog.showDialog();
    }
}
