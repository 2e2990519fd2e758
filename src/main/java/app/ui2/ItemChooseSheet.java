/*
 * Bottom sheet that lists OptionItem titles in a RecyclerView, one row per item of the given list.
 * Row clicks go to an EventRouter built with the adapter. itemListener is a public slot for the
 * callback that takes a chosen item.
 */
package app.ui2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.CustomModule.sheet.viewHolder.VH_selectItem;
import com.valrovia.todo.R;

import app.base.BaseBottomSheet;
import app.base.SelectRecyclerAdapter;
import app.callback.EventRouter;
import model.OptionItem;

import java.util.List;

public final class ItemChooseSheet extends BaseBottomSheet {
    public ItemChooseListener itemListener;

    @Override
    public final int getLayoutId() {
        return R.layout.bottomsheet_itemchoose;
    }
    
    public ItemChooseSheet(Context context, List<OptionItem> itemList) {
        super(context, null);
        // The view lookup in the constructor relies on the layout being in place once super
        // returns.
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new ItemAdapter(itemList));
    }
    
    /**
     * 条目适配器
     */
    public final class ItemAdapter extends SelectRecyclerAdapter<OptionItem, VH_selectItem> {
        public final ItemChooseSheet sheet = ItemChooseSheet.this;

        public ItemAdapter(List<OptionItem> data) {
            super(R.layout.item_selectitem,data);
            setOnItemClickListener(new EventRouter(5, this));
        }
        
        @Override
        public final void convert(VH_selectItem holder, OptionItem data) {
            // Each row shows only the item's title.
            holder.tv_title.setText(data.title);
        }
    }
    
    @FunctionalInterface
    public interface ItemChooseListener{
        /**
         * 选中条目时回调
         * @param item 选中的条目对象
         */
        void onItemChosen(OptionItem item);
    }
    
}
