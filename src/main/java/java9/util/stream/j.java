/*
 * Wraps a Consumer as a reference Sink. Kind 0 forwards each element to c directly. Any other kind
 * first casts c to SpinedBuffer, which throws ClassCastException if c is some other consumer.
 */
package java9.util.stream;

import java9.util.function.Consumer;

public final class j implements Sink {
    // Selects which of the merged lambda bodies accept() runs
    public final int b;
    public final Consumer c;

    public j(Consumer consumer, int i) {
        b = i;
        c = consumer;
    }

    @Override
    public final void accept(Object o) {
        int kind = this.b;
        Consumer consumer = this.c;
        switch (kind) {
            case 0:
                consumer.accept(o);
                return;
            default:
                ((SpinedBuffer) consumer).accept(o);
                return;
        }
    }
}
