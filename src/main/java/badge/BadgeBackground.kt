package badge

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

class BadgeBackground {
    @ColorInt
    var color: Int = 0

    object BadgeBackgroundHelper {
        fun applyColor(
            bg: BadgeBackground?,
            ctx: Context?,
            gradientDrawable: GradientDrawable?,
        ) {
            // If no background or no drawable, apply transparent color if possible
            if (bg == null || gradientDrawable == null) {
                gradientDrawable?.setColor(Color.TRANSPARENT)
                return
            }
            // Apply specific background color if set
            if (bg.color != 0) {
                // A color of 0 means unset, so the drawable keeps its own color. Fully transparent
                // black cannot be applied here.
                gradientDrawable.setColor(bg.color)
            }
        }
    }
}
