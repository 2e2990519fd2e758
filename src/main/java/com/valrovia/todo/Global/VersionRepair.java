package com.valrovia.todo.Global;

public enum VersionRepair {
    /**
     * Single enum constant, so INSTANCE is the only instance ever created.
     */
    INSTANCE;

    public interface RepairFinishListener {
        void onVersionFinished();

    }

    //Stop标志
    public volatile static boolean finished;

    //获取标志状态
    public static boolean isFinished() {
        synchronized (VersionRepair.class) {
            return finished;
        }
    }

    public static RepairFinishListener finishListener;
}
