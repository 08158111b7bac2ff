package app.callbacks;

import java9.util.function.DoubleConsumer;

/**
 * Passes each value to first, then to second. If first throws, second is not called.
 */
public final class DoubleConsumerChain implements DoubleConsumer {
    public final DoubleConsumer first;
    public final DoubleConsumer second;

    public DoubleConsumerChain(DoubleConsumer doubleConsumer, DoubleConsumer doubleConsumer2) {
        this.first = doubleConsumer;
        this.second = doubleConsumer2;
    }

    @Override
    public final void accept(double d) {
        this.first.accept(d);
        this.second.accept(d);
    }
}
