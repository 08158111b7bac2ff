package app.callbacks;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

public final class CsvErrorMessageSupplier implements Supplier {
    public final int mode;
    public final AtomicInteger index;
    public final String csv;

    public CsvErrorMessageSupplier(AtomicInteger atomicInteger, String str, int i) {
        this.mode = i;
        this.index = atomicInteger;
        this.csv = str;
    }

    /**
     * The index is read when get runs, not when the supplier is built. Mode 0 quotes the record
     * inline, while other modes put it between triple quotes on lines of its own.
     */
    @Override
    public final Object get() {
        int mode = this.mode;
        String str = this.csv;
        AtomicInteger atomicInteger = this.index;
        switch (mode) {
            case 0:
                return "Record at index " + atomicInteger + " contains invalid CSV: \"" + str + "\"";
            default:
                return "Record at index " + atomicInteger + " contains invalid CSV: \"\"\"\n" + str + "\n\"\"\"";
        }
    }
}
