/*
 * Wraps a fixed array as a parameterized-test argument set, and get() returns the stored array
 * itself.
 */
package app.callbacks;

import org.junit.jupiter.params.provider.Arguments;

public final class ArgumentsHolder implements Arguments {
    public final Object[] values;

    public ArgumentsHolder(Object[] values) {
        this.values = values;
    }

    @Override
    public final Object[] get() {
        return this.values;
    }
}
