/*
 * Lets an object Consumer receive primitive longs by boxing each value to Long before passing it
 * on.
 */
package app.callbacks;

import java9.util.function.Consumer;
import java9.util.function.LongConsumer;

public final class LongConsumerAdapter implements LongConsumer {
    public final Consumer consumer;

    public LongConsumerAdapter(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(long value) {
        this.consumer.accept(value);
    }
}
