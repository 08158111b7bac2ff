/*
 * Tests each UniqueId.Segment by delegating to the static UniqueId.a. A non-Segment input throws
 * ClassCastException.
 */
package app.callbacks;

import java.util.function.Predicate;

import org.junit.platform.engine.UniqueId;

public final class UniqueIdPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return UniqueId.a((UniqueId.Segment) obj);
    }
}
