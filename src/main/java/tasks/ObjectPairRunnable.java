package tasks;

import android.database.Cursor;

import com.valrovia.todo.MainActivity;

/**
 * Hands an object to a screen on the main thread, chosen by kind. Kind 10: the cursor holding
 * today's tomato count for the old home; it is read and closed here.
 */
public final class ObjectPairRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public ObjectPairRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        MainActivity activity = (MainActivity) target;
        Cursor cursor = (Cursor) value;
        activity.tvTodayTomato.setText((cursor.moveToFirst() ? cursor.getInt(0) : 0) + "");
        cursor.close();
    }
}
