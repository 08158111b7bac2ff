/*
 * Predicate whose test either composes a mapper with a predicate or hands a String, a Method and a
 * Class[] to ReflectionUtils.r, depending on kind.
 */
package app.callbacks;

import java.lang.reflect.Method;
import java.util.function.Function;
import java.util.function.Predicate;

import org.junit.platform.commons.util.ReflectionUtils;

public final class FilterPredicate2 implements Predicate {
    public final int kind;
    public final Object mapper;
    public final Object predicate;

    /**
     * The second argument goes to predicate and the third to mapper; for kinds other than 0 they
     * must be a String and a Class[].
     */
    public FilterPredicate2(int id, Object obj, Object mapperObj) {
        this.kind = id;
        this.predicate = obj;
        this.mapper = mapperObj;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.kind;
        Object mapperValue = this.mapper;
        Object predicateValue = this.predicate;
        switch (i) {
            case 0:
                // Maps first, then tests: with mapper String::length and predicate n -> n > 3,
                // "hello" maps to 5 and the result is true.
                return ((Predicate) predicateValue).test(((Function) mapperValue).apply(obj));
            default:
                String str = (String) predicateValue;
                Class[] clsArr = (Class[]) mapperValue;
                return ReflectionUtils.r(str, (Method) obj, clsArr);
        }
    }
}
