// Replacement written for this build: the OneUI design library is not served here.
// Own code, from what the app calls; not the library's source.
package de.dlyt.yanndroid.oneui.sesl.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The OneUI tab strip: Material's TabLayout (newTab, addTab, selectTab, getTabAt, tab listeners),
 * plus the smaller "sub tab" look.
 */
public class SamsungTabLayout extends TabLayout {
    public SamsungTabLayout(Context context) {
        super(context);
    }

    public SamsungTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sub tabs: grey labels, the selected one in the theme's accent, and a thin indicator. */
    public void setSubTabStyle() {
        TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int accent = a.getColor(0, 0xFF13ACF0);
        a.recycle();
        setTabTextColors(Color.GRAY, accent);
        setSelectedTabIndicatorColor(accent);
        setSelectedTabIndicatorHeight((int) (2 * getResources().getDisplayMetrics().density));
    }
}
