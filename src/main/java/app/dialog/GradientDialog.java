/*
 * Dialog for composing a two- or three-color gradient. It keeps the colors as hex strings plus the
 * active count, and shows a left-to-right preview and one swatch per color. That state is shared
 * with the swatch and button listeners it creates. The colors array always holds three entries, so
 * the third color survives a switch to two colors and back.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.valrovia.todo.Home.activity.GradientActivity;
import com.valrovia.todo.R;

import java.util.Arrays;

import app.base.BaseDialog;
import app.listener.ClickListener;
import app.toolkit.ValueArrays;

public final class GradientDialog extends BaseDialog {
    /**
     * Field initializers run after super(), so this is set once the base constructor has returned;
     * onInit must not read it. It defaults to 2 when the bundle lacks GradientComposeCount.
     */
    public int composeCount = args.getInt("GradientComposeCount", 2);
    public String[] colors = new String[]{"#74EBD5", "#9FACE6", "#FFFFFF"};
    public ShapeableImageView gradientPreview, firstColorView, secondColorView, thirdColorView;
    public MaterialButton composeCountButton, cancelButton, confirmButton;

    @Override
    public final void onInit() {
        gradientPreview = (ShapeableImageView) findView(R.id.iv_gradient);
        firstColorView = (ShapeableImageView) findView(R.id.iv_firstColor);
        secondColorView = (ShapeableImageView) findView(R.id.iv_secondColor);
        thirdColorView = (ShapeableImageView) findView(R.id.iv_thirdColor);
        composeCountButton = (MaterialButton) findView(R.id.btn_composeCount);
        cancelButton = (MaterialButton) findView(R.id.btn_cancel);
        confirmButton = (MaterialButton) findView(R.id.btn_confirm);
    }

    public GradientDialog(@NonNull GradientActivity activity, @NonNull Bundle bundle) {
        super(activity, bundle);
        refreshPreview();
        thirdColorView.setVisibility(composeCount == 2 ? View.GONE : View.VISIBLE);
        updateLayout(false);
        firstColorView.setOnClickListener(new FirstColorPickListener(this));
        secondColorView.setOnClickListener(new SecondColorPickListener(this));
        thirdColorView.setOnClickListener(new ThirdColorPickListener(this));
        composeCountButton.setOnClickListener(new ComposeCountClickListener(this));
        cancelButton.setOnClickListener(new ClickListener(22, this));
        confirmButton.setOnClickListener(new SaveGradientClickListener(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_gradient_add;
    }

    public final void updateLayout(boolean animate) {
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        // Starts from the constraints already on contentView, so only the second swatch's start
        // link changes.
        constraintSet.clone((ConstraintLayout) contentView);
        boolean twoColorMode = composeCount == 2;
        // Three colors anchor the second swatch's start to the preview; two colors pass -1, the
        // value of ConstraintSet.UNSET.
        int anchorId = twoColorMode ? -1 : R.id.iv_gradient;
        // 6 is the start side of the constraint
        constraintSet.connect(R.id.iv_secondColor, 6, anchorId, 6);

        // A null transition makes TransitionManager use its default, so the change animates on a
        // toggle but not on first layout.
        if (animate) androidx.transition.TransitionManager.beginDelayedTransition((ViewGroup) contentView, null);
        constraintSet.applyTo((ConstraintLayout) contentView);
    }

    public final void refreshPreview() {
        // Example: with the default colors and composeCount 2, Arrays.copyOf keeps #74EBD5 and
        // #9FACE6 for the preview; with 3 it also adds #FFFFFF.
        gradientPreview.setImageDrawable(new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                ValueArrays.parseColors(Arrays.copyOf(colors, composeCount))
        ));
        firstColorView.setImageDrawable(new ColorDrawable(Color.parseColor(colors[0])));
        secondColorView.setImageDrawable(new ColorDrawable(Color.parseColor(colors[1])));
        // In two-color mode the third swatch loses its drawable, but its string stays in colors.
        thirdColorView.setImageDrawable(composeCount == 2 ? null : new ColorDrawable(Color.parseColor(colors[2])));
    }
}
