/*
 * Hides the add button while the list scrolls toward later items (dy > 0). It shows the button on
 * any upward scroll, and on the zero-delta callback RecyclerView sends after a layout.
 */
package speech;

import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.Home.activity.GradientActivity;

public final class GradientScrollListener extends RecyclerView.OnScrollListener {

    public final GradientActivity activity;

    public GradientScrollListener(GradientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0) {
            activity.addButton.show();
        } else {
            activity.addButton.hide();
        }
    }
}
