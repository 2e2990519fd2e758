/*
 * Binds each ScheduleChild to an editable row with a finish checkbox, a content field and a delete
 * button, and adds drag support through BaseDraggableModule. Each bind in convert replaces the
 * row's listeners, so a recycled holder only writes into the item it currently shows.
 * getChildrenNoEmpty returns a filtered copy of the data that leaves out blank entries.
 */
package com.valrovia.todo.Schedule;

import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import app.listeners.ActionClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.valrovia.todo.R;
import schedule.ScheduleChild;
import speech.CheckedChangeListener;

import java.util.ArrayList;

//项目内部的RV子节点列表渲染适配器
public final class Schedule_ChildRVAdapter extends BaseQuickAdapter<ScheduleChild, Schedule_ChildRVAdapter.VH_Child_add> implements DraggableModule {

    //可编辑子节点的ViewHolder
    public class VH_Child_add extends BaseViewHolder {
        private MaterialCheckBox ck_finish;

        TextInputEditText et_content;
        //TextWatcher的缓存
        TextWatcher textWatcher;

        private MaterialButton btn_delete;

        public VH_Child_add(View v) {
            super(v);
            ck_finish = v.findViewById(R.id.ck_finish);
            et_content = v.findViewById(R.id.et_content);
            btn_delete = v.findViewById(R.id.btn_delete);
        }
    }

    /**
     * No initial list is passed, so rows appear only as they are added through addData.
     */
    public Schedule_ChildRVAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    //获取不为空的子节点列表
    //必定删除空子节点的条件是content为null或trim后为空字符串
    public final ArrayList<ScheduleChild> getChildrenNoEmpty() {
        // Works on a copy, so removing blank entries here leaves the rows shown in the list
        // unchanged.
        ArrayList<ScheduleChild> temp=new ArrayList<>(getData());
        // The index moves on only when an entry is kept, because remove shifts the next entry into
        // slot j; for example ["a", " ", null, "b"] keeps "a", removes " " and then null at index
        // 1, keeps "b", and returns ["a", "b"].
        for (int j = 0; j < temp.size(); ) {
            String content=temp.get(j).content;
            if (content==null||content.trim().isEmpty()){
                temp.remove(j);
            }else {
                j++;
            }
        }
        Log.i("Schedule_ChildRVAdapter", "getChildrenNoEmpty: 获取"+temp);
        return temp;
    }

    @Override
    public final BaseDraggableModule addDraggableModule(BaseQuickAdapter<?, ?> adapter) {
        // The adapter argument is ignored and the module is always built on this adapter.
        return new BaseDraggableModule(this);
    }

    @Override
    protected final void convert(VH_Child_add holder, ScheduleChild o) {
        VH_Child_add h = (VH_Child_add) holder;
        ScheduleChild item = (ScheduleChild) o;

        //保证onCheckedChangeListener在setChecked前
        h.ck_finish.setOnCheckedChangeListener(new CheckedChangeListener(2, this, h));
        h.ck_finish.setChecked(item.finish);
        //添加内容监听器
        if (h.textWatcher != null) {
            // The previous watcher must come off before setText, or setting this item's text would
            // fire it and overwrite the content of the item the holder showed before.
            h.et_content.removeTextChangedListener(h.textWatcher);
        }
        //绑定文本
        h.et_content.setText(item.content);
        // The new watcher is attached only after setText, so loading the stored text does not
        // count as an edit.
        h.textWatcher = new ContentTextWatcher(item);
        h.et_content.addTextChangedListener(h.textWatcher);
        //添加键盘监听器
        h.et_content.setOnKeyListener(new ChildAddKeyListener(this,h));

        h.btn_delete.setOnClickListener(new ActionClickListener(9,this,h));
    }
}
