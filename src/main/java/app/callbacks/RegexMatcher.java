/*
 * Predicate that tests whether a string fully matches a regular expression; mode is stored, but
 * every value takes the same branch.
 */
package app.callbacks;

import java.util.function.Predicate;

public final class RegexMatcher implements Predicate {
    public final int mode;
    public final String pattern;

    public RegexMatcher(String pattern, int mode) {
        this.mode = mode;
        this.pattern = pattern;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.mode) {
            default:
                // matches needs the whole string to match, so pattern a+ accepts aaa but rejects
                // baa.
                return ((String) obj).matches(this.pattern);
        }
    }
}
