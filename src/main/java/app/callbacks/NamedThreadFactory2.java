/*
 * Creates threads that all carry the name given at construction and run at priority 10, which is
 * Thread.MAX_PRIORITY. Because every thread shares one name, names do not tell them apart.
 */
package app.callbacks;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory2(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, this.threadName);
        thread.setPriority(10);
        return thread;
    }
}
