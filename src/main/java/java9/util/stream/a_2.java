/*
 * Small adapter object that implements several functional interfaces at once, and each method
 * reads the one captured object c under a different cast. Only get() looks at the kind code b.
 * a(long) always treats c as an IntFunction, and accept(Object) always treats it as a List that
 * receives each element.
 */
package java9.util.stream;

import java.util.List;

import java9.util.Spliterator;
import java9.util.function.BooleanSupplier;
import java9.util.function.Consumer;
import java9.util.function.IntFunction;
import java9.util.function.LongFunction;
import java9.util.function.Supplier;

public final class a_2 implements Supplier, LongFunction, Consumer, BooleanSupplier {
    // Selects which of the merged lambda bodies get() runs
    public final int b;
    public final Object c;

    public a_2(Object o, int i) {
        b = i;
        c = o;
    }

    @Override
    public final Object a(long l) {
        return Nodes.CollectorTask.OfRef.a((IntFunction) c, l);
    }

    @Override
    public final void accept(Object o) {
        ((List) c).add(o);
    }

    @Override
    public final Object get() {
        int kind = this.b;
        Object target = this.c;
        switch (kind) {
            case 0:
                // Kind 0 returns c as a Spliterator, unchanged. Any other kind calls l(0) on c as
                // an AbstractPipeline, so c must have that type or the cast throws.
                return (Spliterator) target;
            default:
                return ((AbstractPipeline) target).l(0);
        }
    }
}
