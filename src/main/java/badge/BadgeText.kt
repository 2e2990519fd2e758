/*
 * Holds optional badge text and returns it as a String, or null when absent.
 */
package badge

import android.content.Context

class BadgeText(
    val text: CharSequence?,
) {
    fun resolveText(ctx: Context): String? = text?.toString()
}
