/*
 * Toggles the gradient dialog between two and three colors and refreshes each view that depends on
 * the count.
 */
package app.dialog;

import android.view.View;

import listener.SafeClickListener;

public final class ComposeCountClickListener extends SafeClickListener {
    public final GradientDialog gradientDialog;

    public ComposeCountClickListener(GradientDialog gradientDialog) {
        super();
        this.gradientDialog = gradientDialog;
    }

    @Override
    public final void onSafeClick(View $v) {
        // Any value other than 2 becomes 2, and the count must change before refreshPreview, which
        // copies that many colors.
        gradientDialog.composeCount = gradientDialog.composeCount == 2 ? 3 : 2;
        gradientDialog.composeCountButton.setText(gradientDialog.composeCount == 2 ? "双色渐变" : "三色渐变");
        gradientDialog.refreshPreview();
        gradientDialog.thirdColorView.setVisibility(gradientDialog.composeCount == 2 ? View.GONE : View.VISIBLE);
        gradientDialog.updateLayout(true);
    }
}
