/*
 * Lists every day label in seq order, one row per label with its own popup menu, and keeps the
 * Table_DayLabel rows, the list and the rest of the app in step. The adapter fills its list from
 * the table when built and registers a DbHelper listener. Hide writes the row and calls DbHelper
 * only when the update changed a row. Drags renumber the span they cross and write each seq
 * straight to the table by uuid. Two CenterPopupView dialogs on the same layout handle adding and
 * renaming.
 */
package com.valrovia.todo.Days.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.valrovia.todo.DataBase.day.Table_DayLabel;
import com.valrovia.todo.R;

import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

import app.base.BaseActivity;
import app.base.CancelConfirmDialog;
import app.callback2.DayLabelCallback;
import app.day.DayLabel;
import app.toolkit.AppUtils;
import app.toolkit.ToolbarUtil;
import db.DbHelper;

/**
 * 日子标签管理: adds, renames, hides, deletes and reorders the day labels. Every change is saved,
 * then told to the other screens through DbHelper.
 */
public class DayLabelActivity extends BaseActivity {
    public Toolbar toolbar;
    public RecyclerView labelList;
    public FloatingActionButton addButton;
    public DayLabelAdapter labelAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_schedule_label;
    }

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        toolbar.setNavigationOnClickListener(new DayDialogClickListener(4, this));

        labelList = findViewById(R.id.rv_label);
        labelList.setLayoutManager(new LinearLayoutManager(this));
        AppUtils.applyNavigationBarPadding(this, labelList);
        addButton = findViewById(R.id.btn_addItem);
        addButton.setOnClickListener(new DayActionClickListener(3, this));

        // The labels are read off the main thread; the adapter is attached through handler.
        new Thread(new DayActivityInitTask(this, 2)).start();
        getLifecycle().addObserver(new DayLifecycleObserver(1, this));
    }

    /** The labels in seq order; position p holds seq p + 1. */
    public final class DayLabelAdapter extends BaseQuickAdapter<DayLabel, DayLabelAdapter.DayLabelViewHolder> {
        /**
         * Outer activity, kept so the static handleMenuAction can reach it through the adapter.
         */
        public final DayLabelActivity activity = DayLabelActivity.this;
        /** Keeps the rows in step with changes made here and elsewhere; removed on destroy. */
        public final DayLabelListCallback listener;

        /**
         * The given list becomes the adapter's data and is filled in place after super, so it must
         * be mutable. Rows are added in the order getListOrderBySeq returns, which the
         * position-to-seq rule depends on.
         */
        public DayLabelAdapter(List<DayLabel> data) {
            super(R.layout.item_day_label, data);
            for (Table_DayLabel table : Table_DayLabel.getListOrderBySeq()) {
                data.add(new DayLabel(table));
            }
            // Kept in a field so the same instance can be unregistered later; every adapter built
            // registers its own.
            listener = new DayLabelListCallback(this);
            DbHelper.getInstance().register(listener);
        }

        @Override
        protected DayLabelViewHolder createBaseViewHolder(View view) {
            return new DayLabelViewHolder(view);
        }

        @Override
        protected void onItemViewHolderCreated(DayLabelViewHolder holder, int viewType) {
            // The menu is built once per holder here, not per bind, so convert only retitles it
            // and swaps its listener.
            View menuButton = holder.getView(R.id.btn_menu);
            holder.menu = new PopupMenu(getContext(), menuButton);
            holder.menu.inflate(R.menu.menu_day_label);
            menuButton.setOnClickListener(new DayClickHandler(3, holder));
        }

        @Override
        protected void convert(DayLabelViewHolder holder, DayLabel label) {
            TextView nameText = holder.getView(R.id.tv_content);
            nameText.setText(label.name);
            // A hidden label stays in the list, dimmed, and its menu offers to show it again.
            holder.itemView.setAlpha(label.hide ? 0.5f : 1f);
            // Retitled on every bind because holders are recycled: a menu that last said 显示 for a
            // hidden label must say 隐藏 once the holder shows a visible one.
            holder.menu.getMenu().findItem(R.id.item_day_label_hide).setTitle(label.hide ? "显示" : "隐藏");
            // Replaced on each bind so a recycled menu acts on the label now bound, not one shown
            // earlier.
            holder.menu.setOnMenuItemClickListener(new DayLabelCallback(this, label, holder));
        }

        /** Edit opens the rename dialog, hide flips the label's visibility, delete asks first. */
        public static void handleMenuAction(DayLabelAdapter adapter, DayLabel label, DayLabelViewHolder holder, MenuItem item) {
            DayLabelActivity activity = adapter.activity;
            int id = item.getItemId();
            if (id == R.id.item_day_label_edit) {
                new XPopup.Builder(activity).autoFocusEditText(true)
                        .asCustom(activity.new Day_dialog_editLabel(label)).show();
            } else if (id == R.id.item_day_label_hide) {
                // Flipped before the write so Table_DayLabel(label) carries the new value. If
                // update touches no row, the flip is undone and nothing is announced. Example:
                // hide false becomes true, update returns 0, and hide goes back to false.
                label.hide = !label.hide;
                if (new Table_DayLabel(label).update(label.dbId) > 0) {
                    DbHelper.getInstance().notifyLabelChanged(label);
                } else {
                    label.hide = !label.hide;
                }
            } else if (id == R.id.item_day_label_delete) {
                CancelConfirmDialog dialog = new CancelConfirmDialog(activity);
                dialog.setTitleText("提示");
                dialog.setContentText("您确定删除该标签吗？");
                // Nothing is deleted here; DayMenuActionListener mode 1 runs only when 确认 is
                // pressed.
                dialog.setConfirmButton("确认", new DayMenuActionListener(1, label));
                dialog.showDialog();
            }
        }

        public static final class DayLabelViewHolder extends BaseViewHolder {
            /**
             * Set in onItemViewHolderCreated before any convert call, which reads it.
             */
            public PopupMenu menu;

            public DayLabelViewHolder(View view) {
                super(view);
            }
        }

        /** Drag a row up or down to reorder; the new order is saved as seq 1, 2, 3 ... */
        public final class ItemTouchCallback extends ItemTouchHelper.Callback {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Swipe flags are 0, so rows can only be dragged vertically and onSwiped is never
                // reached.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int from = viewHolder.getBindingAdapterPosition();
                int to = target.getBindingAdapterPosition();
                List<DayLabel> data = getData();
                DayLabel moved = data.get(from);
                // Adjacent swaps move one row and shift the rows between by one, keeping their
                // order. Example: [A,B,C] with from 0 and to 2 gives [B,A,C], then [B,C,A].
                if (from < to) {
                    for (int i = from; i < to; i++) Collections.swap(data, i, i + 1);
                } else {
                    for (int i = from; i > to; i--) Collections.swap(data, i, i - 1);
                }
                notifyItemMoved(from, to);
                // Only positions between from and to change, so only they are renumbered to
                // position plus one. The rows outside keep their seq, which stays right only if
                // seq already matched position before the drag. Example: A,B,C at seq 1,2,3 become
                // B=1, C=2, A=3 after the move above. Each step of a drag calls onMove, so these
                // writes run once per step.
                for (int i = Math.min(from, to); i <= Math.max(from, to); i++) {
                    DayLabel label = data.get(i);
                    label.seq = i + 1;
                    LitePal.getDatabase().execSQL("update Table_DayLabel set seq = ? where uuid = ?",
                            new Object[]{label.seq, label.uuid});
                }
                // Hidden labels have no place in the drawer, so only a visible one is announced.
                if (!moved.hide) {
                    DbHelper.getInstance().notifyLabelMoved(moved);
                }
                // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking
                // from the new position.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }
    }

    /** 新建标签: the confirm button stays disabled while the name is blank. */
    public final class Day_dialog_addLabel extends CenterPopupView {
        public TextInputEditText nameInput;
        public MaterialButton confirmButton;

        public Day_dialog_addLabel() {
            super(DayLabelActivity.this);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_schedule_label_add;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ((TextView) findViewById(R.id.tv_title)).setText("新建标签");
            nameInput = findViewById(R.id.et_label_name);
            confirmButton = findViewById(R.id.btn_confirm);
            // Starts disabled since the input opens empty.
            confirmButton.setEnabled(false);
            findViewById(R.id.btn_cancel).setOnClickListener(new DayDialogClickListener(0, this));
            confirmButton.setOnClickListener(new DayClickHandler(0, this));
            nameInput.addTextChangedListener(new LabelNameWatcher(this));
        }
    }

    /** 编辑标签: renames label; the save button stays disabled while the name is blank. */
    public final class Day_dialog_editLabel extends CenterPopupView {
        /**
         * The list's own DayLabel object, whose name prefills the input.
         */
        public final DayLabel label;
        public TextInputEditText nameInput;
        public MaterialButton v_positiveButton;

        public Day_dialog_editLabel(DayLabel label) {
            super(DayLabelActivity.this);
            this.label = label;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_schedule_label_add;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ((TextView) findViewById(R.id.tv_title)).setText("编辑标签");
            nameInput = findViewById(R.id.et_label_name);
            v_positiveButton = findViewById(R.id.btn_confirm);
            v_positiveButton.setText("保存");
            // The name is filled in before the watcher is added at the end of onCreate, so this
            // fill fires no watcher callback. The save button keeps the layout's state until the
            // first edit.
            nameInput.setText(label.name);
            findViewById(R.id.btn_cancel).setOnClickListener(new DayActionClickListener(0, this));
            // Same layout as the add dialog, but cancel and save go to different handlers than
            // there.
            v_positiveButton.setOnClickListener(new DayDialogClickListener(1, this));
            nameInput.addTextChangedListener(new DayLabelNameWatcher(this));
        }
    }
}
