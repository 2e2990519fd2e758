/*
 * Lists schedule labels and lets the user reorder them by dragging. LabelAdapter fills itself from
 * the rows Table_ScheduleLabel.getListOrderBySeq returns and registers a listener on the shared
 * DefaultEventBus. Each row is bound with a divider that is hidden on the last row.
 * LabelDragCallback moves an item in the adapter list, shifts the 1-based seq column in the
 * database to match, and then reports the move to every bus listener while holding the bus read
 * lock. The activity wires the toolbar, the add button, a scroll listener and a lifecycle
 * observer, and starts an AdapterSetupRunnable on a separate thread.
 */
package com.valrovia.todo.Schedule.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valrovia.todo.DataBase.schedule.Table_ScheduleLabel;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.viewHolder.VH_scheduleLabel;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.litepal.LitePal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.base.BaseActivity;
import schedulebus.DefaultEventBus;
import app.callback.ListenerDispatcher;
import listener.CategoryListener;
import schedule.ScheduleLabel;
import app.toolkit.AppUtils;
import app.toolkit.ToolbarUtil;
import com.google.android.material.color.MaterialColors;

// 编辑标签
public class ScheduleLabelActivity extends BaseActivity {

    // <editor-fold desc="标签适配器类">
    public static final class LabelAdapter extends BaseQuickAdapter<ScheduleLabel, VH_scheduleLabel> {
        // 标签变化监听器
        public LabelAdapterListener changeListener;
        // 拖动处理
        public ItemTouchHelper itemTouchHelper;

        public LabelAdapter() {
            // The adapter starts with a null data list, and rows are then appended one at a time
            // in the order the table query returns them.
            super(R.layout.item_schedule_label, null);
            // 填充数据
            for (Table_ScheduleLabel table : Table_ScheduleLabel.getListOrderBySeq())
                addData(new ScheduleLabel(table));

            // 注册变化监听
            changeListener = new LabelAdapterListener(LabelAdapter.this);
            // The adapter registers itself with the shared label bus as soon as it is
            // created.
            DefaultEventBus.getInstance().register(changeListener);

            // Only taps on btn_delete inside a row go to the ListenerDispatcher. Taps on the whole
            // row go to RecycleConfirmCallback.
            addChildClickViewIds(R.id.btn_delete);
            setOnItemChildClickListener(new ListenerDispatcher(28, LabelAdapter.this));
            setOnItemClickListener(new RecycleConfirmCallback(LabelAdapter.this));
        }

        @Override
        protected final void convert(VH_scheduleLabel holder, ScheduleLabel item) {
            VH_scheduleLabel viewHolder = (VH_scheduleLabel) holder;
            ScheduleLabel label = (ScheduleLabel) item;
            viewHolder.tv_content.setText(label.name);
            // Only the item equal to the last element hides its divider. In a list of three
            // labels, the first two show it and the third does not.
            viewHolder.tv_divider.setVisibility(label.equals(getData().get(getData().size() - 1)) ? View.GONE : View.VISIBLE);
        }

        @Override
        protected final void convert(VH_scheduleLabel holder, ScheduleLabel item, List<?> payloads) {
            VH_scheduleLabel viewHolder = (VH_scheduleLabel) holder;
            ScheduleLabel label = (ScheduleLabel) item;
            super.convert(viewHolder, label, payloads);
            // Only an Integer payload of 101 is acted on. It re-evaluates the divider without
            // rebinding the name, for example when a different label has become the last one.
            for (Object payload : payloads)
                if (payload instanceof Integer && (int) payload == 101)
                    viewHolder.tv_divider.setVisibility(label.equals(getData().get(getData().size() - 1)) ? View.GONE : View.VISIBLE);

        }

        @Override
        public final VH_scheduleLabel onCreateViewHolder(ViewGroup parent, int viewType) {
            VH_scheduleLabel viewHolder = super.onCreateViewHolder(parent, viewType);
            // The touch listener is attached only when the row layout contains R.id.textView, and
            // it is given this holder.
            if (viewHolder.findView(R.id.textView) != null) {
                viewHolder.findView(R.id.textView).setOnTouchListener(new LabelTouchListener(LabelAdapter.this, viewHolder));
            }
            return viewHolder;
        }

        public final class LabelDragCallback extends ItemTouchHelper.Callback {

            @Override
            public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                Log.i("ScheduleLabelActivity", "onMove: ");
                // Both positions are read before the swaps, while they still describe the old
                // order.
                int oldDragPosition = viewHolder.getBindingAdapterPosition();
                int targetPosition = target.getBindingAdapterPosition();
                // The dragged item is swapped one step at a time, so each item in between shifts
                // by one. Dragging from 1 to 3 swaps (1,2) and then (2,3), which leaves the
                // dragged item at index 3.
                if (oldDragPosition < targetPosition)
                    for (int i = oldDragPosition; i < targetPosition; i++)
                        Collections.swap(getData(), i, i + 1);

                else
                    for (int i = oldDragPosition; i > targetPosition; i--)
                        Collections.swap(getData(), i, i - 1);

                LabelAdapter.this.notifyItemMoved(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
                // 更新数据库
                // （注意newSeq和oldDragPosition都要加1，因为在0基址数组中位置从0开始，在数据库中要从1开始）
                int newSeq = targetPosition + 1;
                oldDragPosition++;
                // The dragged row is fetched before the bulk update, because afterwards another
                // row holds this seq. The seq values must match list positions plus one, or this
                // lookup can return null.
                Table_ScheduleLabel label = LitePal.where("seq = ?", String.valueOf(oldDragPosition)).findFirst(Table_ScheduleLabel.class);
                // Moving down: rows with seq in (old, new] shift up by one. With old 2 and new 4,
                // seq 3 and 4 become 2 and 3, and the dragged row then takes 4. Moving up mirrors
                // this over [new, old).
                if (oldDragPosition < newSeq)
                    LitePal.getDatabase().execSQL("update Table_ScheduleLabel set seq = seq - 1 where seq <= ? and seq > ?", new String[]{String.valueOf(newSeq), String.valueOf(oldDragPosition)});
                else
                    LitePal.getDatabase().execSQL("update Table_ScheduleLabel set seq = seq + 1 where seq >= ? and seq < ?", new String[]{String.valueOf(newSeq), String.valueOf(oldDragPosition)});
                // The row was loaded before setSeq, so this is the old seq that listeners receive
                // as the starting position.
                int beforeSortRow = label.getSeq();
                label.setSeq(newSeq);
                label.update(label.getId());
                // Hidden labels are reordered in the database, but no move is announced for them.
                if (!label.isHide()) {
                    // 通知所有监听器标签位置已变化
                    DefaultEventBus notifier = DefaultEventBus.getInstance();
                    ScheduleLabel changedLabel = new ScheduleLabel(label);
                    // The read lock lets several notifications walk the listener list at once
                    // while blocking writers to it. Null entries are skipped.
                    ReentrantReadWriteLock lock = notifier.lock;
                    lock.readLock().lock();
                    try {
                        for (CategoryListener listener : notifier.listeners) {
                            if (listener != null) {
                                listener.onMove(changedLabel, beforeSortRow);
                            }
                        }
                    } finally {
                        lock.readLock().unlock();
                    }
                }
                // Returning true tells ItemTouchHelper that the move was applied, so dragging
                // continues from the new position.
                return true;
            }

            @Override
            public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The drag flags 3 are UP|DOWN and the swipe flags are 0, so rows can only be
                // dragged vertically and onSwiped is never triggered.
                return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
            }

            @Override
            public final void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
                super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
                Log.i("ScheduleLabelActivity", "onMoved: ");
            }

            @Override
            public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                VH_scheduleLabel holder = (VH_scheduleLabel) viewHolder;
                // While the finger is on the item, its background is highlighted. Once it is
                // released, the background is reset to a fully transparent color.
                if (isCurrentlyActive) {
                    holder.itemView.setBackground(new ColorDrawable(Color.parseColor("#CCF1F6FF")));
                } else {
                    holder.itemView.setBackground(new ColorDrawable(Color.parseColor("#00FFFFFF")));
                }
            }
        }
    }
    // </editor-fold>

    @Override
    public final int getLayoutId() {
        return R.layout.activity_schedule_label;
    }

    // <editor-fold desc="初始化">
    // 控件声明
    public Toolbar toolbar;
    public LabelAdapter adapter;
    public RecyclerView labelRecycler;
    public FloatingActionButton addButton;

    @Override
    public final boolean isDayArchive() {
        return true;
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 配置全面屏
        toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);

        // 设置toolbar
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, -1));
        // Navigation and the add button share LabelClickListener, with kind 0 and kind 1.
        toolbar.setNavigationOnClickListener(new LabelClickListener(this, 0));

        // 配置RecyclerView
        labelRecycler = findViewById(R.id.rv_label);

        addButton = findViewById(R.id.btn_addItem);
        addButton.setOnClickListener(new LabelClickListener(this, 1));

        // 配置全面屏
        AppUtils.applyNavigationBarPadding(this, labelRecycler);

        // The scroll listener and lifecycle observer below are attached right away, without
        // waiting for this thread.
        new Thread(new androidx.activity.AdapterSetupRunnable(28, ScheduleLabelActivity.this)).start();
        labelRecycler.addOnScrollListener(new LabelScrollListener(ScheduleLabelActivity.this));

        LabelLifecycleObserver observer = new LabelLifecycleObserver(ScheduleLabelActivity.this);
        getLifecycle().addObserver(observer);
    }
    // </editor-fold>
}
