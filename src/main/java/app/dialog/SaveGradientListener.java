/*
 * Saves the edited gradient: writes its colours to every row with a matching uuid, tells each
 * registered gradient listener about the change, then closes the dialog.
 */
package app.dialog;

import android.content.ContentValues;
import android.view.View;

import com.valrovia.todo.DataBase.Table_GradientColor;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.litepal.LitePal;

import listener.GradientListenerBase;
import listener.SafeClickListener;
import app.registry.GradientRegistry;
import timeline.GradientColor;

public final class SaveGradientListener extends SafeClickListener {
    public final EditGradientDialog dialog;

    public SaveGradientListener(EditGradientDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSafeClick(View v) {
        // 初始化 ContentValues 以存储更新的数据
        ContentValues contentValues = new ContentValues();
        // 更新第一个颜色
        contentValues.put("firstcolor", dialog.gradient.colors[0]);
        // 更新第二个颜色
        contentValues.put("secondcolor", dialog.gradient.colors[1]);
        // 如果颜色数组长度为3，更新第三个颜色；否则置为空
        String[] colors = dialog.gradient.colors;
        // A two-colour gradient stores NULL in thirdcolor, so switching from three colours to two
        // clears the saved third colour.
        if (colors.length == 3) {
            contentValues.put("thirdcolor", colors[2]);
        } else {
            contentValues.putNull("thirdcolor");
        }
        // 执行数据库更新操作，根据 uuid 更新对应的渐变色数据
        LitePal.updateAll(Table_GradientColor.class, contentValues, "uuid = ?", dialog.gradient.uuid);
        // 通知渐变色监听器渐变色已更改
        GradientRegistry registry = GradientRegistry.getInstance();
        GradientColor gradient = dialog.gradient;
        ReentrantReadWriteLock lock = registry.lock;
        // Listeners run under the registry's read lock, so several readers may notify at once
        // while a writer waits; null entries are skipped and each listener receives the same
        // GradientColor object.
        try {
            lock.readLock().lock();
            for (GradientListenerBase listener : registry.listeners) {
                if (listener != null) {
                    listener.onChange(gradient);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
        // 关闭对话框
        dialog.dismissDialog();
    }
}
