package app.executor;

import java.util.concurrent.TimeUnit;

/**
 * Core size is the processor count, at least 2, plus 6. For example, 4 processors give 10, and the
 * max equals the core size.
 */
public final class PoolConfig {
    /**
     * Core pool size
     */
    public static final int POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors()) + 6;

    /**
     * Max pool size
     */
    public static final int MAX_POOL_SIZE = POOL_SIZE;

    /**
     * Time unit
     */
    public static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
}
