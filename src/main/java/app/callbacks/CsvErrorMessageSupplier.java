/*
 * Lazily builds an error message naming a record index and its CSV text, in a single-line or a
 * block-quoted form chosen by mode.
 */
package app.callbacks;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

public final class CsvErrorMessageSupplier implements Supplier {
    public final int mode;
    public final AtomicInteger index;
    public final String csv;

    public CsvErrorMessageSupplier(AtomicInteger index, String csv, int mode) {
        this.mode = mode;
        this.index = index;
        this.csv = csv;
    }

    @Override
    public final Object get() {
        int mode = this.mode;
        String str = this.csv;
        AtomicInteger atomicInteger = this.index;
        switch (mode) {
            case 0:
                // The AtomicInteger is read when get runs, not when the supplier is built.
                return "Record at index " + atomicInteger + " contains invalid CSV: \"" + str + "\"";
            default:
                // Other modes put the text between triple quotes on lines of their own.
                return "Record at index " + atomicInteger + " contains invalid CSV: \"\"\"\n" + str + "\n\"\"\"";
        }
    }
}
