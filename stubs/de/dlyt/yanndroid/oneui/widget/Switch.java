// Replacement written for this build: the OneUI design library is not served here.
// Own code, from what the app calls; not the library's source.
package de.dlyt.yanndroid.oneui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** The OneUI switch: AppCompat's SwitchCompat (checked state and its change listener). */
public class Switch extends SwitchCompat {
    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
