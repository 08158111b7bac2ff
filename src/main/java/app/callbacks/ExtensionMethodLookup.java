/*
 * On every get call, passes the stored class, the stored method name and a parameter type array
 * holding only ExtensionContext to ReflectionUtils.p, returning its result.
 */
package app.callbacks;

import java.util.function.Supplier;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.platform.commons.util.ReflectionUtils;

public final class ExtensionMethodLookup implements Supplier {
    public final Class type;
    public final String methodName;

    public ExtensionMethodLookup(Class cls, String str) {
        this.type = cls;
        this.methodName = str;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        return ReflectionUtils.p(this.type, this.methodName, new Class[]{ExtensionContext.class});
    }
}
