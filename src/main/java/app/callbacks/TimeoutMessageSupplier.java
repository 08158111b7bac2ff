/*
 * Supplier whose message says the timeout duration must be positive and ends with the stored
 * value, e.g. -5 gives "timeout duration must be a positive number: -5".
 */
package app.callbacks;

import java.util.function.Supplier;

public final class TimeoutMessageSupplier implements Supplier {
    public final long duration;

    public TimeoutMessageSupplier(long duration) {
        this.duration = duration;
    }

    @Override
    public final Object get() {
        return "timeout duration must be a positive number: " + this.duration;
    }
}
