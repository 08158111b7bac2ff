/*
 * One shared implementation of many stream helper functions, chosen by the kind code b given to
 * the constructor. Each interface method switches on b, so an instance only makes sense through
 * the method its kind was built for. The helpers create arrays, join two nodes into a ConcNode,
 * fill and merge LinkedHashSets, create find sinks, pass a Map's entries to Maps.a, and test an
 * Optional.
 */
package java9.util.stream;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import java9.util.Maps;
import java9.util.Optional;
import java9.util.function.BiConsumer;
import java9.util.function.BinaryOperator;
import java9.util.function.Consumer;
import java9.util.function.Function;
import java9.util.function.IntFunction;
import java9.util.function.LongFunction;
import java9.util.function.Predicate;
import java9.util.function.Supplier;

public final class b implements IntFunction, Supplier, Consumer, LongFunction, BinaryOperator, Function, BiConsumer,
        Predicate {
    // Selects which of the merged lambda bodies each method runs
    public final int b;

    @Override
    public final void accept(Object o) {}

    @Override
    public final Object apply(Object left, Object right) {
        // Kinds 9, 11 and 13 pick the ConcNode specialised for double, int or long. Every other
        // kind builds a reference ConcNode. A primitive kind must get nodes of the matching shape,
        // or the cast throws ClassCastException.
        switch (b) {
            case 9:
                return new Nodes.ConcNode.OfDouble((Node.OfDouble) left, (Node.OfDouble) right);
            case 11:
                return new Nodes.ConcNode.OfInt((Node.OfInt) left, (Node.OfInt) right);
            case 13:
                return new Nodes.ConcNode.OfLong((Node.OfLong) left, (Node.OfLong) right);
            default:
                return new Nodes.ConcNode<>((Node) left, (Node) right);
        }
    }

    @Override
    public final void accept(Object set, Object element) {
        // Kind 27 adds one element to the set. Any other kind treats the second argument as
        // another LinkedHashSet and appends all of it after the first set's own entries, skipping
        // values already present.
        switch (b) {
            case 27:
                {
                    ((LinkedHashSet) set).add(element);
                    return;
                }
            default:
                {
                    ((LinkedHashSet) set).addAll((LinkedHashSet) element);
                    return;
                }
        }
    }

    @Override
    public final Object apply(int i) {
        // Builds an array of length i: Object[] for kinds 0 and 7, Integer[] for 17, Long[] for
        // 18, and Double[] for any other kind. Kind 5 instead hands i to ForEachOrderedTask.a. A
        // negative length throws NegativeArraySizeException.
        switch (b) {
            case 0:
                return new Object[i];
            case 5:
                return ForEachOps.ForEachOrderedTask.a(i);
            case 7:
                return new Object[i];
            case 17:
                {
                    int ignored = WhileOps.a;
                    return new Integer[i];
                }
            case 18:
                {
                    int ignored = WhileOps.a;
                    return new Long[i];
                }
            default:
                {
                    int ignored = WhileOps.a;
                    return new Double[i];
                }
        }
    }

    @Override
    public final Object apply(Object o) {
        Map map = (Map) o;
        Set ignored = Collectors.a;
        // Passing a zero-length array lets toArray allocate a Map.Entry array of exactly the map's
        // size, which is then handed to Maps.a.
        return Maps.a((Map.Entry[]) map.entrySet().toArray(new Map.Entry[0]));
    }

    public b(int i) {
        b = i;
    }

    @Override
    public final Object a(long l) {
        // Kinds 8 and 10 call Nodes.c and Nodes.e, and any other kind calls Nodes.f. Each gets the
        // size l unchanged.
        switch (b) {
            case 8:
                return Nodes.c(l);
            case 10:
                return Nodes.e(l);
            default:
                return Nodes.f(l);
        }
    }

    @Override
    public final Object get() {
        // Kinds 1 to 4 each create a new find sink for reference, int, long or double elements.
        // Any other kind gives a new empty LinkedHashSet, the type that the two-argument accept
        // casts its first argument to.
        switch (b) {
            case 1:
                return new FindOps.FindSink.OfRef<>();
            case 2:
                return new FindOps.FindSink.OfInt();
            case 3:
                return new FindOps.FindSink.OfLong();
            case 4:
                return new FindOps.FindSink.OfDouble();
            default:
                return new LinkedHashSet<>();
        }
    }

    @Override
    public final boolean test(Object o) {
        // The argument must be a java9.util.Optional or the cast throws. The result is true only
        // when its field a is non-null.
        return ((Optional) o).a != null;
    }
}
