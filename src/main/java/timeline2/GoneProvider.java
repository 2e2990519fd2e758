package timeline2;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;

/**
 * Its rows are always bound with the item view GONE, so they take no space. e() returns 3.
 */
public final class GoneProvider extends m4.b_2 {
    @Override
    public int f() {
        return R.layout.item_gone;
    }
    
    @Override
    public void b(BaseViewHolder viewHolder, Object o) {
        i4.b_2 s = (i4.b_2) o;
        viewHolder.itemView.setVisibility(View.GONE);
    }
    
    @Override
    public int e() {
        return 3;
    }
}
