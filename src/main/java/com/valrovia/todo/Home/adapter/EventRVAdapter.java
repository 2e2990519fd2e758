/*
 * Multi-type RecyclerView adapter over BaseNode items that picks a provider by node class.
 * Event_Date rows are bound by the inner EventDateProvider, while TimeBlock and TimeSpent have
 * providers registered alongside it in the constructor. getItemType returns 0, 1 or 2 for those
 * classes and -1 for anything else; EventDateProvider reports 0 from e(), matching Event_Date.
 * setupRecyclerView attaches an item decoration that pads only the last row and then sets this
 * adapter. b() supplies a load-more module built on this adapter.
 */
package com.valrovia.todo.Home.adapter;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.valrovia.todo.Home.TimeBlock;
import com.valrovia.todo.Home.TimeBlockProvider;
import com.valrovia.todo.Home.TimeSpent;
import com.valrovia.todo.Home.TimeSpentProvider;
import com.valrovia.todo.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class EventRVAdapter extends BaseProviderMultiAdapter<BaseNode> implements LoadMoreModule {
    public EventRVAdapter()
    {
        G(new EventDateProvider());
        G(new TimeBlockProvider());
        G(new TimeSpentProvider());
    }

    @Override
    public int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        BaseNode o = data.get(position);
        if(o instanceof Event_Date)
            return 0;
        else if(o instanceof TimeBlock)
            return 1;
        else if(o instanceof TimeSpent)
            return 2;
        // An unknown node class gets -1, a number no provider shown here reports.
        return -1;
    }

    @NonNull
    @Override
    public BaseLoadMoreModule b() {
        // A new BaseLoadMoreModule tied to this adapter is created on each call.
        return new BaseLoadMoreModule(this);
    }

    /**
     * Leaf node holding one Calendar; getChildNode returns null, and equals and hashCode use only
     * date, so two instances with equal calendars compare equal.
     */
    public static class Event_Date extends BaseNode{
        public Calendar date;

        public Event_Date(Calendar date) {
            this.date = date;
        }

        /**
         * Leaves date null, which equals and hashCode accept through Objects.
         */
        public Event_Date() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Event_Date event_date = (Event_Date) o;
            // Calendar.equals compares time zone and other calendar settings as well as the
            // instant.
            return Objects.equals(date, event_date.date);
        }

        @Override
        public int hashCode() {
            return Objects.hash(date);
        }

        @Override
        public String toString() {
            return "Event_Date{" +
                    "date=" + date +
                    '}';
        }

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }
    }

    public class EventItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void g(@NonNull Canvas c, @NonNull RecyclerView parent) {
        }

        @Override
        public void h(@NonNull Canvas c, @NonNull RecyclerView parent) {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // 获得适配器中的数据数量
            int itemCount = EventRVAdapter.this.b.size();
            // index 为item索引
            int index = parent.getChildLayoutPosition(view);
            int headerViewsCount = 0;
            // With headerViewsCount fixed at 0, the layout position is compared directly with the
            // last index, e.g. with 8 items only position 7 gets bottom space.
            if (index - headerViewsCount == itemCount - 1) {
                // 这一块的代码，主要就是处理【最后一个 view】的问题
                // 这里我设置了高度
                outRect.bottom = ImmersionBar.e((Activity) o());
            } else {
                // Every other row gets a zero bottom offset, clearing any value set earlier for a
                // recycled view.
                outRect.bottom = 0;
            }
        }
    }

    public void setupRecyclerView(@NonNull RecyclerView mRecyclerView) {
        // The decoration is added before the adapter is set.
        mRecyclerView.addItemDecoration(new EventItemDecoration());
        mRecyclerView.setAdapter(this);
    }

    public class EventDateProvider extends BaseItemProvider
    {
        @Override
        public int e() {
            // 0 matches what getItemType returns for Event_Date.
            return 0;
        }

        @Override
        public int f() {
            return R.layout.vh_event_date;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            BaseNode item = (BaseNode) o;
            // The cast only works for Event_Date, which getItemType routes here through type 0.
            Calendar date = ((Event_Date) item).date;
            // Month and day without zero padding and without a year; a new SimpleDateFormat is
            // built on each bind.
            baseViewHolder.setText(R.id.tv_date, new SimpleDateFormat("M月d日").format(date.getTime()));
        }
    }
}
