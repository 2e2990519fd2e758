package widget;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab helpers for the focus screens.
 */
public final class TabLayoutUtils {
    private TabLayoutUtils() {
    }

    /** Appends a tab titled text. */
    public static void addTab(TabLayout tabLayout, CharSequence text) {
        tabLayout.addTab(tabLayout.newTab().setText(text));
    }
}
