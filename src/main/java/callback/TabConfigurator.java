package callback;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab titles for a TabLayoutMediator. The mediator rebuilds every tab through this strategy, so
 * each kind gives back the titles its screen added its tabs with.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public TabConfigurator(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        switch (kind) {
            case 18:
                // HabitSetActivity: habits in progress, then archived ones.
                tab.setText(position == 0 ? "坚持中" : "已归档");
                break;
            case 23:
                // Day_dialog_selectCover: gradients, then images.
                tab.setText(position == 0 ? "渐变色" : "图片");
                break;
            default:
                break;
        }
    }
}
