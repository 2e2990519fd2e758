/*
 * Keeps the finish fragment's select-all checkbox in step with the adapter: after select-all it
 * shows isAllSelected(), and after a clear it is unchecked.
 */
package com.valrovia.todo.Schedule.fragment;

import com.valrovia.todo.Schedule.Schedule_select_RVAdapter;

class Schedule_finish_Fragment$1 implements Schedule_select_RVAdapter.SelectListener {
    
    @Override
    public void onSelectAll(){
        this.fragment.selectAllBox.setChecked(this.fragment.selectAdapter.isAllSelected());
    }
    @Override
    public void onClearSelection(){
        this.fragment.selectAllBox.setChecked(false);
    }
    public Schedule_finish_Fragment$1(Schedule_finish_Fragment fragment) {super();this.fragment = fragment;}
    public final Schedule_finish_Fragment fragment;
}
