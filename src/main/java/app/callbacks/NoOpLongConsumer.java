/*
 * A LongConsumer that discards every value; the constructor's kind argument is neither stored nor
 * used.
 */
package app.callbacks;

import java9.util.function.LongConsumer;

public final class NoOpLongConsumer implements LongConsumer {

    public NoOpLongConsumer(int kind) {
    }

    @Override
    public final void accept(long value) {
    }
}
