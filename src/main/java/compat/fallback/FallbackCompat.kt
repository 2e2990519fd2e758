/*
 * Picks the suppression strategy from the SDK level, which is read through reflection. Below 24 it
 * uses DefaultSuppressionStrategy; otherwise, including when the level cannot be read, it uses
 * LegacySuppressionStrategy.
 */
package compat.fallback

import compat.throwable.ThrowableCompat
import legacy.LegacySuppressionStrategy
import strategy.DefaultSuppressionStrategy
import strategy.SuppressionStrategy

open class FallbackCompat : ThrowableCompat() {
    override fun createStrategy(): SuppressionStrategy =
        if (SdkVersion.sdkInt.let { it != null && it < 24 }) {
            DefaultSuppressionStrategy()
        } else {
            LegacySuppressionStrategy()
        }

    object SdkVersion {
        // Android SDK版本号
        val sdkInt: Int? =
            runCatching {
                // Any reflection failure, a non-Int field value, or a value of 0 or less leaves
                // sdkInt null.
                val versionClassName = "android.os.Build\$VERSION"

                val sdkIntField = Class.forName(versionClassName).getField("SDK_INT")

                sdkIntField.get(null) as? Int
            }.getOrNull()
                ?.takeIf { it > 0 }
    }
}
