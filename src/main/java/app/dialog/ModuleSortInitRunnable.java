/*
 * Sets up the module sort list in two steps: mode 0 builds the adapter on a background thread and
 * posts mode 1 to the dialog's handler, and any other mode binds the adapter and attaches drag
 * support.
 */
package app.dialog;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class ModuleSortInitRunnable implements Runnable {
    public final ModuleSortDialog owner;
    public final int mode;

    public ModuleSortInitRunnable(ModuleSortDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            // 后台线程创建适配器，再投递回去绑定列表
            case 0 -> {
                owner.adapter = owner.new ModuleSortAdapter();
                owner.handler.post(new ModuleSortInitRunnable(owner, 1));
            }
            default -> {
                ModuleSortDialog.ModuleSortAdapter adapter = owner.adapter;
                RecyclerView moduleList = owner.moduleList;
                if (moduleList != null) {
                    // itemTouchHelper is stored on the adapter before attaching because
                    // DragTouchListener reads it on every press; binding is skipped when the list
                    // view is absent.
                    moduleList.setAdapter(adapter);
                    (adapter.itemTouchHelper = new ItemTouchHelper(adapter.new ModuleSortItemTouchCallback()))
                            .attachToRecyclerView(moduleList);
                }
            }
        }
    }
}
