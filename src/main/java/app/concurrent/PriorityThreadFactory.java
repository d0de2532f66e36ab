/*
 * Makes pool threads that lower their own priority before running their task.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(final Runnable runnable) {
        Runnable wrapper = new Runnable() {
            @Override
            public final void run() {
                // Low Priority
                try {
                    // This runs inside the new thread, so it lowers that thread's priority. On
                    // Android's scale 10 is below the default of 0. If the call fails, the error
                    // is ignored and the task still runs at the default priority.
                    android.os.Process.setThreadPriority(10);
                } catch (Throwable ignore) {}
                // Execution
                runnable.run();
            }
        };
        return new Thread(wrapper);
    }

}
