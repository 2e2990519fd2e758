/*
 * Lets the user choose one default for the schedule settings screen. Position 1 lists date choices
 * read from "preferenceDate" (default 0). Position 2 lists priority choices read from
 * "preferencePriority" (default 1). Both are read from the "mmkv_Schedule" store. The current
 * value is bold and checked. Row clicks go through DayLabelCallback to MultiListener(2, this). Any
 * other position shows an empty list titled "默认优先级".
 */
package app.callbacks2;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.activity.ScheduleSettingsActivity;

import app.base.BaseDialog;
import app.callback2.DayLabelCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import androidx.core.util.Pair;

public final class PreferenceDialog extends BaseDialog {
    public final int position;

    @Override
    public final String getStorageName() {
        // The store used for the preference reads below is named by this value.
        return "mmkv_Schedule";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_schedule_preference;
    }

    public RecyclerView rvPreference;


    public PreferenceDialog(ScheduleSettingsActivity context, int position) {
        super(context);
        this.position = position;
        ((TextView) findView(R.id.tv_title)).setText(position == 1 ? "默认日期" : "默认优先级");
        rvPreference = (RecyclerView) findView(R.id.rv_preference);

        ArrayList<Pair<Integer, String>> preferenceOptions = new ArrayList<>();
        // Stays 0 when position is neither 1 nor 2, which matches no option because the list is
        // empty.
        int selectedValue = 0;
        if (position == 1) {
            selectedValue = store.getInt("preferenceDate", 0);
            preferenceOptions.add(new Pair<>(0, "无日期"));
            preferenceOptions.add(new Pair<>(1, "今天"));
            preferenceOptions.add(new Pair<>(2, "明天"));
            // The -1 entry is a real stored value, distinct from 0 and the positive choices, and
            // it is compared the same way as the others.
            preferenceOptions.add(new Pair<>(-1, "跟随上次日期"));
        } else if (position == 2) {
            selectedValue = store.getInt("preferencePriority", 1);
            preferenceOptions.add(new Pair<>(1, "优先级1"));
            preferenceOptions.add(new Pair<>(2, "优先级2"));
            preferenceOptions.add(new Pair<>(3, "优先级3"));
            preferenceOptions.add(new Pair<>(-1, "跟随上次优先级"));
        }

        // 创建适配器
        PreferenceAdapter adapter = new PreferenceAdapter(
                preferenceOptions,
                selectedValue,
                new MultiListener(2, this)
        );
        rvPreference.setAdapter(adapter);
    }

    /**
     * Extends the raw BaseQuickAdapter, so convert gets Object items and casts each one to Pair.
     */
    public final class PreferenceAdapter extends BaseQuickAdapter {
        public final PreferenceListener listener;
        public final int selectedValue;

        public PreferenceAdapter(ArrayList<Pair<Integer, String>> preferenceOptions, int selectedValue, MultiListener listener) {
            super(R.layout.item_schedule_preference, preferenceOptions);
            this.listener = listener;
            // selectedValue is fixed when the adapter is built. Tapping a row does not move the
            // highlight unless a new adapter is set.
            this.selectedValue = selectedValue;

            // 设置点击监听器
            setOnItemClickListener(new DayLabelCallback(
                    this,
                    listener,
                    preferenceOptions
            ));
        }

        @Override
        public final void convert(BaseViewHolder helper, Object item) {
            TextView textView = helper.getView(R.id.tv_content);
            // The (int) cast unboxes the Integer in first. For example, with selectedValue 2 only
            // "明天" or "优先级2" turns bold.
            textView.setTypeface(Typeface.SANS_SERIF, (int) ((Pair) item).first == selectedValue ? Typeface.BOLD : Typeface.NORMAL);
            textView.setText((CharSequence) ((Pair) item).second);
            textView.setSelected((int) ((Pair) item).first == selectedValue);

            // 设置选中状态的图标
            Drawable drawable = null;
            if ((int) ((Pair) item).first == selectedValue) {
                drawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_check);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
            }
            // A null drawable removes the check from recycled rows that no longer match.
            textView.setCompoundDrawablesRelative(
                    null,
                    null,
                    drawable,
                    null
            );
        }

    }

    /**
     * MultiListener is stored in a field of this type, so it has to implement this empty
     * interface.
     */
    public interface PreferenceListener {

    }
}
