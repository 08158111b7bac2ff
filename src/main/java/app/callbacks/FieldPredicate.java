/*
 * Predicate with modes chosen by kind, testing either a reflected Field or an Optional.
 */
package app.callbacks;

import java.lang.reflect.Field;
import java.util.Optional;
import java.util.function.Predicate;

import org.junit.platform.commons.util.ReflectionUtils;

public final class FieldPredicate implements Predicate {
    public final int kind;

    public FieldPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        // Kind 1 returns ReflectionUtils.v for a Field and kind 2 returns its negation; kind 0 and
        // every other value test an Optional for presence. The argument type must therefore match
        // the kind.
        switch (this.kind) {
            case 1:
                return ReflectionUtils.v((Field) value);
            case 2:
                return !ReflectionUtils.v((Field) value);
            default:
                return ((Optional) value).isPresent();
        }
    }
}
