/*
 * Adds a chosen common focus duration to the adapter's list, kept in ascending order and limited
 * to ten entries, and stores the list's numbers as one string in the dialog owner's mmkv. The
 * listener reads the adapter, the SeekBarDialog and the snackbar anchor from its three stored
 * objects; kind does not change the behaviour.
 */
package app.listeners;

import android.view.View;

import app.dialog2.SeekBarDialog;
import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;
import model.CommonFocusItem;

import com.valrovia.todo.Tomato.dialog.CommonFocusDialog;

/**
 * Adds the common focus duration chosen in a SeekBarDialog to the common focus list.
 */
public final class ClickDispatcher implements View.OnClickListener {

    // Selects which of the click actions below this listener performs.
    public final int kind;
    public final Object payload;
    public final Object owner;
    public final Object data;

    /**
     * Unlike the sibling listeners, kind is the last argument here.
     */
    public ClickDispatcher(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.payload = obj;
        this.owner = obj2;
        this.data = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch ( kind ) {
            // Only a default branch exists, so every kind runs this action.
            default:
                CommonFocusDialog.CommonFocusAdapter commonFocusAdapter = (CommonFocusDialog.CommonFocusAdapter) this.payload;
                SeekBarDialog seekBarDialog = (SeekBarDialog) this.owner;
                View anchor = (View) this.data;
                // getClass() on a null reference throws NullPointerException, so a missing adapter
                // fails here before any list work.
                commonFocusAdapter.getClass();
                int seekBar = seekBarDialog.value;
                CommonFocusItem item = new CommonFocusItem(seekBar);
                // Duplicates are detected through CommonFocusItem equality and get a snackbar
                // instead. The dialog is dismissed either way.
                if (!commonFocusAdapter.getData().contains(item)) {
                    // The loop inserts before the first entry whose minutes are null or larger.
                    // For example, adding 30 to [15, 25, 45, null] stops at i = 2 and gives [15,
                    // 25, 30, 45, null].
                    int i = 0;
                    while (true) {
                        if (i >= commonFocusAdapter.getData().size()) {
                            commonFocusAdapter.getData().add(i, item);
                            break;
                        }
                        CommonFocusItem existing = (CommonFocusItem) commonFocusAdapter.getData().get(i);
                        Integer num = existing.minutes;
                        if (num == null || num.intValue() > seekBar) {
                            commonFocusAdapter.getData().add(i, item);
                            break;
                        }
                        i++;
                    }
                    // i is the slot used by whichever branch inserted, so the insert notice
                    // matches the change.
                    commonFocusAdapter.notifyItemInserted(i);
                    // The list is capped at ten entries by removing whatever sits at index 10
                    // after the insert.
                    if (commonFocusAdapter.getData().size() > 10) {
                        commonFocusAdapter.getData().remove(10);
                        commonFocusAdapter.notifyItemRemoved(10);
                    }
                    CommonFocusItem addItem = new CommonFocusItem(null);
                    // The count excludes one entry if any entry equals CommonFocusItem(null); only
                    // that many leading entries are copied. Example: [15, 25, 30, 45, null] gives
                    // size 4.
                    int size = commonFocusAdapter.getData().contains(addItem) ? commonFocusAdapter.getData().size() - 1 : commonFocusAdapter.getData().size();
                    int[] durations = new int[size];
                    for (int i2 = 0; i2 < size; i2++) {
                        Integer num2 = ((CommonFocusItem) commonFocusAdapter.getData().get(i2)).minutes;
                        if (num2 != null) {
                            durations[i2] = num2.intValue();
                        }
                    }
                    // For [15, 25, 30, 45], the ints are passed with "|" to ValueArrays.joinInts
                    // and saved under commonFocusDuration.
                    commonFocusAdapter.owner.mmkv.putString("commonFocusDuration", ValueArrays.joinInts("|", durations));
                } else {
                    AppUtils.showSnackbarAction(anchor, "你已经添加过这个常用时间啦:)", 2000, "知道了");
                }
                seekBarDialog.dismiss();
                return;
        }
    }
}
