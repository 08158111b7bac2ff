/*
 * Tests an object against a stored class, chosen by kind. Kinds 0 and 1 accept only that exact
 * Class, while kind 2 and every other value accept any Throwable that is an instance of it,
 * subclasses included.
 */
package app.callbacks;

import java.util.function.Predicate;

public final class ClassMatchPredicate implements Predicate {
    public final int kind;
    public final Class type;

    public ClassMatchPredicate(Class type, int kind) {
        this.kind = kind;
        this.type = type;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return this.type.equals((Class) obj);
            case 1:
                return this.type.equals((Class) obj);
            case 2:
                return this.type.isInstance((Throwable) obj);
            default:
                return this.type.isInstance((Throwable) obj);
        }
    }
}
