/*
 * Element consumer with two behaviours chosen by kind b, and both record elements as keys in a
 * concurrent map so that each distinct value is kept once. Kind 0 collects values into map d and
 * raises flag c when a null arrives, because a ConcurrentMap cannot hold null keys. Any other kind
 * filters for a DistinctSpliterator: an element goes on to the downstream consumer d only the
 * first time it appears.
 */
package java9.util.stream;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

import java9.util.function.Consumer;

public final class c implements Consumer {
    // Selects which of the merged lambda bodies accept() runs
    public final int b;
    public final Object c;
    public final Object d;

    public c(int i, Object o, Object o2) {
        b = i;
        c = o;
        d = o2;
    }

    @Override
    public final void accept(Object o) {
        int kind = this.b;
        Object second = this.d;
        Object first = c;
        switch (kind) {
            case 0:
                {
                    AtomicBoolean sawNull = (AtomicBoolean) first;
                    ConcurrentMap map = (ConcurrentMap) second;
                    // putIfAbsent keeps the first insertion, so a duplicate leaves the map
                    // unchanged.
                    if (o == null) {
                        sawNull.set(true);
                    } else {
                        map.putIfAbsent(o, Boolean.TRUE);
                    }
                    return;
                }
            default:
                {
                    StreamSpliterators.DistinctSpliterator spliterator = (StreamSpliterators.DistinctSpliterator) first;
                    Consumer consumer = (Consumer) second;
                    Object ignored = StreamSpliterators.DistinctSpliterator.e;
                    // null elements are tracked through a placeholder key
                    Object key = o != null ? o : StreamSpliterators.DistinctSpliterator.e;
                    Boolean present = Boolean.TRUE;
                    // putIfAbsent returns null only when the key was absent. So only the first
                    // occurrence is forwarded, and later duplicates are dropped, including
                    // repeated nulls, which all map to the same placeholder.
                    if (spliterator.c.putIfAbsent(key, present) == null) {
                        consumer.accept(o);
                    }
                    return;
                }
        }
    }
}
