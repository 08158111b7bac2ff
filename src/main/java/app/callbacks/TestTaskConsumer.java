/*
 * Runs each HierarchicalTestExecutorService.TestTask it receives by calling its execute method on
 * the calling thread.
 */
package app.callbacks;

import java.util.function.Consumer;

import org.junit.platform.engine.support.hierarchical.HierarchicalTestExecutorService;

public final class TestTaskConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        ((HierarchicalTestExecutorService.TestTask) obj).execute();
    }
}
