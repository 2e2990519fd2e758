/*
 * Replacement written for this build for GeekThreadPools (not served here): runs tasks on a
 * java.util.concurrent thread pool, one pool per priority.
 */
package com.geek.thread;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class GeekThreadPools {

    private static final Map<ThreadPriority, ExecutorService> POOLS = new EnumMap<>(ThreadPriority.class);

    private GeekThreadPools() {
    }

    /** Runs the task on a pool thread of the given priority. */
    public static void execute(Runnable task, ThreadPriority priority) {
        pool(priority).execute(task);
    }

    private static synchronized ExecutorService pool(ThreadPriority priority) {
        ExecutorService pool = POOLS.get(priority);
        if (pool == null) {
            AtomicInteger count = new AtomicInteger();
            int size = Math.max(2, Runtime.getRuntime().availableProcessors());
            pool = Executors.newFixedThreadPool(size, runnable -> {
                Thread thread = new Thread(runnable, "geek-" + priority.name().toLowerCase() + "-" + count.incrementAndGet());
                thread.setPriority(priority.threadPriority);
                thread.setDaemon(true);
                return thread;
            });
            POOLS.put(priority, pool);
        }
        return pool;
    }
}
