package text;

import com.google.android.material.tabs.TabLayout;

import java.text.DecimalFormat;

/**
 * Short sequences on StringBuilder and TabLayout that several screens repeat.
 */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /** Appends value and then suffix to builder and returns the whole text. */
    public static String build(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** The value in format, followed by unit, e.g. "1.5小时". */
    public static String formatWithUnit(DecimalFormat format, float value, StringBuilder builder, String unit) {
        return builder.append(format.format(value)).append(unit).toString();
    }

    /** Adds a tab with this title at the end of tabLayout. */
    public static void addTab(TabLayout tabLayout, String title) {
        tabLayout.addTab(tabLayout.newTab().setText(title));
    }

    public static void setTabTitle(TabLayout tabLayout, String title) {
        addTab(tabLayout, title);
    }
}
