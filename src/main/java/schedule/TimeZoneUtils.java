/*
 * Returns the ICU UTC time zone, and a system pointer icon looked up by a raw integer type code.
 */
package schedule;

import android.content.Context;
import android.icu.util.TimeZone;

public final class TimeZoneUtils {
    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static android.view.PointerIcon getCustomPointerIcon(Context context) {
        return android.view.PointerIcon.getSystemIcon(context, 20010);
    }
}
