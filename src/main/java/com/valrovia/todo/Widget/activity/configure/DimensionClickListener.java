package com.valrovia.todo.Widget.activity.configure;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valrovia.todo.DataBase.Table_AppWidget;

import dimension.DimensionConfig;
import dimension.WidgetDimensions;

/**
 * Opens the choice of widget sizes on a configure screen. The chosen size goes into the screen's
 * Table_AppWidget (saved with the rest) and the preview's rows are rebound with payload 100, which
 * reapplies only the sizes.
 */
public final class DimensionClickListener implements View.OnClickListener {
    public final Activity activity;

    public DimensionClickListener(WidgetConfigureActivity_Habit activity) {
        this.activity = activity;
    }

    public DimensionClickListener(WidgetConfigureActivity_Schedule activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String[] names;
        final Table_AppWidget config;
        final TextView dimensionText;
        if (activity instanceof WidgetConfigureActivity_Habit) {
            WidgetConfigureActivity_Habit habitActivity = (WidgetConfigureActivity_Habit) activity;
            names = DimensionConfig.names;
            config = habitActivity.appWidget;
            dimensionText = habitActivity.dimensionText;
        } else {
            WidgetConfigureActivity_Schedule scheduleActivity = (WidgetConfigureActivity_Schedule) activity;
            names = WidgetDimensions.names;
            config = scheduleActivity.widgetConfig;
            dimensionText = scheduleActivity.dimensionText;
        }
        new MaterialAlertDialogBuilder(activity)
                .setTitle("尺寸")
                .setSingleChoiceItems(names, config.getDimensionType(), (dialog, which) -> {
                    config.setDimensionType(which);
                    dimensionText.setText(names[which]);
                    // The preview's adapter is set once its rows are loaded; until then there is
                    // nothing to rebind.
                    RecyclerView.Adapter<?> adapter = activity instanceof WidgetConfigureActivity_Habit
                            ? ((WidgetConfigureActivity_Habit) activity).habitAdapter
                            : ((WidgetConfigureActivity_Schedule) activity).scheduleAdapter;
                    if (adapter != null) {
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 100);
                    }
                    dialog.dismiss();
                })
                .show();
    }
}
