package app.callbacks;

import java9.util.function.IntConsumer;

/**
 * Feeds each int to first and then to second. An exception from first skips second.
 */
public final class IntConsumerChain implements IntConsumer {
    public final IntConsumer first;
    public final IntConsumer second;

    public IntConsumerChain(IntConsumer intConsumer, IntConsumer intConsumer2) {
        this.first = intConsumer;
        this.second = intConsumer2;
    }

    @Override
    public final void accept(int i) {
        this.first.accept(i);
        this.second.accept(i);
    }
}
