/*
 * Consumer applied to each reflected test-class method. For every Method it receives, it builds a
 * TestMethodExecutable bound to the class descriptor, test instance, extension context and
 * registry, then passes it to the ThrowableCollector's b method. All items share the same
 * instance, context, registry and collector captured at construction, so the consumer has to be
 * built for one test instance and one extension scope.
 */
package app.callbacks;

import java.lang.reflect.Method;
import java.util.function.Consumer;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.engine.descriptor.ClassBasedTestDescriptor;
import org.junit.jupiter.engine.execution.ExecutableInvoker;
import org.junit.jupiter.engine.extension.ExtensionRegistry;
import org.junit.jupiter.engine.extension.MutableExtensionRegistry;
import org.junit.platform.engine.support.hierarchical.ThrowableCollector;

public final class ExtensionMethodConsumer implements Consumer {
    public final ClassBasedTestDescriptor descriptor;
    public final ThrowableCollector collector;
    public final Object testInstance;
    public final ExtensionContext extensionContext;
    /**
     * Declared as ExtensionRegistry, although the constructor only accepts a
     * MutableExtensionRegistry.
     */
    public final ExtensionRegistry registry;

    public ExtensionMethodConsumer(ClassBasedTestDescriptor classBasedTestDescriptor, ThrowableCollector throwableCollector, Object testInstance, ExtensionContext extensionContext, MutableExtensionRegistry mutableExtensionRegistry) {
        this.descriptor = classBasedTestDescriptor;
        this.collector = throwableCollector;
        this.testInstance = testInstance;
        this.extensionContext = extensionContext;
        this.registry = mutableExtensionRegistry;
    }

    @Override
    public final void accept(Object item) {
        Object testInstance = this.testInstance;
        ExtensionContext extensionContext = this.extensionContext;
        ExtensionRegistry extensionRegistry = this.registry;
        // Items must be java.lang.reflect.Method instances; anything else fails this cast.
        Method method = (Method) item;
        ExecutableInvoker executableInvoker = ClassBasedTestDescriptor.p;
        TestMethodExecutable executable = new TestMethodExecutable(this.descriptor, method, testInstance, extensionContext, extensionRegistry, 0);
        this.collector.b(executable);
    }
}
