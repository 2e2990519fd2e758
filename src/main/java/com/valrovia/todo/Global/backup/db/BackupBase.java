package com.valrovia.todo.Global.backup.db;

import org.litepal.LitePal;

/**
 * Header shared by the backup files of each module: the module's type bit (1 schedule, 2 habit,
 * 8 day, 32 other; the tomato backup is given its own), the app and database versions it was
 * written with, and when.
 */
public abstract class BackupBase {
    private final int type;
    private final int repairVersion;
    private final int appVersion;
    private final int dataBaseVersion;
    private final long backUpTime;

    public BackupBase(int type) {
        this.type = type;
        // The version that TaskRunnable writes as nowVersion; data of this version needs no repair.
        this.repairVersion = 70;
        this.appVersion = 70;
        this.dataBaseVersion = LitePal.getDatabase().getVersion();
        this.backUpTime = System.currentTimeMillis();
    }

    public abstract String getTypeName();

    public final int getRepairVersion() {
        return repairVersion;
    }

    public final int getAppVersion() {
        return appVersion;
    }

    public final int getDataBaseVersion() {
        return dataBaseVersion;
    }

    public final long getBackUpTime() {
        return backUpTime;
    }
}
