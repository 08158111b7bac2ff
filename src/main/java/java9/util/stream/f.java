/*
 * Adapts a Sink to the LongConsumer interface. Each long goes unchanged to sink c, whatever the
 * kind b.
 */
package java9.util.stream;

import java9.util.function.LongConsumer;

public final class f implements LongConsumer {
    // Selects which of the merged lambda bodies accept() runs
    public final int b;
    public final Sink c;

    public f(int i, Sink sink) {
        b = i;
        c = sink;
    }

    @Override
    public final void accept(long l) {
        int kind = this.b;
        Sink sink = this.c;
        // Cases 0, 1 and default all run the same call, so the value of b does not change the
        // outcome.
        switch (kind) {
            case 0:
                sink.accept(l);
                return;
            case 1:
                sink.accept(l);
                return;
            default:
                sink.accept(l);
                return;
        }
    }
}
