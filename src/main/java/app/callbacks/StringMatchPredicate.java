/*
 * Predicate over strings, chosen by mode. Mode 0 tests whether value equals IvyVersionMatcher.c of
 * the input, and any other mode tests whether the input starts with value.
 */
package app.callbacks;

import com.urbanairship.Predicate;
import com.urbanairship.util.IvyVersionMatcher;

public final class StringMatchPredicate implements Predicate {
    public final int mode;
    public final String value;

    public StringMatchPredicate(String value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final boolean apply(Object object) {
        switch (mode) {
            case 0:
                return value.equals(IvyVersionMatcher.c((String) object));
            default:
                String text = (String) object;
                // A null value yields false before the input is used.
                return value == null ? false : text.startsWith(value);
        }
    }
}
