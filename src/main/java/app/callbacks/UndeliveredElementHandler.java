/*
 * Adapts a three-argument Kotlin function to the undelivered-element hook: invoke ignores its
 * first two arguments, casts the third to CoroutineContext and hands element to
 * onUndeliveredElement through callUndeliveredElement.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.internal.OnUndeliveredElementKt;

public final class UndeliveredElementHandler implements Function3 {
    public final Function1 onUndeliveredElement;
    public final Object element;

    public UndeliveredElementHandler(Function1 onUndeliveredElement, Object element) {

        this.onUndeliveredElement = onUndeliveredElement;
        this.element = element;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        CoroutineContext context = (CoroutineContext) p3;
        OnUndeliveredElementKt.callUndeliveredElement(this.onUndeliveredElement, this.element, context);
        // Function3 needs an object result, and Unit.INSTANCE is returned whenever the call
        // completes without throwing.
        return Unit.INSTANCE;
    }
}
