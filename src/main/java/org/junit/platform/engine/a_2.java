/*
 * Maps one argument to a value chosen by the code in field a. Codes 2 through 7 all cast the
 * argument to Character and pass it to UniqueIdFormat.c. Every other code casts it to
 * UniqueId.Segment and returns its getValue().
 */
package org.junit.platform.engine;

import java.util.function.Function;

public final class a_2 implements Function {
    public final int a;

    public a_2(int i) {
        this.a = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.a) {
            case 2:
                return UniqueIdFormat.c((Character) obj);
            case 3:
                return UniqueIdFormat.c((Character) obj);
            case 4:
                return UniqueIdFormat.c((Character) obj);
            case 5:
                return UniqueIdFormat.c((Character) obj);
            case 6:
                return UniqueIdFormat.c((Character) obj);
            case 7:
                return UniqueIdFormat.c((Character) obj);
            default:
                return ((UniqueId.Segment) obj).getValue();
        }
    }
}
