/*
 * Wraps a LongConsumer as a long Sink. Kind 0 calls c through the SpinedBuffer.OfLong type, and
 * any other kind calls c directly.
 */
package java9.util.stream;

import java9.util.function.LongConsumer;

public final class i implements Sink.OfLong {
    // Selects which of the merged lambda bodies accept() runs
    public final int b;
    public final LongConsumer c;

    public i(LongConsumer consumer, int kind) {
        b = kind;
        c = consumer;
    }

    @Override
    public final void accept(long l) {
        int kind = this.b;
        LongConsumer consumer = this.c;
        switch (kind) {
            // Under kind 0, a consumer that is not a SpinedBuffer.OfLong throws ClassCastException
            // on the first element.
            case 0:
                ((SpinedBuffer.OfLong) consumer).accept(l);
                return;
            default:
                consumer.accept(l);
                return;
        }
    }
}
