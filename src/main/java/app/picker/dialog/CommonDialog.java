/*
 * Shows a centred confirmation dialog with a title, body, cancel and commit button. Cancel only
 * dismisses. Commit dismisses and, if a confirmCallback is set, starts a MediaFileTask on
 * TaskExecutor for the callback's media item, showing the fragment's loading state first when U0
 * returns true for the item's path.
 */
package app.picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.CompressAndDayHelper;

import app.picker.MediaConfirmCallback;
import app.picker.MediaFragment;
import app.picker.MediaTaskListener;
import app.picker.ResId;
import app.picker.ResLayout;
import app.picker.ResStyle;
import app.picker.entity.MediaItem;
import app.picker.thread.TaskExecutor;
import app.picker.utils.MediaFileTask;

public final class CommonDialog extends Dialog implements View.OnClickListener {
    public ConfirmCallback confirmCallback;

    public CommonDialog(Context context, String title, String content) {
        super(context, ResStyle.Picture_Theme_Dialog);
        setContentView(ResLayout.ps_common_dialog);
        Button cancelButton = findViewById(ResId.btn_cancel);
        Button confirmButton = findViewById(ResId.btn_commit);
        TextView titleView = findViewById(ResId.tvTitle);
        TextView contentView = findViewById(ResId.tv_content);
        titleView.setText(title);
        contentView.setText(content);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Both dimensions wrap the content and gravity centres it; the attributes are written back
        // after the animation style is set.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(ResStyle.PictureThemeDialogWindowStyle);
        getWindow().setAttributes(attributes);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == ResId.btn_cancel) {
            dismiss();
        } else if (id == ResId.btn_commit) {
            // The dialog is dismissed before the callback work starts, so it is closed even while
            // the task runs.
            dismiss();
            if (confirmCallback != null) {
                // confirmCallback has no methods, so it must be a MediaConfirmCallback to supply
                // the media and fragment; any other type throws ClassCastException here.
                MediaConfirmCallback callback = (MediaConfirmCallback) confirmCallback;
                MediaItem media = callback.media;
                String path;
                // localPath wins when it is non-empty; an empty or null localPath falls back to
                // path.
                if (TextUtils.isEmpty(media.localPath)) {
                    path = media.path;
                } else {
                    path = media.localPath;
                }
                boolean shouldStartCrop = CompressAndDayHelper.U0(path);
                MediaFragment fragment = callback.fragment;
                // Loading is shown only when U0 returns true; the task is started either way.
                if (shouldStartCrop) {
                    fragment.showLoading();
                }
                Context context = fragment.h();
                String mimeType = media.mimeType;
                // The listener wraps the same callback, so the task's result goes back to the
                // confirming fragment.
                MediaTaskListener listener = new MediaTaskListener(callback);
                TaskExecutor.execute(new MediaFileTask(context, listener, mimeType, path));
            }
        }
    }

    /**
     * A marker type with no methods; CommonDialog acts only on instances of MediaConfirmCallback.
     */
    public interface ConfirmCallback { }
}
