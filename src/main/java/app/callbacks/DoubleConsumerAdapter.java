/*
 * Adapts a generic java9 Consumer to a DoubleConsumer by boxing each primitive double with
 * Double.valueOf before passing it on; 2.5 arrives as a Double holding 2.5.
 */
package app.callbacks;

import java9.util.function.Consumer;
import java9.util.function.DoubleConsumer;

public final class DoubleConsumerAdapter implements DoubleConsumer {
    public final Consumer consumer;

    public DoubleConsumerAdapter(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(double d) {
        this.consumer.accept(Double.valueOf(d));
    }
}
