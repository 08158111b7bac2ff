/*
 * Builds a method validation message on demand: kind 0 says the method must return a boolean, any
 * other kind that it must take an ExtensionContext or no arguments. The string is formatted only
 * when get is called.
 */
package app.callbacks;

import java.lang.reflect.Method;
import java.util.function.Supplier;

public final class MethodMessageSupplier implements Supplier {
    public final int kind;
    public final Method method;

    public MethodMessageSupplier(Method method, int kind) {
        this.kind = kind;
        this.method = method;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return String.format("Method [%s] should return a boolean", this.method.getName());
            default:
                return String.format("Method [%s] should accept either an %s or no arguments", this.method.getName(), "ExtensionContext");
        }
    }
}
