/*
 * Converts dp to pixels by multiplying by densityDpi over 160 and truncating; for example, 3 dp at
 * 240 dpi gives 4 px. The unset value Int.MIN_VALUE gives 0.
 */
package badge

import android.content.Context
import android.util.DisplayMetrics

class DimensionValue {
    var dp: Int = Int.MIN_VALUE

    fun toPixels(ctx: Context): Int =
        when {
            dp != Int.MIN_VALUE ->
                (
                    (
                        (dp) *
                            (
                                ctx.resources.displayMetrics.densityDpi.toDouble() /
                                    DisplayMetrics.DENSITY_DEFAULT.toDouble()
                            )
                    ).toInt()
                )
            else -> 0
        }
}
