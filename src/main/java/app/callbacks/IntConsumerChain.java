/*
 * Feeds each int to two java9 IntConsumers in a fixed order, first and then second. An exception
 * from first keeps the value from reaching second.
 */
package app.callbacks;

import java9.util.function.IntConsumer;

public final class IntConsumerChain implements IntConsumer {
    public final IntConsumer first;
    public final IntConsumer second;

    public IntConsumerChain(IntConsumer first, IntConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(int i) {
        this.first.accept(i);
        this.second.accept(i);
    }
}
