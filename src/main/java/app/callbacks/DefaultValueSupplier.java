/*
 * Supplier whose result depends on the kind given at construction: kind 0 yields a fixed message
 * string, kind 3 a class loader, and every other kind a new empty ArrayList.
 */
package app.callbacks;

import java.util.ArrayList;
import java.util.function.Supplier;

import org.junit.platform.commons.logging.Logger;
import org.junit.platform.commons.util.ModuleUtils;
import org.junit.platform.commons.util.UnrecoverableExceptions;

public final class DefaultValueSupplier implements Supplier {
    public final int kind;

    public DefaultValueSupplier(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                Logger logger = ModuleUtils.a;
                return "Basic version of findAllClassesInModule() always returns an empty list!";
            case 1:
                // A new list is built on each get, so callers never share or see each other's
                // additions.
                return new ArrayList();
            case 2:
                return new ArrayList();
            case 3:
                ClassLoader systemClassLoader;
                try {
                    // Prefers the current thread's context class loader; a null result or any
                    // Throwable while reading it falls through to the system class loader.
                    systemClassLoader = Thread.currentThread().getContextClassLoader();
                    if (systemClassLoader != null) {
                        return systemClassLoader;
                    }
                } catch (Throwable th) {
                    // The Throwable goes to UnrecoverableExceptions.a first; the fallback below
                    // runs only if that call returns.
                    UnrecoverableExceptions.a(th);
                }
                systemClassLoader = ClassLoader.getSystemClassLoader();
                return systemClassLoader;
            case 4:
                return new ArrayList();
            default:
                return new ArrayList();
        }
    }
}
