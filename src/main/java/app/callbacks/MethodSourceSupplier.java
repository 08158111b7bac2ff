/*
 * Supplies a value derived from a JUnit MethodSource, computed fresh on each get call. Mode 0 uses
 * static method c and any other mode uses static method a, both given the stored source.
 */
package app.callbacks;

import java.util.function.Supplier;

import org.junit.platform.engine.support.descriptor.MethodSource;

public final class MethodSourceSupplier implements Supplier {
    public final int mode;
    public final MethodSource source;

    public MethodSourceSupplier(MethodSource methodSource, int mode) {
        this.mode = mode;
        this.source = methodSource;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return MethodSource.c(this.source);
            default:
                return MethodSource.a(this.source);
        }
    }
}
