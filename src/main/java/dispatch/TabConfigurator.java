package dispatch;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Names the tabs a TabLayoutMediator creates for a two-page pager; kind picks the screen. Position
 * 0 gets the first title and any other position the second.
 * Kind 18: the habit settings pages (坚持中, 已归档). Kind 23: the day cover pages (渐变色, 图片).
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
                tab.setText(position == 0 ? "坚持中" : "已归档");
                break;
            case 23:
                tab.setText(position == 0 ? "渐变色" : "图片");
                break;
            default:
                break;
        }
    }
}
