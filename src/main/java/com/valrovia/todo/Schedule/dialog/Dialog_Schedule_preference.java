/*
 * Shows a single-choice list for either the default date or the default priority, both kept in the
 * private share_Schedule preferences file. initData opens the preferences and an editor. The
 * constructor then reads those preferences to pick the option list and the saved value by
 * dialogType. It hands both, with a PreferenceSelectHandler bound to this dialog, to the inner
 * adapter, which highlights the option whose key equals the saved value.
 */
package com.valrovia.todo.Schedule.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.Base.BaseAlertDialog;
import com.valrovia.todo.R;

import java.util.ArrayList;
import java.util.List;

public class Dialog_Schedule_preference extends BaseAlertDialog {
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_rv_simple;
    }

    public RecyclerView recyclerView;
    /**
     * 1 selects the date options and 2 the priority options; any other value leaves the list empty
     * under the priority title.
     */
    public final int dialogType;

    @Override
    public final void initData() {
        // Both keys read in the constructor, preferenceDate and preferencePriority, live in this
        // file, so preferences must already be assigned here before the constructor body reads
        // them.
        preferences = context.getSharedPreferences("share_Schedule", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
    }

    public Dialog_Schedule_preference(@NonNull Context context, int dialogType) {
        super(context);
        this.dialogType = dialogType;
        //初始化控件
        recyclerView = findViewById(R.id.rv_dialog_rv_simple);
        ((TextView) findViewById(R.id.tv_dialog_rv_simple_nav_text))
                .setText(dialogType == 1 ? "默认日期" : "默认优先级");
        //设置recycleview内容
        List<Pair<Integer, String>> preferenceStringList = new ArrayList<>();
        // Stays 0 when dialogType is neither 1 nor 2, and with an empty list no row is marked.
        int selectedValue = 0;
        if (dialogType == 1) {
            // Falls back to 0, the no-date option, when the key has never been saved.
            selectedValue = preferences.getInt("preferenceDate", 0);
            //0无日期，1设置为今天，2设置为明天，-1设置为与上次日期相同
            preferenceStringList.add(new Pair<>(0, "无日期"));
            preferenceStringList.add(new Pair<>(1, "今天"));
            preferenceStringList.add(new Pair<>(2, "明天"));
            preferenceStringList.add(new Pair<>(-1, "跟随上次日期"));
        } else if (dialogType == 2) {
            // Falls back to 1 when nothing is saved yet, so the 优先级1 row shows as chosen.
            selectedValue = preferences.getInt("preferencePriority", 1);
            preferenceStringList.add(new Pair<>(1, "优先级1"));
            preferenceStringList.add(new Pair<>(2, "优先级2"));
            preferenceStringList.add(new Pair<>(3, "优先级3"));
            // As in the date list, key -1 means reuse the previous value instead of a fixed one.
            preferenceStringList.add(new Pair<>(-1, "跟随上次优先级"));
        }
        //设置rv显示内容
        SchedulePreferenceRVAdapter adapter = new SchedulePreferenceRVAdapter(
                preferenceStringList, selectedValue, new PreferenceSelectHandler(this)
        );
        recyclerView.setAdapter(adapter);
    }

    /**
     * Receives the whole pair, so the handler gets both the stored key and its label.
     */
    public interface PreferenceSelectListener {
        void onPreferenceSelected(Pair<Integer, String> selectedItem);
    }

    //适配器
    public class SchedulePreferenceRVAdapter extends BaseQuickAdapter<Pair<Integer, String>, BaseViewHolder> {
        public PreferenceSelectListener selectListener;
        /**
         * Key of the saved option; rows are matched against it by key, not by position.
         */
        public int selectedValue;

        public SchedulePreferenceRVAdapter(@NonNull List<Pair<Integer, String>> data, int seletedValue, PreferenceSelectListener listener) {
            super(R.layout.item_popup_preference, data);
            selectListener = listener;
            selectedValue = seletedValue;
            //item点击监听
            j = new SelectItemListener(this, listener, data);
        }

        @Override
        public final void convert(@NonNull BaseViewHolder holder, Pair<Integer, String> item) {
            TextView tv = holder.getView(R.id.tv_item_popup_note_preference);
            // item.first is an Integer unboxed against the int, so the test compares values; with
            // a saved date of 2 only the 明天 row turns bold.
            tv.setTypeface(Typeface.SANS_SERIF, item.first == selectedValue ? Typeface.BOLD : Typeface.NORMAL);
            //设置显示的内容
            tv.setText(item.second);
            tv.setSelected(item.first == selectedValue);

            Drawable drawable_right = item.first == selectedValue
                    ? AppCompatResources.getDrawable(getContext(), R.drawable.ic_baseline_done_24_grey)
                    : null;
            if (drawable_right != null) {
                // setCompoundDrawablesRelative draws with the drawable's own bounds, so they are
                // set to its minimum size first or the check mark would not appear.
                drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
            }
            // Unselected rows pass null, which clears a check mark left on a recycled view.
            tv.setCompoundDrawablesRelative(null, null, drawable_right, null);
        }
    }
}
