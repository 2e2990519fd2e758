package app.maintenance;

/**
 * The upgrade work of this version (VersionInitializer.init on the start thread). The repair
 * dialog waits for it through finishListener.
 */
public enum RepairTask {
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
        synchronized (RepairTask.class) {
            return finished;
        }
    }

    public static boolean isRunning() {
        return !isFinished();
    }

    /**
     * Marks the work done, then tells the listener set by the waiting dialog, if any.
     */
    public static void finish() {
        synchronized (RepairTask.class) {
            finished = true;
        }
        RepairFinishListener listener = finishListener;
        if (listener != null) listener.onVersionFinished();
    }

    public static RepairFinishListener finishListener;
}
