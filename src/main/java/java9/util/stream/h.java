/*
 * Wraps an IntConsumer as an int Sink. Kind 0 calls c through the SpinedBuffer.OfInt type, and any
 * other kind calls c directly.
 */
package java9.util.stream;

import java9.util.function.IntConsumer;

public final class h implements Sink.OfInt {
    // Selects which of the merged lambda bodies accept() runs
    public final int b;
    public final IntConsumer c;

    public h(int i, IntConsumer consumer) {
        b = i;
        c = consumer;
    }

    @Override
    public final void accept(int i) {
        int kind = this.b;
        IntConsumer consumer = this.c;
        switch (kind) {
            // Under kind 0, a consumer that is not a SpinedBuffer.OfInt throws ClassCastException
            // on the first element.
            case 0:
                ((SpinedBuffer.OfInt) consumer).accept(i);
                return;
            default:
                consumer.accept(i);
                return;
        }
    }
}
