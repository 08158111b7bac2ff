/*
 * Tests reflected candidates against a stored target, with kind selecting the test. Kind 0 checks
 * that a candidate Pattern matches the target's class name, kind 1 compares a candidate Method
 * with the target method through ReflectionUtils.r, and every other kind matches a candidate Field
 * to the target field by name.
 */
package app.callbacks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import org.junit.platform.commons.logging.Logger;
import org.junit.platform.commons.util.ReflectionUtils;

public final class ReflectionMatcher implements Predicate {
    public final int kind;
    public final Object target;

    public ReflectionMatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object candidate) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // matches() needs the whole qualified name to match, so a pattern of a bare simple
                // name fails for any class inside a package.
                return ((Pattern) candidate).matcher(target.getClass().getName()).matches();
            case 1: {
                Method method = (Method) target;
                Method candidateMethod = (Method) candidate;
                Logger logger = ReflectionUtils.a;
                return ReflectionUtils.r(candidateMethod.getName(), method, candidateMethod.getParameterTypes());
            }
            default: {
                Field field = (Field) target;
                Field candidateField = (Field) candidate;
                Logger logger = ReflectionUtils.a;
                // Declaring class and type are not compared, so same-named fields in a superclass
                // and a subclass match.
                return candidateField.getName().equals(field.getName());
            }
        }
    }
}
