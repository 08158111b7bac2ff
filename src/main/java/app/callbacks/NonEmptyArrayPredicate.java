/*
 * Accepts arrays with at least one element; Array.getLength throws IllegalArgumentException for a
 * non-array and NullPointerException for null.
 */
package app.callbacks;

import java.lang.reflect.Array;
import java.util.function.Predicate;

public final class NonEmptyArrayPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return Array.getLength(obj) > 0;
    }
}
