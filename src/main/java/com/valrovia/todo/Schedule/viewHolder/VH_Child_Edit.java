/*
 * Holds the views of one editable checklist row: a finish checkbox, a content text field and a
 * delete button. It also stores a checked-change listener and a text watcher for binding code to
 * read back through getters. The holder itself never attaches either to its views.
 */
package com.valrovia.todo.Schedule.viewHolder;

import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.valrovia.todo.R;

public class VH_Child_Edit extends BaseViewHolder {
    public final MaterialCheckBox ck_finish;
    public final TextInputEditText et_content;
    public final MaterialButton btn_delete;
    /**
     * Only stored here; it is never registered on ck_finish by this class, so whoever sets it must
     * also attach it.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Like the listener above, only kept for retrieval; et_content receives it only if binding
     * code adds it.
     */
    private TextWatcher textWatcher;
    final static String TAG = "VH_Child_Edit";

    public VH_Child_Edit(View itemView) {
        super(itemView);
        ck_finish = findView(R.id.ck_finish);
        et_content = findView(R.id.et_content);
        btn_delete = findView(R.id.btn_delete);
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }


    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }
}
