package strategy;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab titles for a TabLayoutMediator, picked by kind. Kind 28: the focus relation dialog's pages,
 * to-dos then habits.
 */
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public TabConfigStrategy(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (kind == 28) {
            tab.setText(position == 0 ? "待办事项" : "习惯养成");
        }
    }
}
