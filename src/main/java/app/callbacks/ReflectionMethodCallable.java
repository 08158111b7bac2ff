/*
 * When called, looks up a public method named value with the given parameter types on the stored
 * class, including inherited public methods.
 */
package app.callbacks;

import java.util.concurrent.Callable;

public final class ReflectionMethodCallable implements Callable {
    public final Class targetClass;
    public final String methodName;
    public final Class[] parameterTypes;

    public ReflectionMethodCallable(Class targetClass, Class[] params) {
        this.targetClass = targetClass;
        this.methodName = "value";
        this.parameterTypes = params;
    }

    @Override
    public final Object call() throws NoSuchMethodException {
        // Throws NoSuchMethodException when no such public method exists; a null parameter array
        // counts as empty.
        return this.targetClass.getMethod(this.methodName, this.parameterTypes);
    }
}
