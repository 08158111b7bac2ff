/*
 * Supplies the Function2 steps that kotlinx.coroutines uses when folding over a CoroutineContext
 * one element at a time, and operation picks the step.
 */
package app.callbacks;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CopyableThreadContextElement;
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap;
import kotlinx.coroutines.flow.internal.SafeCollector;

public final class CoroutineContextFolder implements Function2 {
    public final int operation;

    public CoroutineContextFolder(int i) {
        this.operation = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.operation) {
            case 0:
                CoroutineContext coroutineContext = (CoroutineContext) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                // Builds a merged context. A copyable thread context element is added as the
                // result of its m method, and any other element is added as it is.
                if (!(element instanceof CopyableThreadContextElement)) {
                    return coroutineContext.plus(element);
                }
                return coroutineContext.plus(((CopyableThreadContextElement) element).m());
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                CoroutineContext.Element element2 = (CoroutineContext.Element) obj2;
                // Keeps a running flag of whether any element seen so far is copyable. Once it is
                // true it stays true: starting from false, a copyable element makes it true.
                return Boolean.valueOf(booleanValue || (element2 instanceof CopyableThreadContextElement));
            case 2:
                AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = ConcurrentWeakMap.c;
                // Returns the first argument unchanged and ignores the element.
                return obj;
            case 3:
                return ConcurrentWeakMap.e(obj, obj2);
            default:
                // The accumulator is an Integer count, which SafeCollector.b combines with each
                // element.
                return SafeCollector.b(((Integer) obj).intValue(), (CoroutineContext.Element) obj2);
        }
    }
}
