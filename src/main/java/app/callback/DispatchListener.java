package app.callback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.callbacks2.CategoryDialog;

/**
 * Row taps of a list, handed on to the list's listener; kind picks the list. Kind 7: the schedule
 * widget's category list (CategoryDialog.CategoryAdapter) reports the tapped category.
 */
public final class DispatchListener implements OnItemClickListener {
    public final int kind;
    public final Object adapter;
    public final Object listener;

    public DispatchListener(int kind, Object adapter, Object listener) {
        this.kind = kind;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
        if (kind == 7) {
            Pair<Integer, String> category = ((CategoryDialog.CategoryAdapter) adapter).getItem(position);
            ((CategoryDialog.CategoryListener) listener).onCategorySelected(category);
        }
    }
}
