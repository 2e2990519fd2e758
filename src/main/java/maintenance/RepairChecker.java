package maintenance;

import app.maintenance.GlobalConfig;
import app.maintenance.RepairTask;

import org.litepal.LitePalApplication;

/**
 * A repair is needed while the data of an older version (a stored nowVersion other than 70, the
 * version of this build) waits for the start thread's upgrade.
 */
public final class RepairChecker {

    public static boolean needsRepair() {
        GlobalConfig globalConfig = GlobalConfig.getInstance(LitePalApplication.getContext());
        return RepairTask.isRunning() && globalConfig.prefs.getInt("nowVersion", 70) != 70;
    }
}
