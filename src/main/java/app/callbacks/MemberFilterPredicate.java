/*
 * Filters reflected members against a stored list, chosen by kind. Kind 0 passes objects that no
 * entry matches through ReflectionMatcher mode 0; kind 1 passes methods that are in the list;
 * kinds 2 to 4 pass methods that no entry matches through mode 1; kind 5 and every other value
 * pass fields that no entry matches through mode 2.
 */
package app.callbacks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Predicate;

import org.junit.platform.commons.logging.Logger;
import org.junit.platform.commons.util.ReflectionUtils;

public final class MemberFilterPredicate implements Predicate {
    public final int kind;
    public final List members;

    public MemberFilterPredicate(List list, int i) {
        this.kind = i;
        this.members = list;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // With an empty list every kind except 1 returns true, since noneMatch and the
                // negated anyMatch both hold on an empty stream.
                return this.members.stream().noneMatch(new ReflectionMatcher(obj, 0));
            case 1:
                // List.contains relies on Method.equals, which compares declaring class, name,
                // parameter types and return type.
                return this.members.contains((Method) obj);
            case 2:
                // The cast throws ClassCastException for a non-Method object, so the kind must
                // agree with what the stream carries.
                Method method = (Method) obj;
                Logger logger = ReflectionUtils.a;
                return !this.members.stream().anyMatch(new ReflectionMatcher(method, 1));
            case 3:
                Method method2 = (Method) obj;
                Logger logger2 = ReflectionUtils.a;
                return !this.members.stream().anyMatch(new ReflectionMatcher(method2, 1));
            case 4:
                Method method3 = (Method) obj;
                Logger logger3 = ReflectionUtils.a;
                return !this.members.stream().anyMatch(new ReflectionMatcher(method3, 1));
            case 5:
                Field field = (Field) obj;
                Logger logger4 = ReflectionUtils.a;
                return !this.members.stream().anyMatch(new ReflectionMatcher(field, 2));
            case 6:
                Field field2 = (Field) obj;
                Logger logger5 = ReflectionUtils.a;
                return !this.members.stream().anyMatch(new ReflectionMatcher(field2, 2));
            default:
                Field field3 = (Field) obj;
                Logger logger6 = ReflectionUtils.a;
                return !this.members.stream().anyMatch(new ReflectionMatcher(field3, 2));
        }
    }
}
