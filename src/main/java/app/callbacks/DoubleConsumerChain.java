/*
 * Chains two java9 DoubleConsumers so each value goes to first and then to second. If first
 * throws, second never receives that value.
 */
package app.callbacks;

import java9.util.function.DoubleConsumer;

public final class DoubleConsumerChain implements DoubleConsumer {
    public final DoubleConsumer first;
    public final DoubleConsumer second;

    public DoubleConsumerChain(DoubleConsumer first, DoubleConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(double value) {
        this.first.accept(value);
        this.second.accept(value);
    }
}
