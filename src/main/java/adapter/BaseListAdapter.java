package adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A list adapter of one item layout whose holders are of the subclass's holder type.
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public BaseListAdapter(@LayoutRes int layoutResId, @Nullable List<T> items) {
        super(layoutResId, items);
    }

    /** Shows these items in place of the current ones. */
    public void setItems(List<T> items) {
        setList(items);
    }
}
