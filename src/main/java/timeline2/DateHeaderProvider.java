/*
 * Renders date header rows of the node list: the node adapter picks this provider for view type 0,
 * binds each DateBlock's date into tv_date, and attaches a DayContextMenu to every header holder
 * it creates.
 */
package timeline2;

import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;

import app.days.adapter.DayContextMenu;

import timeline.DateBlock;

import java.text.SimpleDateFormat;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

public final class DateHeaderProvider extends BaseNodeProvider {
    
    /**
     * The pattern gives month and day without leading zeros, each followed by its Chinese unit
     * character; one instance serves all binds of this provider.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("M月d日");
    
    @Override
    public int getLayoutId() {
        return R.layout.item_event_date;
    }
    
    @Override
    public void convert(BaseViewHolder helper, BaseNode dataLocal) {
        BaseNode data = (BaseNode) dataLocal;
        // Casts straight to DateBlock, so any other node routed to view type 0 throws
        // ClassCastException.
        helper.setText(R.id.tv_date, dateFormat.format(((DateBlock) data).date.getTime()));
    }
    
    @Override
    public int getItemViewType() {
        return 0;
    }
    
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.setOnCreateContextMenuListener(new DayContextMenu(this, holder, 1));
        return holder;
    }
}
