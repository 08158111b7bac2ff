/*
 * Predicate over ParameterResolver instances that returns whatever each resolver's a method yields
 * for one fixed pair of parameter and extension contexts.
 */
package app.callbacks;

import java.util.function.Predicate;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.ParameterContext;
import org.junit.jupiter.api.extension.ParameterResolver;
import org.junit.jupiter.engine.execution.ExecutableInvoker;
import org.junit.platform.commons.logging.Logger;

public final class ParameterResolverFilter implements Predicate {
    public final ExtensionContext extensionContext;
    public final ParameterContext parameterContext;

    public ParameterResolverFilter(ParameterContext parameterContext, ExtensionContext extensionContext) {
        this.parameterContext = parameterContext;
        this.extensionContext = extensionContext;
    }

    @Override
    public final boolean test(Object obj) {
        ParameterResolver parameterResolver = (ParameterResolver) obj;
        Logger logger = ExecutableInvoker.a;
        // Each tested element must be a ParameterResolver. Both contexts are bound at
        // construction, so one instance tests many resolvers against the same parameter.
        return parameterResolver.a(this.parameterContext, this.extensionContext);
    }
}
