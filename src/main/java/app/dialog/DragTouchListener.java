/*
 * Starts dragging a module row the moment its drag handle is pressed, through the item touch
 * helper held by the adapter.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.valrovia.todo.Home.viewHolder.VH_ModuleSort;

public final class DragTouchListener implements View.OnTouchListener {
    public final ModuleSortDialog.ModuleSortAdapter adapter;
    public final VH_ModuleSort holder;

    public DragTouchListener(ModuleSortDialog.ModuleSortAdapter adapter,
                             VH_ModuleSort holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            adapter.itemTouchHelper.startDrag(holder);
        }
        // Returning true consumes every event on the handle, so the whole gesture stays with it.
        return true;
    }
}
