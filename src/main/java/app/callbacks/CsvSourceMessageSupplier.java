/*
 * Supplies a constant message saying that @CsvSource takes either value or textBlock but not both.
 * Each get returns the same string.
 */
package app.callbacks;

import java.util.function.Supplier;

public final class CsvSourceMessageSupplier implements Supplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        return "@CsvSource must be declared with either `value` or `textBlock` but not both";
    }
}
