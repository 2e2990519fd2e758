/*
 * Lists the stored gradients of type 0, each built as a left-to-right GradientColor and shown as
 * one image row. The rows are set first. The constructor then registers a GradientChangeListener
 * with the shared GradientRegistry, so later additions, edits and removals of gradients update
 * this list. Row clicks are routed through an EventRouter built with code 24 and this adapter.
 */
package app.home;

import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.callback.EventRouter;
import app.days.adapter.ItemContextMenu;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovia.todo.Home.viewHolder.VH_Gradient;
import com.valrovia.todo.R;

import app.registry.GradientRegistry;
import timeline.GradientColor;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.litepal.LitePal;

public final class GradientAdapter extends BaseQuickAdapter<GradientColor, VH_Gradient> {
    public GradientChangeListener listener;


    public GradientAdapter() {
        super(R.layout.item_gradient, null);
        // The type filter is bound as the string "0". The cursor is read to its end and closed
        // before the list is handed to setList.
        Cursor cursor = LitePal.findBySQL("select * from Table_GradientColor where type = ?", String.valueOf(0));//查询渐变色项目
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        ArrayList<GradientColor> data = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            data.add(GradientColor.fromCursor(cursor, orientation));
        }
        cursor.close();
        setList(data);
        //设置渐变色改变监听器
        listener = new GradientChangeListener(this);
        GradientRegistry registry = GradientRegistry.getInstance();
        ReentrantReadWriteLock lock = registry.lock;
        try {
            // Registration changes the shared listener list, so it takes the exclusive write lock
            // and releases it in finally even if add throws.
            lock.writeLock().lock();
            registry.listeners.add(listener);
        } finally {
            lock.writeLock().unlock();
        }

        setOnItemClickListener(new EventRouter(24, this));
    }

    @Override
    public void convert(@NonNull VH_Gradient holder, GradientColor item) {
        VH_Gradient vh_gradient = (VH_Gradient) holder;
        GradientColor gradient = (GradientColor) item;
        // Binding sets only the gradient's drawable on the row image.
        vh_gradient.iv_gradient.setImageDrawable(gradient.drawable);
    }

    // BaseQuickAdapter.onCreateViewHolder makes each holder here, then wires the item clicks, so
    // each holder gets one context-menu listener.
    @NonNull
    @Override
    public VH_Gradient onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH_Gradient holder = (VH_Gradient) super.onCreateDefViewHolder(parent, viewType);
        holder.itemView.setOnCreateContextMenuListener(new ItemContextMenu(this, holder, 1));
        return holder;
    }
}
