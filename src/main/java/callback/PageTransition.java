package callback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Page transformer of a ViewPager2, chosen by kind. The habit manager (kind 24) passes no more
 * than its kind, so its pages keep ViewPager2's own placement.
 */
public final class PageTransition implements ViewPager2.PageTransformer {
    public final int kind;

    public PageTransition(int kind) {
        this.kind = kind;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
    }
}
