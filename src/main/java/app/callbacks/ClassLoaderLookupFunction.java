/*
 * Adapts ReflectionUtils.C to a BiFunction that takes a class name string first and a ClassLoader
 * second, swapping them into the loader-first order C is called with.
 */
package app.callbacks;

import java.util.function.BiFunction;

import org.junit.platform.commons.util.ReflectionUtils;

public final class ClassLoaderLookupFunction implements BiFunction {
    @Override
    public final Object apply(Object className, Object classLoader) {
        String name = (String) className;
        return ReflectionUtils.C((ClassLoader) classLoader, name);
    }
}
