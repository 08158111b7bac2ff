/*
 * Wraps a DoubleConsumer as a double Sink. Kind 0 calls c through the SpinedBuffer.OfDouble type,
 * and any other kind calls c directly.
 */
package java9.util.stream;

import java9.util.function.DoubleConsumer;

public final class g implements Sink.OfDouble {
    // Selects which of the merged lambda bodies accept() runs
    public final int b;
    public final DoubleConsumer c;

    public g(DoubleConsumer consumer, int i) {
        b = i;
        c = consumer;
    }

    @Override
    public final void accept(double d) {
        int kind = this.b;
        DoubleConsumer consumer = this.c;
        switch (kind) {
            // Under kind 0, a consumer that is not a SpinedBuffer.OfDouble throws
            // ClassCastException on the first element.
            case 0:
                ((SpinedBuffer.OfDouble) consumer).accept(d);
                return;
            default:
                consumer.accept(d);
                return;
        }
    }
}
