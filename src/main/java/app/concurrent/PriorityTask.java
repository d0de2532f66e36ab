/*
 * Wraps a PriorityRunnable in a FutureTask that can be ordered by the runnable's priority field,
 * so a priority queue can sort waiting tasks.
 */
package app.concurrent;

import java.util.concurrent.FutureTask;

import app.tasks.PriorityRunnable;

public final class PriorityTask extends FutureTask<PriorityRunnable> implements Comparable<PriorityTask> {

    @Override
    public final int compareTo(PriorityTask another) {
        int an = another.task.priority;
        int kt = task.priority;
        // A smaller priority value sorts first. For example, priorities 1 and 5 give 1 - 5 = -4,
        // so the priority-1 task is taken first.
        return (kt - an);
    }

    public final PriorityRunnable task;

    public PriorityTask(PriorityRunnable r) {
        // The result is null, so get() on this future only signals that the task finished.
        super(r, null);
        task = r;
    }

}
