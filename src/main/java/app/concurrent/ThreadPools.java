package app.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {

    public final PriorityThreadPool executor;
    public final ExecutorHelper helper;

    //
    // Size Of Thread Pool (2n+1)
    //
    public static final int CORE_POOL_SIZE = 1 + 2 * Runtime.getRuntime().availableProcessors();

    public ThreadPools() {
        // Background thread pool of 2n+1 threads
        PriorityThreadFactory factory = new PriorityThreadFactory();
        // Core and maximum are equal, so the pool size is fixed. The priority queue is unbounded,
        // so extra tasks wait instead of being rejected, and they leave in PriorityTask order.
        executor = new PriorityThreadPool(CORE_POOL_SIZE, CORE_POOL_SIZE,
                0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(),
                factory);

        // The single-thread executor created here is not kept
        Executors.newSingleThreadExecutor();

        helper = new ExecutorHelper();
    }

}
