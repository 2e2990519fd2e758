/*
 * Saves the composed gradient as a database row with a new uuid and the current time. It then
 * hands the gradient to every registered gradient listener and closes the dialog.
 */
package app.dialog;

import android.view.View;

import com.valrovia.todo.DataBase.Table_GradientColor;

import java.util.Arrays;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import listener.SafeClickListener;
import listener.GradientListenerBase;
import app.registry.GradientRegistry;
import app.toolkit.AppUtils;
import timeline.GradientColor;

public final class SaveGradientClickListener extends SafeClickListener {
    public final GradientDialog gradientDialog;

    public SaveGradientClickListener(GradientDialog gradientDialog) {
        super();
        this.gradientDialog = gradientDialog;
    }

    @Override
    public final void onSafeClick(View $v) {
        // Only the first composeCount colors are kept, so a two-color save drops the third string.
        GradientColor gradientColors = new GradientColor(Arrays.copyOf(gradientDialog.colors, gradientDialog.composeCount));

        Table_GradientColor color = new Table_GradientColor(gradientColors);
        color.setUuid(AppUtils.generateUuid());
        color.setCreateTime(String.valueOf(System.currentTimeMillis()));
        if (color.save()) {
            // The uuid is copied back only when save() succeeds, but listeners are notified either
            // way.
            gradientColors.uuid = color.getUuid();
            color.getCreateTime();
        }

        GradientRegistry registry = GradientRegistry.getInstance();
        ReentrantReadWriteLock lock = registry.lock;
        try {
            // Holding the read lock keeps out code that takes the write lock while the listeners
            // are iterated; null entries are skipped.
            lock.readLock().lock();
            for (GradientListenerBase listener : registry.listeners) {
                if (listener != null) {
                    listener.onAdd(gradientColors);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
        gradientDialog.dismissDialog();
    }
}
