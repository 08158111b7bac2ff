/*
 * JUnit Jupiter helper that wraps each accepted callback, together with the stored
 * ExtensionContext and a constant, into descriptor class i, then passes that to the collector's b
 * method. Type 0 expects AfterAllCallback objects and uses the constant 1; any other type expects
 * TestInstancePreDestroyCallback objects and uses 2. The same collector and context serve every
 * callback.
 */
package app.callbacks;

import java.util.function.Consumer;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.TestInstancePreDestroyCallback;
import org.junit.jupiter.engine.descriptor.ClassBasedTestDescriptor;
import org.junit.jupiter.engine.execution.ExecutableInvoker;
import org.junit.platform.engine.support.hierarchical.ThrowableCollector;

public final class ThrowableCollectingConsumer implements Consumer {
    public final int type;
    public final ThrowableCollector collector;
    public final ExtensionContext context;

    /**
     * Type is the last constructor argument, after collector and context; each accepted object
     * must match it, or the cast throws a ClassCastException.
     */
    public ThrowableCollectingConsumer(ThrowableCollector throwableCollector, ExtensionContext extensionContext, int i) {
        this.type = i;
        this.collector = throwableCollector;
        this.context = extensionContext;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.type;
        ThrowableCollector throwableCollector = this.collector;
        ExtensionContext extensionContext = this.context;
        switch (i) {
            case 0:
                AfterAllCallback callback = (AfterAllCallback) obj;
                ExecutableInvoker executableInvoker = ClassBasedTestDescriptor.p;
                throwableCollector.b(new org.junit.jupiter.engine.descriptor.i(1, callback, extensionContext));
                return;
            default:
                TestInstancePreDestroyCallback callback2 = (TestInstancePreDestroyCallback) obj;
                ExecutableInvoker executableInvoker2 = ClassBasedTestDescriptor.p;
                throwableCollector.b(new org.junit.jupiter.engine.descriptor.i(2, callback2, extensionContext));
                return;
        }
    }
}
