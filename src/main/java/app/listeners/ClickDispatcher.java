package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.dialog2.SeekBarDialog;
import app.focus.FocusDuration;
import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;

import com.valrovia.todo.Tomato.dialog.CommonFocusDialog;

import app.listeners.h_2;

/**
 * kind 0 forwards the click to an item provider. Every other kind adds a common focus duration
 * chosen in a SeekBarDialog.
 */
public final class ClickDispatcher implements View.OnClickListener {

    // Selects which of the click actions below this listener performs.
    public final int kind;
    public final Object payload;
    public final Object owner;
    public final Object data;

    public ClickDispatcher(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.payload = obj;
        this.owner = obj2;
        this.data = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch ( kind ) {
            case 0:
                BaseViewHolder baseViewHolder = (BaseViewHolder) this.payload;
                h_2 adapter = (h_2) this.owner;
                m4.a_2 provider = (m4.a_2) this.data;
                df.f_2.f(baseViewHolder, "$viewHolder");
                df.f_2.f(adapter, "this$0");
                df.f_2.f(provider, "$provider");
                int bindingAdapterPosition = baseViewHolder.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, so clicks on a holder without a valid position
                // are ignored.
                if (bindingAdapterPosition != -1) {
                    // The header count is fixed at 0, so the binding position indexes adapter.b
                    // directly.
                    int headerLayoutCount = 0;
                    df.f_2.e(view, "v");
                    provider.g(baseViewHolder, view, adapter.b.get(bindingAdapterPosition - headerLayoutCount), bindingAdapterPosition - headerLayoutCount);
                    return;
                }
                return;
            default:
                CommonFocusDialog.CommonFocusAdapter commonFocusAdapter = (CommonFocusDialog.CommonFocusAdapter) this.payload;
                SeekBarDialog seekBarDialog = (SeekBarDialog) this.owner;
                View anchor = (View) this.data;
                commonFocusAdapter.getClass();
                int seekBar = seekBarDialog.value;
                FocusDuration item = new FocusDuration(seekBar);
                // Duplicates are detected through FocusDuration equality and get a snackbar
                // instead. The dialog is dismissed either way.
                if (!commonFocusAdapter.b.contains(item)) {
                    int i = 0;
                    // Inserts before the first entry that is null or larger, keeping the list
                    // ascending with null entries after the numbers. Example: 20 into [15, 25,
                    // null] lands at index 1.
                    while (true) {
                        if (i >= commonFocusAdapter.b.size()) {
                            i = 0;
                            break;
                        }
                        FocusDuration existing = commonFocusAdapter.b.get(i);
                        Integer num = existing.duration;
                        if (num == null || num.intValue() > seekBar) {
                            commonFocusAdapter.b.add(i, item);
                            break;
                        }
                        i++;
                    }
                    commonFocusAdapter.notifyItemInserted(i);
                    // At most 10 entries are kept, and the one pushed to index 10 is dropped.
                    if (commonFocusAdapter.b.size() > 10) {
                        commonFocusAdapter.b.remove(10);
                        commonFocusAdapter.notifyItemRemoved(10);
                    }
                    FocusDuration addItem = new FocusDuration(null);
                    // The null entry is left out of the saved list. Example: [15, 20, 25, null]
                    // saves 15, 20 and 25.
                    int size = commonFocusAdapter.b.contains(addItem) ? commonFocusAdapter.b.size() - 1 : commonFocusAdapter.b.size();
                    int[] durations = new int[size];
                    for (int i2 = 0; i2 < size; i2++) {
                        Integer num2 = commonFocusAdapter.b.get(i2).duration;
                        if (num2 != null) {
                            durations[i2] = num2.intValue();
                        }
                    }
                    commonFocusAdapter.outer.mmkv.putString("commonFocusDuration", ValueArrays.joinInts("|", durations));
                } else {
                    AppUtils.showSnackbarAction(anchor, "你已经添加过这个常用时间啦:)", 2000, "知道了");
                }
                seekBarDialog.dismiss();
                return;
        }
    }
}
