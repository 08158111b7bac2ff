/*
 * Supplies a new, empty LinkedHashSet on every call, so iteration follows insertion order.
 */
package app.callbacks;

import java.util.LinkedHashSet;
import java.util.function.Supplier;

public final class LinkedHashSetSupplier implements Supplier {
    @Override
    public final Object get() {
        return new LinkedHashSet();
    }
}
