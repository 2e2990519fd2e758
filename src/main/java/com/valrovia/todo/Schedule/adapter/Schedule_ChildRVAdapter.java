/*
 * Binds each sub-item row of a schedule, made of a checkbox, a text field and a delete button, by
 * attaching listeners that receive this adapter and the row's holder, plus a text watcher built
 * from the bound item. Holders are reused across items, so convert swaps the text watcher around
 * setText. getNonEmptyChildren returns a filtered copy of the adapter data.
 */
package com.valrovia.todo.Schedule.adapter;

import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.valrovia.todo.R;

import adapterbase.BaseItemAdapter;
import adapterbase.IndexedClickListener;
import adaptermodule.AdapterModule;
import adaptermodule.AdapterModuleProvider;
import model.ScheduleChildItem;

import java.util.ArrayList;

public final class Schedule_ChildRVAdapter extends BaseItemAdapter<ScheduleChildItem, Schedule_ChildRVAdapter.VH_Child_add> implements AdapterModuleProvider {

    public Schedule_ChildRVAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    public AdapterModule createModule() {
        return new AdapterModule(this);
    }

    @Override
    public void convert(VH_Child_add holder, ScheduleChildItem item) {
        // The listener is attached before setChecked, so restoring a changed state may invoke the
        // new listener.
        holder.ck_finish.setOnCheckedChangeListener(new ChildCheckedChangeListener(this, 0, holder));
        holder.ck_finish.setChecked(item.finished);

        // Detach the watcher of the item this holder showed before, so setText does not report
        // this row's text to that item's watcher.
        if (holder.textWatcher != null)
            holder.et_content.removeTextChangedListener(holder.textWatcher);
        holder.et_content.setText(item.content);

        holder.et_content.addTextChangedListener(holder.textWatcher = new ChildContentWatcher(item));

        holder.et_content.setOnKeyListener(new ChildKeyListener(this, holder));

        holder.btn_delete.setOnClickListener(new IndexedClickListener(this, 9, holder));
    }

    /**
     * 获取内容不为空的子待办列表
     *
     * @return 返回不为空的子待办列表
     */
    public ArrayList<ScheduleChildItem> getNonEmptyChildren() {
        // Filter a copy so the adapter's own list keeps blank rows.
        ArrayList<ScheduleChildItem> childData = new ArrayList<>(data);
        // After a removal i steps back, so the shifted element is checked: for a, blank, b, index
        // 1 is removed and b is read next at index 1.
        for (int i = 0; i < childData.size(); i++)
            if (childData.get(i).content == null || childData.get(i).content.trim().isEmpty())
                childData.remove(i--);

        Log.i("Schedule_ChildRVAdapter", "getChildrenNoEmpty: 子代办列表" + childData);
        return childData;
    }

    public class VH_Child_add extends BaseViewHolder {

        private MaterialCheckBox ck_finish;
        TextInputEditText et_content;
        private MaterialButton btn_delete;
        /**
         * The watcher currently attached to et_content, kept so a later bind can remove it.
         */
        TextWatcher textWatcher;

        public VH_Child_add(View view) {
            super(view);
            ck_finish = view.findViewById(R.id.ck_finish);
            et_content = view.findViewById(R.id.et_content);
            btn_delete = view.findViewById(R.id.btn_delete);
        }
    }
}
