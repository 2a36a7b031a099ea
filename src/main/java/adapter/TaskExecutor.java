/*
 * Holds the thread pool that runs HttpClient requests. The core size is the processor count plus
 * one and the maximum is twice that plus one; with 4 processors, for example, that is 5 and 11.
 * Extra idle threads end after 30 seconds, and threads are named ya-executor- followed by a
 * running counter. Because the PriorityBlockingQueue is unbounded, the pool does not grow past its
 * core size, and queued tasks must be Comparable.
 */
package adapter;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class TaskExecutor {

    public static volatile TaskExecutor instance;

    public final ThreadPoolExecutor executor;

    public final AtomicLong threadCounter;

    public TaskExecutor() {
        this.threadCounter = new AtomicLong();

        int processors = Runtime.getRuntime().availableProcessors() + 1;
        PriorityBlockingQueue<Runnable> queue = new PriorityBlockingQueue<>();
        ThreadFactory factory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setName("ya-executor-" + threadCounter.getAndIncrement());
                return thread;
            }
        };
        this.executor = new ThreadPoolExecutor(processors, processors * 2 + 1, 30L, TimeUnit.SECONDS, queue, factory) {
            @Override
            public void beforeExecute(Thread t, Runnable r) {
                super.beforeExecute(t, r);
            }

            @Override
            public void afterExecute(Runnable r, Throwable t) {
                super.afterExecute(r, t);
            }
        };
        // Submitting an empty PriorityTask starts the first core thread right away; that task runs
        // nothing.
        this.executor.execute(new PriorityTask());
    }
}
