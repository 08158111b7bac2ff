/*
 * Formats one of two @ParameterizedTest configuration error messages for a method when get is
 * called: kind 0 reports parameters declared in an invalid order, any other kind a missing display
 * name.
 */
package app.callbacks;

import java.lang.reflect.Method;
import java.util.function.Supplier;

public final class ParameterizedMessageSupplier implements Supplier {
    public final int kind;
    public final Method method;

    public ParameterizedMessageSupplier(Method method, int kind) {
        this.kind = kind;
        this.method = method;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                // toGenericString includes type parameters, so this message shows the full generic
                // signature, while the other kind uses the method's plain toString.
                return String.format("@ParameterizedTest method [%s] declares formal parameters in an invalid order: argument aggregators must be declared after any indexed arguments and before any arguments resolved by another ParameterResolver.", this.method.toGenericString());
            default:
                return String.format("Configuration error: @ParameterizedTest on method [%s] must be declared with a non-empty name.", this.method);
        }
    }
}
