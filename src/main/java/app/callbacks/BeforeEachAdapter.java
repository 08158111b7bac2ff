/*
 * Binds one before-each Method to the ClassBasedTestDescriptor that owns it, so the JUnit Jupiter
 * engine can run it as a BeforeEachMethodAdapter. When the engine calls j, the method, the
 * extension context and the registry are handed back to the descriptor together with a new r(6)
 * object.
 */
package app.callbacks;

import java.lang.reflect.Method;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.engine.descriptor.ClassBasedTestDescriptor;
import org.junit.jupiter.engine.execution.BeforeEachMethodAdapter;
import org.junit.jupiter.engine.execution.ExecutableInvoker;
import org.junit.jupiter.engine.extension.ExtensionRegistry;

public final class BeforeEachAdapter implements BeforeEachMethodAdapter {
    public final ClassBasedTestDescriptor descriptor;
    public final Method method;

    public BeforeEachAdapter(ClassBasedTestDescriptor classBasedTestDescriptor, Method method) {
        this.descriptor = classBasedTestDescriptor;
        this.method = method;
    }

    @Override // org.junit.jupiter.engine.execution.BeforeEachMethodAdapter
    public final void j(ExtensionContext extensionContext, ExtensionRegistry extensionRegistry) {
        ExecutableInvoker ignored = ClassBasedTestDescriptor.p;
        ClassBasedTestDescriptor classBasedTestDescriptor = this.descriptor;
        // Each call builds a fresh r(6) rather than sharing one. The method passed on is always
        // the one captured at construction.
        classBasedTestDescriptor.C(this.method, extensionContext, extensionRegistry, new org.junit.jupiter.engine.descriptor.r(6));
    }
}
