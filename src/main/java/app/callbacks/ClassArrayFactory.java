/*
 * Supplies Class arrays of a requested length, the shape IntFunction array generators such as
 * Stream.toArray expect; both kinds build the same array.
 */
package app.callbacks;

import java.util.function.IntFunction;

import org.junit.platform.commons.logging.Logger;
import org.junit.platform.commons.util.ReflectionUtils;

public final class ClassArrayFactory implements IntFunction {
    public final int kind;

    public ClassArrayFactory(int i) {
        this.kind = i;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int i) {
        // A negative length throws NegativeArraySizeException; a length of 3 yields a Class[3]
        // filled with nulls.
        switch (this.kind) {
            case 0:
                Logger logger = ReflectionUtils.a;
                return new Class[i];
            default:
                Logger logger2 = ReflectionUtils.a;
                return new Class[i];
        }
    }
}
