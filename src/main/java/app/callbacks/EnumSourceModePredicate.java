/*
 * Adapts four static EnumSource.Mode tests to a BiPredicate over a name string and a set of names.
 * The mode fixed at construction picks which test runs: 0, 1 and 2 select d, c and a, and any
 * other value falls to e.
 */
package app.callbacks;

import java.util.Set;
import java.util.function.BiPredicate;

import org.junit.jupiter.params.provider.EnumSource;

public final class EnumSourceModePredicate implements BiPredicate {
    public final int mode;

    public EnumSourceModePredicate(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object name, Object names) {
        switch (this.mode) {
            case 0:
                return EnumSource.Mode.d((String) name, (Set) names);
            case 1:
                return EnumSource.Mode.c((String) name, (Set) names);
            case 2:
                return EnumSource.Mode.a((String) name, (Set) names);
            default:
                return EnumSource.Mode.e((String) name, (Set) names);
        }
    }
}
