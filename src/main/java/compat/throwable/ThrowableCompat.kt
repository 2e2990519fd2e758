/*
 * Records exception as suppressed by cause. Below SDK 19 it uses the inherited PlatformCompat
 * path; otherwise, including when the level is unknown, it calls Throwable.addSuppressed.
 */
package compat.throwable

import compat.PlatformCompat

open class ThrowableCompat : PlatformCompat() {
    override fun addSuppressed(
        cause: Throwable,
        exception: Throwable,
    ) {
        if (SdkVersion.sdkInt.let { it != null && it < 19 }) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkVersion {
        // Android SDK版本号
        val sdkInt: Int? =
            runCatching {
                // sdkInt is null when the class or field is missing, when the value is not an Int,
                // or when it is not positive.
                val versionClassName = "android.os.Build\$VERSION"

                val sdkIntField = Class.forName(versionClassName).getField("SDK_INT")

                sdkIntField.get(null) as? Int
            }.getOrNull()
                ?.takeIf { it > 0 }
    }
}
