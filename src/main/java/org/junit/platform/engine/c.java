/*
 * Function whose code in field a picks the call, both made with the stored format. Code 0 casts
 * the argument to UniqueId.Segment and passes it to UniqueIdFormat.d. Any other code casts it to
 * String and passes it to UniqueIdFormat.b.
 */
package org.junit.platform.engine;

import java.util.function.Function;

public final class c implements Function {
    public final int a;
    public final UniqueIdFormat b;

    public c(UniqueIdFormat uniqueIdFormat, int i) {
        this.a = i;
        this.b = uniqueIdFormat;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.a) {
            case 0:
                return UniqueIdFormat.d(this.b, (UniqueId.Segment) obj);
            default:
                return UniqueIdFormat.b(this.b, (String) obj);
        }
    }
}
