/*
 * Adapts a Sink to the IntConsumer interface. Each int goes unchanged to sink c, whatever the kind
 * b.
 */
package java9.util.stream;

import java9.util.function.IntConsumer;

public final class e implements IntConsumer {
    // Selects which of the merged lambda bodies accept() runs
    public final int b;
    public final Sink c;

    public e(int i, Sink sink) {
        b = i;
        c = sink;
    }

    @Override
    public final void accept(int i) {
        int kind = this.b;
        Sink sink = this.c;
        // Cases 0, 1 and default all run the same call, so the value of b does not change the
        // outcome.
        switch (kind) {
            case 0:
                sink.accept(i);
                return;
            case 1:
                sink.accept(i);
                return;
            default:
                sink.accept(i);
                return;
        }
    }
}
