/*
 * Shows the home modules as a list the user can reorder by dragging and, for every module except
 * 4, mark hidden. The adapter is built on a background thread by ModuleSortInitRunnable and bound
 * to the list through the dialog's handler; it reads the order and the hidden set from the
 * "moduleSort" and "moduleHide" keys and edits both in memory. Confirm writes both back as
 * pipe-separated integers, posts a ModuleEvent and closes; cancel closes without writing.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.Home.viewHolder.VH_ModuleSort;
import com.valrovia.todo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.StringJoiner;

import events.ModuleEvent;
import org.greenrobot.eventbus.EventBus;

import app.base.BaseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.toolkit.ValueArrays;

public final class ModuleSortDialog extends BaseDialog {
    public ModuleSortAdapter adapter;
    public RecyclerView moduleList;

    public ModuleSortDialog(Context context) {
        super(context);
        findView(R.id.btn_cancel).setOnClickListener(v -> this.dismissDialog());
        findView(R.id.btn_confirm).setOnClickListener(v -> {
            // Joins the current row order, e.g. rows 2, 0, 1, 3, 4 become "2|0|1|3|4", the form
            // the adapter parses on the next open.
            StringJoiner sortString = new StringJoiner("|");
            adapter.getData().forEach(num -> sortString.add(num.toString()));
            // Hidden ids follow the set's iteration order, not the row order; an empty set writes
            // an empty string.
            StringJoiner hideString = new StringJoiner("|");
            adapter.hiddenModules.forEach(num -> hideString.add(num.toString()));
            store.edit()
                    .putString("moduleSort", sortString.toString())
                    // 将每个模块的可见性持久化
                    .putString("moduleHide", hideString.toString())
                    .apply();
            // The home screen rebuilds its tabs from the new keys.
            EventBus.getDefault().post(new ModuleEvent(1));
            this.dismissDialog();
        });
        // The adapter reads storage in its constructor, so it is built on this new thread; mode 0
        // then posts mode 1 to bind it.
        Thread sortInflater = new Thread(new ModuleSortInitRunnable(this, 0));
        sortInflater.start();
    }

    @Override
    public final void onInit() {
        moduleList = (RecyclerView) findView(R.id.rv_module);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_home_modulesort;
    }

    @Override
    public final String getStorageName() {
        return "mmkv_Home";
    }

    /**
     * getData is the live order that onMove rearranges and confirm saves; hiddenModules is the
     * working hidden set that the icons reflect.
     */
    public final class ModuleSortAdapter extends BaseQuickAdapter<Integer, VH_ModuleSort> {
        public ItemTouchHelper itemTouchHelper;
        public final HashSet hiddenModules;

        public ModuleSortAdapter() {
            super(R.layout.item_module_sort, null);
            hiddenModules = new HashSet(ValueArrays.splitIntegerList(
                    store.getString("moduleHide", ""))
            );
            // 从存储中读取模块顺序并转换为List
            List<Integer> sort = new ArrayList<>();
            // A missing key falls back to the five modules in id order; every token must parse as
            // an integer, the same form confirm writes.
            Arrays.stream(store
                            .getString("moduleSort", "0|1|2|3|4")
                            .split("\\|"))
                    .forEach(num -> sort.add(Integer.parseInt(num)));
            setList(sort);
            // 将模块显示或隐藏按钮添加为点击监听器的锚点
            this.addChildClickViewIds(R.id.btn_visibility);
            setOnItemChildClickListener((adapter, view, position) -> {
                // 记录要修改的模块，和切换被点击模块的可见性
                Integer module = getData().get(position);
                // add returns false when the id is already hidden, so it is removed instead; e.g.
                // hidden {3}: clicking module 3 leaves {}, clicking module 1 gives {1, 3}.
                boolean isVisible = hiddenModules.add(module);
                if (!isVisible) hiddenModules.remove(module);
                // 通知适配器更新按钮图标
                notifyItemChanged(position, 102);
            });
        }

        @Override
        public final void convert(VH_ModuleSort vh, Integer module) {
            // MODULE_TITLES is indexed by module id, so each stored id must lie within its bounds;
            // module 4 gets no visibility button and cannot be hidden here.
            vh.tv_content.setText(androidx.appcompat.widget.UiLookups.MODULE_TITLES[module]);
            // 模块4隐藏可见性按钮，其余显示
            vh.btn_visibility.setVisibility(module == 4 ? View.GONE : View.VISIBLE);
            // 为按钮指定图标
            vh.btn_visibility.setIconResource(
                    hiddenModules.contains(module) ?
                            R.drawable.ic_visibility_off : R.drawable.ic_visibility);
        }

        @Override
        public final void convert(VH_ModuleSort vh, Integer module, List<?> payloads) {
            super.convert(vh, module, payloads);
            for (Object payload : payloads) {
                if (payload instanceof Integer p) {
                    // Payload 102 is the one the visibility toggle sends, so only the icon is
                    // reset instead of rebinding the whole row.
                    if (p == 102) {
                        vh.btn_visibility.setIconResource(
                                hiddenModules.contains(module) ?
                                        R.drawable.ic_visibility_off : R.drawable.ic_visibility);
                    }
                }
            }
        }

        @Override
        public final VH_ModuleSort onCreateViewHolder(ViewGroup parent, int viewType) {
            VH_ModuleSort vh = super.onCreateViewHolder(parent, viewType);
            // Both holder creation paths attach the drag listener; setOnTouchListener replaces any
            // earlier one, so a holder keeps just one.
            vh.tv_drag.setOnTouchListener(new DragTouchListener(this, vh));
            return vh;
        }

        @Override
        public final VH_ModuleSort onCreateDefViewHolder(ViewGroup parent, int viewType) {
            VH_ModuleSort vh = super.onCreateDefViewHolder(parent, viewType);
            vh.tv_drag.setOnTouchListener(new DragTouchListener(this, vh));
            return vh;
        }

        public final class ModuleSortItemTouchCallback extends ItemTouchHelper.Callback {
            @Override
            public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
                // Rows drag up or down only; swipe flags are 0, so no swipe is enabled and
                // onSwiped does nothing.
                return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP, 0);
            }

            @Override
            public final void onChildDraw(Canvas c,
                                          RecyclerView recyclerView,
                                          RecyclerView.ViewHolder viewHolder,
                                          float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                VH_ModuleSort vh = (VH_ModuleSort) viewHolder;
                // The row gets one background while being dragged and another once released, so
                // the dragged row stands out.
                if (isCurrentlyActive) {
                    vh.itemView.setBackground(
                            new ColorDrawable(Color.parseColor("#CCF1F6FF")));
                } else {
                    vh.itemView.setBackground(
                            new ColorDrawable(Color.parseColor("#00FFFFFF")));
                }
            }

            @Override
            public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                   RecyclerView.ViewHolder target) {
                // 开始位置
                int from = viewHolder.getBindingAdapterPosition();
                // 结束位置
                int to = target.getBindingAdapterPosition();
                // Adjacent swaps shift the rows in between by one; e.g. from 1 to 3 on [a, b, c,
                // d] swaps 1-2 then 2-3, giving [a, c, d, b].
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(ModuleSortAdapter.this.getData(), i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(ModuleSortAdapter.this.getData(), i, i - 1);
                    }
                }
                // 更新位置
                notifyItemMoved(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
                return true;
            }

            @Override
            public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }
    }
}
