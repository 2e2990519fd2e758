/*
 * Shows a list of schedule categories and marks one as selected. The list has three fixed rows, in
 * the order 全部, 今天, 收集箱, followed by one row per stored schedule label. The selected pair comes
 * from the caller. When the arguments carry "appWidgetId" and a matching Table_AppWidget row
 * exists, that row's type and abstract replace it. Row clicks go through DispatchListener to a
 * TomatoMenuListener bound to this dialog. The cancel button goes through ClickByKind2(24, this).
 */
package app.callbacks2;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.DataBase.Table_AppWidget;
import com.valrovia.todo.DataBase.schedule.Table_ScheduleLabel;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.viewHolder.VH_ScheduleCategory;

import app.base.BaseDialog;
import app.callback.DispatchListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;
import androidx.core.util.Pair;

/**
 * 分类选择器
 * 1: "全部", 2: "收集箱", 3: "今天", 4: "标签"
 */
public final class CategoryDialog extends BaseDialog {
    @Override
    public final int getLayoutId() {
        return R.layout.dialog_schedule_category;
    }

    @Override
    public final void onInit() {
        // The constructor uses these views right after super(context, args), so they must already
        // be assigned by the time that call returns.
        rvCategory = (RecyclerView) findView(R.id.rv_category);
        btnCancel = (MaterialButton) findView(R.id.btn_cancel);
    }

    //View
    public RecyclerView rvCategory;

    public MaterialButton btnCancel;

    //Data：数据
    public Pair<Integer, String> selectedItem;

    /**
     * fromData may be null. In that case nothing is highlighted unless a widget record supplies a
     * pair.
     */
    public CategoryDialog(Context context, Bundle args, Pair<Integer, String> fromData) {
        super(context, args);
        this.selectedItem = fromData;

        // A widget record with a matching id overrides fromData entirely, even when the record's
        // type or abstract is null.
        if (args.containsKey("appWidgetId")) {
            int appWidgetId = args.getInt("appWidgetId");
            Table_AppWidget table = Table_AppWidget.getByWidgetID(appWidgetId);
            if (table != null) {
                Integer widgetInfoType = table.getWidgetInfo_type();
                String widgetinfoAbstract = table.getWidgetInfo_abstract();
                selectedItem = new Pair<>(widgetInfoType, widgetinfoAbstract);
            }
        }

        if (args.containsKey("appWidgetId")) {
            int appWidgetId = args.getInt("appWidgetId");
            Table_AppWidget table = Table_AppWidget.getByWidgetID(appWidgetId);
            if (table != null) {
                Integer widgetInfoType = table.getWidgetInfo_type();
                String widgetinfoAbstract = table.getWidgetInfo_abstract();
                selectedItem = new Pair<>(widgetInfoType, widgetinfoAbstract);
            }
        }

        // The adapter takes selectedItem as it stands after the widget lookup. Later changes to
        // the dialog's field do not reach the adapter's own copy.
        CategoryAdapter categoryAdapter = new CategoryAdapter(selectedItem, new TomatoMenuListener(this));
        rvCategory.setAdapter(categoryAdapter);
        btnCancel.setOnClickListener(new com.google.android.exoplayer2.ui.ClickByKind2(24, this));
    }

    /**
     * Each row is a Pair of type and detail. Types 1–3 have a null second. Type 4 holds a label
     * uuid that labelNames turns into display text.
     */
    public static final class CategoryAdapter extends BaseQuickAdapter<Pair<Integer, String>, VH_ScheduleCategory> {
        /**
         * Filled in the constructor from every stored label, keyed by uuid. A repeated uuid keeps
         * the last name but still adds two rows.
         */
        public final HashMap<String, String> labelNames = new HashMap<>();
        public final CategoryListener listener;
        public Pair<Integer, String> selectedItem;

        public CategoryAdapter(Pair<Integer, String> selectedItem, TomatoMenuListener listener) {
            super(R.layout.item_schedule_category, null);
            this.listener = listener;
            this.selectedItem = selectedItem;

            // Item clicks are dispatched with this adapter and the listener, so the listener can
            // see which Pair was tapped.
            setOnItemClickListener(new DispatchListener(7, this, listener));

            addData(new Pair<>(1, null));
            addData(new Pair<>(3, null));
            addData(new Pair<>(2, null));
            // All labels are read from LitePal once, when the adapter is built. Labels added later
            // appear only in a new dialog.
            List<Table_ScheduleLabel> lists = LitePal.findAll(Table_ScheduleLabel.class);
            for (Table_ScheduleLabel list : lists) {
                labelNames.put(list.getUuid(), list.getName());
                addData(new Pair<>(4, list.getUuid()));
            }
        }

        @Override
        public final void convert(VH_ScheduleCategory vh, Pair<Integer, String> item) {
            vh.tv_content.setTypeface(Typeface.SANS_SERIF,
                    item.equals(selectedItem) ?
                            Typeface.BOLD :
                            Typeface.NORMAL
            );

            switch (item.first) {
                case 1: {
                    vh.tv_content.setText("全部");
                    break;
                }
                case 2: {
                    vh.tv_content.setText("收集箱");
                    break;
                }
                case 3: {
                    vh.tv_content.setText("今天");
                    break;
                }
                case 4: {
                    // An unknown uuid makes get return null, so the row shows empty text.
                    vh.tv_content.setText(labelNames.get(item.second));
                    break;
                }
            }

            vh.tv_content.setSelected(item.equals(selectedItem));

            // 设置选中图标
            Drawable drawable = null;
            if (item.equals(this.selectedItem)) {
                drawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_check);
            }
            // setCompoundDrawablesRelative draws nothing unless bounds are set, so the check icon
            // gets its minimum size here.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            // Passing null clears a check left on a recycled row from an earlier bind.
            vh.tv_content.setCompoundDrawablesRelative(
                    null,
                    null,
                    drawable,
                    null
            );
        }
    }

    // 监听器接口
    public interface CategoryListener {
        /** The row the user picked: its type and, for a label, the label uuid. */
        void onCategorySelected(Pair<Integer, String> category);
    }

}
