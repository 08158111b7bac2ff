/*
 * Accepts double values and discards them. The constructor's kind argument is ignored and not
 * stored.
 */
package app.callbacks;

import java9.util.function.DoubleConsumer;

public final class NoOpDoubleConsumer implements DoubleConsumer {
    public NoOpDoubleConsumer(int kind) {
    }

    @Override // java9.util.function.DoubleConsumer
    public final void accept(double d) {
    }
}
