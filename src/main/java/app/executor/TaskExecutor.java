/*
 * Routes FutureTask submissions by mode. Mode 2 goes to a SerialQueue owned by this executor, and
 * every other mode goes to the PoolExecutor that Pools.get returns for it. One shared instance
 * lives in InstanceHolder and is created the first time that holder class is accessed. A static
 * running flag gates both submit and cancel, and LOCK guards the futures map.
 */
package app.executor;

import java.util.HashMap;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import pools.PoolExecutor;
import pools.Pools;
import pools.SerialQueue;
import tasks.FutureTask;

public final class TaskExecutor {

    public static final Object LOCK = new Object();
    public static final AtomicBoolean isRunning = new AtomicBoolean(false);
    public AtomicInteger nextId;
    public HashMap<Integer, Future> futures;
    public SerialQueue queue;

    public TaskExecutor() {
        // isRunning is static, so building any instance resets the flag shared by all instances to
        // false until setup finishes.
        isRunning.set(false);
        queue = new SerialQueue();
        nextId = new AtomicInteger(0);
        futures = new HashMap<>();
        isRunning.set(true);
    }

    public final void cancel(int id) {
        if (!isRunning.get()) {
            return;
        }
        // Negative ids are ignored; otherwise the entry is removed under LOCK so concurrent
        // removals do not corrupt the HashMap.
        if (id >= 0) {
            synchronized (LOCK) {
                futures.remove(Integer.valueOf(id));
            }
        }
    }

    /**
     * Mode 0 is treated as 1, so it submits to Pools.get(1). Mode 3 first raises task.priority to
     * 1, then uses Pools.get(3). The result is null on the serial path or when no pool exists for
     * the mode.
     */
    public final Future submit(FutureTask task, int mode) {
        if (!isRunning.get()) {
            throw new RuntimeException("Thread pool has been shutdown");
        }
        if (mode == 0) {
            mode = 1;
        }
        if (mode == 3) {
            task.priority = 1;
        }
        // Mode 2 hands the task to the serial queue instead of a pool.
        if (mode == 2) {
            SerialQueue queue = this.queue;
            int priority = task.priority;
            // The offer and the active check share the queue's monitor, so a task added while
            // another is active waits, and scheduleNext is called only when active is null.
            synchronized (queue) {
                queue.tasks.offer(new FutureTask<>(task, priority));
                if (queue.active == null) {
                    queue.scheduleNext();
                }
            }
            return null;
        }

        PoolExecutor pool = Pools.get(mode);
        if (pool != null) {
            return pool.submit(task);
        }
        return null;
    }

    public static final class InstanceHolder {
        public static final TaskExecutor INSTANCE = new TaskExecutor();
    }
}
