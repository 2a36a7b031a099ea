/*
 * Wraps a Runnable for the executor's PriorityBlockingQueue. compareTo puts higher priority first,
 * and run calls the wrapped task only when one is set. Every HttpRequestTask gets priority 0, so
 * queued requests tie.
 */
package adapter;

import android.os.Build;

import androidx.annotation.RequiresApi;

public final class PriorityTask implements Runnable, Comparable {

    public int priority;

    public Runnable task;

    public PriorityTask() {
    }

    public PriorityTask(HttpRequestTask task) {
        this.priority = 0;
        this.task = task;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public final int compareTo(Object o) {
        PriorityTask another = (PriorityTask) o;
        return Integer.compare(another.priority, this.priority);
    }

    @Override
    public final void run() {
        Runnable task = this.task;
        if (task != null) {
            task.run();
        }
    }
}
