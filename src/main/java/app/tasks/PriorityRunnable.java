package app.tasks;

/** A task queued by app.concurrent.PriorityThreadPool; PriorityTask orders tasks by priority. */
public abstract class PriorityRunnable implements Runnable {
    public final int priority;

    protected PriorityRunnable(int priority) {
        this.priority = priority;
    }
}
