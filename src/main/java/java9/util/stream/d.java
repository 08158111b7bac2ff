/*
 * Adapts a Sink to the DoubleConsumer interface. Each value goes unchanged to sink c, whatever the
 * kind b.
 */
package java9.util.stream;

import java9.util.function.DoubleConsumer;

public final class d implements DoubleConsumer {
    // Selects which of the merged lambda bodies accept() runs
    public final int b;
    public final Sink c;

    public d(int i, Sink sink) {
        b = i;
        c = sink;
    }

    @Override
    public final void accept(double value) {
        int kind = this.b;
        Sink sink = this.c;
        // Cases 0, 1 and default all run the same call, so the value of b does not change the
        // outcome.
        switch (kind) {
            case 0:
                sink.accept(value);
                return;
            case 1:
                sink.accept(value);
                return;
            default:
                sink.accept(value);
                return;
        }
    }
}
