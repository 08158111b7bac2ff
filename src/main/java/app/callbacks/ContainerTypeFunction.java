/*
 * Acts as a java.util.function.Function for JUnit's annotation and reflection utilities, and kind
 * chooses one of two mappings bound to a stored class and argument. Kind 0 turns a caught
 * exception into a JUnitException saying that the container annotation type lacks a 'value'
 * attribute of the expected array type. Any other kind looks up a type name and returns the result
 * as a Class.
 */
package app.callbacks;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.junit.platform.commons.JUnitException;
import org.junit.platform.commons.util.AnnotationUtils;
import org.junit.platform.commons.util.ReflectionUtils;

public final class ContainerTypeFunction implements Function {
    public final int kind;
    public final Class type;
    public final Serializable argument;

    public ContainerTypeFunction(Class type, Serializable argument, int kind) {
        this.kind = kind;
        this.type = type;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        Class type = this.type;
        Serializable argument = this.argument;
        switch (kind) {
            case 0:
                Class parameterType = (Class) argument;
                Exception cause = (Exception) obj;
                ConcurrentHashMap concurrentHashMap = AnnotationUtils.a;
                // Passing the original exception as the cause keeps its stack trace attached to
                // the new error.
                return new JUnitException(String.format("Container annotation type '%s' must declare a 'value' attribute of type %s[].", type, parameterType), cause);
            default:
                String str = (String) argument;
                String containedType = (String) obj;
                // The lookup result goes through e with an object built from the stored type, the
                // name and the string argument, and is then cast to Class.
                return (Class) ReflectionUtils.D(containedType).e(new org.junit.platform.commons.util.c(type, containedType, str));
        }
    }
}
