/*
 * Tests whether a UniqueId lies on the same path as the stored id, accepting ids that the stored
 * one extends and ids that extend it.
 */
package app.callbacks;

import java.util.function.Predicate;

import org.junit.jupiter.engine.descriptor.DynamicDescendantFilter;
import org.junit.platform.engine.UniqueId;

public final class DescendantFilterPredicate implements Predicate {
    public final DynamicDescendantFilter filter;
    public final UniqueId uniqueId;

    public DescendantFilterPredicate(DynamicDescendantFilter dynamicDescendantFilter, UniqueId uniqueId) {
        this.filter = dynamicDescendantFilter;
        this.uniqueId = uniqueId;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Checks both directions. For a stored id [engine:e]/[class:A], both
        // [engine:e]/[class:A]/[method:m] and [engine:e] pass, while [engine:e]/[class:B] fails.
        return ((UniqueId) obj).hasPrefix(this.uniqueId) || this.uniqueId.hasPrefix((UniqueId) obj);
    }
}
