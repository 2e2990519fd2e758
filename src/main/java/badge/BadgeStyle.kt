/*
 * Styles a badge TextView from a drawable resource plus optional background and text colors.
 * applyStyle loads the drawable and copies it for the pressed state. It colors both through
 * BadgeBackgroundHelper and installs them as a state-list background. It then sets the text color,
 * and the padding and minimum width converted from dp.
 */
package badge

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.valrovia.todo.R
import resources.ContextCompat
import app.insets.AnimatorFactory

class BadgeStyle {
    @DrawableRes
    var styleRes: Int =
        com.valrovia.todo.R.drawable.material_drawer_badge

    var normalBackground: BadgeBackground? = null
    var selectedBackground: BadgeBackground? = null
    var textStyle: BadgeBackground? =
        null
    val paddingVertical: DimensionValue =
        DimensionValue().apply {
            dp =
                2
        }
    val paddingHorizontal: DimensionValue =
        DimensionValue().apply {
            dp =
                3
        }
    val minWidth: DimensionValue = DimensionValue().apply { dp = 20 }

    constructor()

    /**
     * Color.TRANSPARENT is 0, so applyColor's nonzero check leaves both background drawables with
     * their resource fill. Only the text color given here takes effect.
     */
    constructor(
        @ColorInt color: Int,
    ) : this() {
        styleRes = R.drawable.drawer_badge
        normalBackground =
            BadgeBackground().apply {
                this.color =
                    Color.TRANSPARENT
            }
        selectedBackground =
            BadgeBackground().apply {
                this.color =
                    Color.TRANSPARENT
            }
        textStyle =
            BadgeBackground().apply {
                this.color = color
            }
    }

    fun applyStyle(
        badgeTextView: TextView,
        textColorStateList: ColorStateList?,
    ) {
        val ctx = badgeTextView.context

        val drawable = StateListDrawable()
        // The pressed copy below is built from this drawable's constant state and mutated, so
        // coloring it leaves drawableNormal unchanged. If this drawable is null, both stay null
        // and applyColor does nothing to them.
        val drawableNormal = ContextCompat.getDrawable(ctx, styleRes) as GradientDrawable?

        var drawableSelected =
            drawableNormal?.constantState?.newDrawable()?.mutate() as GradientDrawable?

        BadgeBackground.BadgeBackgroundHelper.applyColor(
            normalBackground,
            ctx,
            drawableNormal,
        )
        // Falls back to the normal background when no selected one is set. If both are null,
        // applyColor makes the pressed drawable transparent.
        BadgeBackground.BadgeBackgroundHelper.applyColor(
            selectedBackground ?: normalBackground,
            ctx,
            drawableSelected,
        )

        // Pressed is added before the wildcard because the wildcard matches every state and would
        // otherwise always win.
        drawable.addState(intArrayOf(android.R.attr.state_pressed), drawableSelected)
        drawable.addState(StateSet.WILD_CARD, drawableNormal)

        AnimatorFactory.ViewHelper.setBackground(badgeTextView, drawable)

        // The local copy lets the mutable property smart-cast. A textStyle with color 0 leaves the
        // text color untouched, and textColorStateList is then ignored.
        val textStyle = textStyle
        if (textStyle != null) {
            if (textStyle.color != 0) {
                badgeTextView.setTextColor(textStyle.color)
            }
        } else if (textColorStateList != null) {
            badgeTextView.setTextColor(textColorStateList)
        }

        // For example, at densityDpi 320 the defaults give 6 px horizontal padding, 4 px vertical
        // padding and a 40 px minimum width.
        val horizontalPadding =
            paddingHorizontal.toPixels(ctx)
        val verticalPadding =
            paddingVertical.toPixels(ctx)
        badgeTextView.setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding,
        )
        badgeTextView.minWidth =
            minWidth.toPixels(ctx)
    }
}
