/*
 * Binds nodes of view type 3 to the item_gone layout and sets the row's view to GONE when bound,
 * so such nodes stay in the adapter's list but take no layout space.
 */
package timeline2;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

public final class GoneProvider extends BaseNodeProvider {
    @Override
    public int getLayoutId() {
        return R.layout.item_gone;
    }
    
    @Override
    public void convert(BaseViewHolder viewHolder, BaseNode o) {
        BaseNode s = (BaseNode) o;
        viewHolder.itemView.setVisibility(View.GONE);
    }
    
    @Override
    public int getItemViewType() {
        return 3;
    }
}
