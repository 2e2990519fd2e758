// Replacement written for this build: HTextView is not served here.
// Own code, from what the app calls; not the library's source.
package com.hanks.htextview.evaporate;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that changes its text with an animation: the new text is set at once and rises
 * into place while it fades in. A text equal to the shown one is left alone.
 */
public class EvaporateTextView extends AppCompatTextView {
    private static final long DURATION = 300;

    public EvaporateTextView(Context context) {
        super(context);
    }

    public EvaporateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        if (TextUtils.equals(text, getText())) {
            return;
        }
        animate().cancel();
        setText(text);
        setAlpha(0f);
        setTranslationY(getTextSize() / 2f);
        animate().alpha(1f).translationY(0f).setDuration(DURATION).start();
    }
}
