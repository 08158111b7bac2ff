/*
 * Supplies a new, empty ArrayList on every get call, so no two callers share one list.
 */
package app.callbacks;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class ArrayListSupplier implements Supplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        return new ArrayList<>();
    }
}
