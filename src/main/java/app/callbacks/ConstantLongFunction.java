/*
 * Function1 that ignores its argument and always returns the boxed long given at construction;
 * built with 5, it returns 5 for any input.
 */
package app.callbacks;

import kotlin.jvm.functions.Function1;

public final class ConstantLongFunction implements Function1 {
    public final long value;

    public ConstantLongFunction(long value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        return Long.valueOf(this.value);
    }
}
