/*
 * Callback that receives a view and its WindowInsetsData and returns the insets to use.
 */
package app.insets;

import android.view.View;

public interface WindowInsetsListener {
    public WindowInsetsData onApplyWindowInsets(View v, WindowInsetsData insets);
}
