/*
 * Function1 that returns its argument unchanged, including null, and keeps no state.
 */
package app.callbacks;

import kotlin.jvm.functions.Function1;

public final class IdentityFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return obj;
    }
}
