/*
 * Checks each accepted value with Preconditions.g and the stored message. Both branches of the
 * type switch make the identical call, so the type value does not change behavior.
 */
package app.callbacks;

import java.util.function.Consumer;

import org.junit.platform.commons.util.Preconditions;

public final class PreconditionsConsumer implements Consumer<Object> {
    public final int type;
    /**
     * Passed unchanged as the second argument of every check.
     */
    public final String message;

    public PreconditionsConsumer(final String message, final int type) {
        this.type = type;
        this.message = message;
    }

    @Override
    public final void accept(@SuppressWarnings("TypeMayBeWeakened") final Object obj) {

        switch (type) {
            case 0:
                Preconditions.g(obj, message);
                break;


            case 1:
            default:
                Preconditions.g(obj, message);
                break;

        }

    }
}
