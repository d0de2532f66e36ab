/*
 * Thread pool whose submit wraps each task in a PriorityTask and passes it to execute. Paired with
 * a PriorityBlockingQueue, this lets queued tasks come out in priority order.
 */
package app.concurrent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.tasks.PriorityRunnable;

public final class PriorityThreadPool extends ThreadPoolExecutor {

    @Override
    public final Future<?> submit(Runnable runnable) {
        // The argument must be a PriorityRunnable; any other Runnable makes this cast throw
        // ClassCastException.
        PriorityTask future = new PriorityTask((PriorityRunnable) runnable);
        // Ordering only affects tasks that wait in the queue. While the pool is under its core
        // size, execute hands the task to a new thread at once.
        execute(future);
        return future;
    }


    public PriorityThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, workQueue, threadFactory);
    }

}
