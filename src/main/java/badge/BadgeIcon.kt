/*
 * Binds badge icons to an ImageView. applyTo sets a raw resource, loadIcon turns a BadgeIcon into
 * an optionally tinted Drawable, and applyIcon installs a normal drawable and an optional selected
 * one. An iconRes of -1 means no icon, and both applyTo and loadIcon check for it.
 */
package badge

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import content.IconResources
import drawables.TintedDrawable

class BadgeIcon(
    @param:DrawableRes var iconRes: Int,
) {
    /**
     * Returns whether an image was set; with iconRes -1 the view's image is cleared and false is
     * returned.
     */
    fun applyTo(imageView: ImageView): Boolean =
        if (iconRes != -1) {
            imageView.setImageResource(iconRes)
            true
        } else {
            imageView.setImageBitmap(null)
            false
        }

    object BadgeIconHelper {
        /**
         * Returns null when badgeIcon is null, when iconRes is -1, or when the loader finds
         * nothing.
         */
        fun loadIcon(
            badgeIcon: BadgeIcon?,
            ctx: Context?,
            iconColor: ColorStateList,
            tintIcon: Boolean,
        ): Drawable? {
            if (badgeIcon == null) return null
            var drawable: Drawable? = null
            if (badgeIcon.iconRes != -1) {
                drawable =
                    IconResources.Loader.loadDrawable(ctx, badgeIcon.iconRes)
            }
            if (drawable != null && tintIcon) {
                // mutate() gives this drawable its own state, so the color filter does not spread
                // to other drawables loaded from the same resource. Only the list's default color
                // is used, not its per-state colors.
                drawable = drawable.mutate()
                drawable.setColorFilter(
                    iconColor.defaultColor,
                    PorterDuff.Mode.SRC_IN,
                )
            }
            return drawable
        }

        fun applyIcon(
            icon: Drawable?,
            iconSelected: Drawable?,
            textColorStateList: ColorStateList?,
            tintIcon: Boolean,
            imageView: ImageView,
        ) {
            // Icon drawable binding
            if (icon != null) {
                if (iconSelected != null) {
                    // Handle different behavior of tinting a selected and normal icon
                    if (tintIcon) {
                        imageView.setImageDrawable(
                            TintedDrawable(icon, iconSelected, textColorStateList),
                        )
                    } else {
                        val selectedIconStateList = StateListDrawable()
                        // The selected state is added first because the empty state set matches
                        // any state and a StateListDrawable uses the first match. In the reverse
                        // order the selected icon would never show.
                        selectedIconStateList.addState(
                            intArrayOf(android.R.attr.state_selected),
                            iconSelected,
                        )
                        selectedIconStateList.addState(intArrayOf(), icon)
                        imageView.setImageDrawable(selectedIconStateList)
                    }
                } else {
                    if (tintIcon) {
                        imageView.setImageDrawable(
                            TintedDrawable(icon, textColorStateList),
                        )
                    } else {
                        imageView.setImageDrawable(icon)
                    }
                }

                imageView.visibility = View.VISIBLE
            } else {
                // The view is hidden whenever icon is null, even if a selected icon was passed.
                imageView.visibility = View.GONE
            }
        }
    }
}
