// Replacement written for this build: the OneUI design library is not served here.
// Own code, from what the app calls; not the library's source.
package de.dlyt.yanndroid.oneui.widget;

import android.content.Context;
import android.util.AttributeSet;

import de.dlyt.yanndroid.oneui.sesl.tabs.SamsungTabLayout;

/** The OneUI tab strip that layouts name: SamsungTabLayout. */
public class TabLayout extends SamsungTabLayout {
    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
