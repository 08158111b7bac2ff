/*
 * Tests whether an object implements AutoCloseable; null yields false.
 */
package app.callbacks;

import java.util.function.Predicate;

public final class AutoCloseablePredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return AutoCloseable.class.isInstance(obj);
    }
}
