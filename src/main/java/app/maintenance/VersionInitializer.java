package app.maintenance;

import android.content.Context;

/**
 * Runs on every start, on the start thread (TaskRunnable kind 11), while nowVersion still holds
 * the version of the last run. This version has no data of older versions to convert, so the
 * repair ends at once; MainActivity_New's repair dialog waits for it.
 */
public final class VersionInitializer {

    public static void init(Context context) {
        RepairTask.finish();
    }
}
