package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.adapter.listener.ItemActionListener;
import app.day.DayRecord;
import app.dialog2.InputDialog;
import app.download.AnimRes;
import app.download.DownloadConfig;
import app.download.model.DownloadTask;
import app.util.Preconditions;

import cc.shinichi.library.view.ImagePreviewActivity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.snackbar.Snackbar;
import com.valrovia.todo.Days.adapter.DayRecordAdapter;
import com.valrovia.todo.Days.fragment.DateFormatClickListener;
import com.valrovia.todo.Days.fragment.DayCountInputClickListener;
import com.valrovia.todo.Days.fragment.LanguageOptionsClickListener;
import com.valrovia.todo.Days.fragment.PosterTitleClickListener;
import com.valrovia.todo.Days.fragment.TitleInputClickListener;
import com.valrovia.todo.HabitFormation.activity.HabitAddActivity;
import com.valrovia.todo.HabitFormation.activity.HabitEditActivity;
import com.valrovia.todo.HabitFormation.activity.HabitStoreActivity;
import com.google.android.material.datepicker.ScheduleDateDialog;

import de.dlyt.yanndroid.oneui.layout.ToolbarLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

// Click listener shared by several views; kind selects the handler.
public final class ActionClickListener2 implements View.OnClickListener {
    public final Object primary;
    public final Object secondary;
    public final int kind;

    /**
     * Callers must pair kind with the object types its case casts to. A mismatch throws
     * ClassCastException only when the view is clicked.
     */
    public ActionClickListener2(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object secondaryValue = secondary;
        Object primaryValue = this.primary;
        switch (kind) {
            case 0:
                BaseViewHolder viewHolder = (BaseViewHolder) primaryValue;
                BaseItemAdapter adapter = (BaseItemAdapter) secondaryValue;
                Preconditions.checkNotNullParameter(viewHolder, "$viewHolder");
                Preconditions.checkNotNullParameter(adapter, "this$0");
                int index2 = viewHolder.getBindingAdapterPosition();
                if (index2 != -1) {
                    int index = index2;
                    Preconditions.checkNotNullExpressionValue(view, "v");
                    ItemActionListener itemClickListener = adapter.actionListener;
                    // With no action listener set on the adapter, the click does nothing.
                    if (itemClickListener != null) {
                        itemClickListener.onItemAction(adapter, view, index);
                    }
                }
                return;
            case 1:
                DayRecordAdapter adapterx = (DayRecordAdapter) primaryValue;
                DayRecord entity = (DayRecord) secondaryValue;
                adapterx.getClass();
                // DownloadConfig.Holder.instance is shared, so this click replaces the tasks and
                // flags any earlier preview left there.
                DownloadConfig mDownloadConfig = DownloadConfig.Holder.instance;
                Context context = adapterx.getContext();
                // A weak reference does not keep the activity alive. If the activity has been
                // collected, the context check below throws.
                mDownloadConfig.contextRef = new WeakReference<>(context);
                List<String> imageUris = entity.imageUris;
                mDownloadConfig.tasks = new ArrayList<>();
                // Each image URI serves as both the task url and its path.
                for (int i = 0; i < imageUris.size(); i++) {
                    DownloadTask task = new DownloadTask();
                    task.url = imageUris.get(i);
                    task.path = imageUris.get(i);
                    mDownloadConfig.tasks.add(task);
                }
                mDownloadConfig.showNotification = false;
                mDownloadConfig.cancelled = false;
                mDownloadConfig.forceRetry = true;
                mDownloadConfig.autoStart = true;
                // 忽略间隔不足1500毫秒的重复点击
                long currentTimeMillis = System.currentTimeMillis();
                // Example: after a preview opened at startTime 10000, a click at 11500 (gap 1500)
                // returns early, while one at 11501 proceeds. The config above has already been
                // overwritten when this returns.
                if (currentTimeMillis - (mDownloadConfig.startTime) <= 1500) {
                    Log.e(
                                          "ImagePreview", "---忽略多次快速点击---");
                    return;
                }
                Context tmpContext = null;
                if (mDownloadConfig.contextRef != null) {
                    tmpContext = mDownloadConfig.contextRef.get();
                }
                if (tmpContext == null) {
                    throw new IllegalArgumentException("You must call '" +
                            "setContext(Context context)" +
                            "' first!");
                }
                // Only an Activity context is accepted, because the preview is started from it and
                // it also applies the transition.
                final boolean isActivity = tmpContext instanceof Activity;
                if (!isActivity) {
                    throw new IllegalArgumentException("context must be a Activity!");
                }
                Activity activityx = (Activity) tmpContext;
                // Activity已经结束，则重置
                if (activityx.isFinishing() || activityx.isDestroyed()) {
                    mDownloadConfig.reset();
                    return;
                }
                // A record with no image URIs leaves tasks empty and ends here with
                // IllegalArgumentException.
                if (mDownloadConfig.tasks == null || mDownloadConfig.tasks.size() == 0) {
                    throw new IllegalArgumentException("Do you forget to call '" +
                            "setImageInfoList(List<ImageInfo> imageInfoList)" +
                            "' ?");
                }
                if (mDownloadConfig.tasks.size() <= 0) {
                    throw new IllegalArgumentException("index out of range!");
                }
                // startTime is stamped only after every check passes, so a rejected attempt starts
                // no debounce window.
                mDownloadConfig.startTime = System.currentTimeMillis();

                Intent intent = new Intent();
                intent.setClass(tmpContext, ImagePreviewActivity.class);
                tmpContext.startActivity(intent);
                if (isActivity) {
                    // The fade transition is applied right after startActivity so that it affects
                    // this launch.
                    activityx.overridePendingTransition(AnimRes.fade_in, AnimRes.fade_out);
                }
                return;
            case 2:
                DateFormatClickListener dialogPassEntity3 = (DateFormatClickListener) primaryValue;
                InputDialog inputDialog3 = (InputDialog) secondaryValue;
                dialogPassEntity3.getClass();
                String str3 = inputDialog3.getInputText();
                if (!TextUtils.isEmpty(str3)) {
                    dialogPassEntity3.fragment.dateFormatView.setText(str3);
                }
                return;
            case 3:
                LanguageOptionsClickListener listener9 = (LanguageOptionsClickListener) primaryValue;
                InputDialog dialog8 = (InputDialog) secondaryValue;
                listener9.getClass();
                String input8 = dialog8.getInputText();
                if (!TextUtils.isEmpty(input8)) {
                    listener9.fragment.languageView.setText(input8);
                }
                return;
            case 4:
                TitleInputClickListener listener8 = (TitleInputClickListener) primaryValue;
                InputDialog dialog7 = (InputDialog) secondaryValue;
                listener8.getClass();
                String input7 = dialog7.getInputText();
                if (!TextUtils.isEmpty(input7)) {
                    listener8.fragment.titleView.setText(input7);
                }
                return;
            case 5:
                PosterTitleClickListener listener7 = (PosterTitleClickListener) primaryValue;
                InputDialog dialog6 = (InputDialog) secondaryValue;
                listener7.getClass();
                String input6 = dialog6.getInputText();
                if (!TextUtils.isEmpty(input6)) {
                    listener7.posterFragment.titleView.setText(input6);
                }
                return;
            case 6:
                DayCountInputClickListener listener6 = (DayCountInputClickListener) primaryValue;
                InputDialog dialog5 = (InputDialog) secondaryValue;
                listener6.getClass();
                String input5 = dialog5.getInputText();
                if (!TextUtils.isEmpty(input5)) {
                    listener6.fragment.countView.setText(input5);
                }
                return;
            case 7:
                HabitAddActivity.Habit_dialog_iconChange.ColorAdapter.bindItem((HabitAddActivity.Habit_dialog_iconChange.ColorAdapter) primaryValue, (HabitAddActivity.Habit_dialog_iconChange.ColorItem) secondaryValue);
                throw null;
            case 8:
                HabitAddActivity.RemindAdapter adapter3 = (HabitAddActivity.RemindAdapter) primaryValue;
                n0.c_2 pair3 = (n0.c_2) secondaryValue;
                // Removing a reminder keeps exactly one null entry at the end of the list. A null
                // is appended, and its insertion notified, only when none remains.
                int j = adapter3.items.indexOf(pair3);
                adapter3.items.remove(j);
                // The removal is notified before any insertion so that adapter positions match
                // each step.
                adapter3.notifyItemRemoved(j);
                if (!adapter3.items.contains(null)) {
                    adapter3.items.add(null);
                    adapter3.notifyItemInserted(adapter3.items.size() - 1);
                }
                adapter3.activity.timePicker = null;
                return;
            case 9:
                HabitEditActivity.Habit_dialog_iconChange.ColorAdapter.bindItem((HabitEditActivity.Habit_dialog_iconChange.ColorAdapter) primaryValue, (HabitEditActivity.Habit_dialog_iconChange.ColorItem) secondaryValue);
                throw null;
            case 10:
                HabitEditActivity.RemindAdapter adapter2 = (HabitEditActivity.RemindAdapter) primaryValue;
                n0.c_2 pair2 = (n0.c_2) secondaryValue;
                int j2 = adapter2.items.indexOf(pair2);
                adapter2.items.remove(j2);
                adapter2.notifyItemRemoved(j2);
                if (!adapter2.items.contains(null)) {
                    adapter2.items.add(null);
                    adapter2.notifyItemInserted(adapter2.items.size() - 1);
                }
                adapter2.activity.remindAdapter = null;
                return;
            case 11:
                HabitStoreActivity activity = (HabitStoreActivity) primaryValue;
                ActivityResultLauncher launcher = (ActivityResultLauncher) secondaryValue;
                int pageIndex = HabitStoreActivity.INITIAL_TAB;
                activity.getClass();
                // Launching through the launcher delivers HabitAddActivity's result to the
                // callback the launcher was registered with.
                launcher.launch(new Intent(activity, HabitAddActivity.class));
                return;
            case 12:
                ScheduleDateDialog dialog = (ScheduleDateDialog) primaryValue;
                com.google.android.material.timepicker.c_2 date = (com.google.android.material.timepicker.c_2) secondaryValue;
                // % 24 keeps a non-negative hour within 0..23; for example, 24 becomes 0.
                dialog.selectedTime.a.set(11, date.H0.d % 24);
                dialog.selectedTime.a.set(12, date.H0.e);
                // The updated field is wrapped in a new n0.c_2 before updateTimeText runs, so the
                // text is built from the new object.
                dialog.selectedTime = new n0.c_2(dialog.selectedTime.a, true);
                dialog.updateTimeText();
                return;
            case 13:
                Snackbar snackbar = (Snackbar) primaryValue;
                View.OnClickListener listener = (View.OnClickListener) secondaryValue;
                // This runs before the wrapped listener receives the click.
                snackbar.b(3);
                listener.onClick(view);
                return;
            default:
                ToolbarLayout toolbarLayout = (ToolbarLayout) primaryValue;
                de.dlyt.yanndroid.oneui.menu.b_2 menuItem = (de.dlyt.yanndroid.oneui.menu.b_2) secondaryValue;
                toolbarLayout.D.a(menuItem);
                return;
        }
    }
}
