/*
 * One Predicate class covers several filters. The int fixed at construction picks which test runs,
 * and each branch casts the object to the type it expects, so a mismatched object throws a
 * ClassCastException.
 */
package app.callbacks;

import com.fasterxml.jackson.databind.deser.std.StdKeyDeserializers;
import com.fasterxml.jackson.databind.introspect.AnnotatedAndMetadata;

import java.lang.reflect.Method;
import java.util.function.Predicate;

import org.junit.jupiter.api.condition.JRE;
import org.junit.jupiter.api.condition.OS;
import org.junit.jupiter.api.extension.ConditionEvaluationResult;

public final class FilterPredicate implements Predicate {
    public final int type;

    public FilterPredicate(int i) {
        this.type = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.type) {
            case 0:
                return StdKeyDeserializers.a((AnnotatedAndMetadata) obj);
            case 1:
                // Returns the negation of the result's field a.
                return !((ConditionEvaluationResult) obj).a;
            // Types 2 and 4 run the same JRE test, and types 3 and 5 run the same OS test, so each
            // pair behaves identically.
            case 2:
                return ((JRE) obj).isCurrentVersion();
            case 3:
                return ((OS) obj).isCurrentOs();
            case 4:
                return ((JRE) obj).isCurrentVersion();
            case 5:
                return ((OS) obj).isCurrentOs();
            default:
                // Matches a single-argument "accept" method whose parameter is an annotation type
                Method method = (Method) obj;
                // The count check runs first, so a zero-argument accept method never reaches
                // getParameterTypes()[0]. For example, accept(Deprecated) passes while
                // accept(String) fails.
                return method.getName().equals("accept") && method.getParameterCount() == 1 && method.getParameterTypes()[0].isAnnotation();
        }
    }
}
