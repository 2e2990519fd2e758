/*
 * Node adapter for the home timeline that mixes date headers, time blocks and time-spent rows,
 * with load-more support. getItemType maps each node to a number that selects among the providers
 * registered in the constructor. The inner ItemOffsetDecoration pads the last row by the
 * navigation bar height so that it can scroll clear of that bar.
 */
package app.home;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import timeline.DateBlock;
import timeline.TimeBlock;
import timeline.TimeSpent;
import timeline2.DateHeaderProvider;
import timeline2.GoneProvider;
import timeline2.TimeBlockProvider;
import timeline2.TimeSpentProvider;

public final class HomeMultiTypeAdapter extends BaseNodeAdapter implements LoadMoreModule {
    public HomeMultiTypeAdapter() {
        // 注册布局
        addItemProvider(new DateHeaderProvider());
        addItemProvider(new TimeBlockProvider());
        addItemProvider(new TimeSpentProvider());
        addItemProvider(new GoneProvider());
    }

    @Override
    public final int getItemType(final List list, final int position) {
        final BaseNode item = (BaseNode) list.get(position);
        if (item instanceof DateBlock) {
            return 0;
        } else if (item instanceof TimeBlock) {
            return 1;
        } else if (item instanceof TimeSpent) {
            return ((TimeSpent) item).relateType == 0 ? 3 : 2;
        } else return -1;
    }

    @Override
    public final BaseLoadMoreModule addLoadMoreModule(final BaseQuickAdapter<?, ?> adapter) {
        return new BaseLoadMoreModule(this);
    }

    public final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            final int itemPosition = parent.getChildLayoutPosition(view);
            // headerCount is fixed at 0, so the layout position is compared directly with the last
            // data index.
            int headerCount = 0;
            int size = getData().size();
            int realPos = itemPosition - headerCount;
            if (realPos == size - 1) {
                // 最后一项，底部留出额外间距
                Activity activity = (Activity) getContext();
                int bottomPadding = com.gyf.immersionbar.ImmersionBar.getNavigationBarHeight(activity);
                outRect.bottom = bottomPadding;
            } else {
                outRect.bottom = 0;
            }
        }

        @Override
        public final void onDraw(final Canvas c, final RecyclerView parent) {
        }

        @Override
        public final void onDrawOver(final Canvas c, final RecyclerView parent) {
        }
    }
}
