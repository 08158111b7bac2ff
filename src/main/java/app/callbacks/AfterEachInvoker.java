/*
 * Adapts one after-each method of a class-based test descriptor to the Jupiter engine's
 * AfterEachMethodAdapter, so the engine can invoke it with the running test's extension context
 * and registry. The descriptor and reflected method are fixed at construction, and each invocation
 * forwards both to the descriptor.
 */
package app.callbacks;

import java.lang.reflect.Method;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.engine.descriptor.ClassBasedTestDescriptor;
import org.junit.jupiter.engine.execution.AfterEachMethodAdapter;
import org.junit.jupiter.engine.extension.ExtensionRegistry;

public final class AfterEachInvoker implements AfterEachMethodAdapter {
    public final ClassBasedTestDescriptor descriptor;
    public final java.lang.reflect.Method method;

    public AfterEachInvoker(ClassBasedTestDescriptor classBasedTestDescriptor, Method method) {
        descriptor = classBasedTestDescriptor;
        this.method = method;
    }

    @Override
    public final void c(ExtensionContext extensionContext, ExtensionRegistry extensionRegistry) {
        // A new r built from 5 is created on every call rather than shared, and is passed last to
        // C.
        org.junit.jupiter.engine.descriptor.r config = new org.junit.jupiter.engine.descriptor.r(5);
        descriptor.C(method, extensionContext, extensionRegistry, config);
    }
}
