/*
 * Supplier of JUnit error message text about a class; the text is built only when get() is called.
 * Mode 0 says the class must be @Repeatable, mode 1 reports a failure to retrieve its declared
 * classes, and other modes say it must declare a single constructor. Each message uses the binary
 * name, for example Outer$Inner for a nested class.
 */
package app.callbacks;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.junit.platform.commons.logging.Logger;
import org.junit.platform.commons.util.AnnotationUtils;
import org.junit.platform.commons.util.ReflectionUtils;

public final class JUnitMessageSupplier implements Supplier {
    public final int mode;
    public final Class type;

    public JUnitMessageSupplier(Class type, int mode) {
        this.mode = mode;
        this.type = type;
    }

    @Override
    public final Object get() {
        return switch (this.mode) {
            case 0 -> {
                ConcurrentHashMap cache = AnnotationUtils.a;
                yield type.getName() + " must be @Repeatable";
            }
            case 1 -> {
                Logger logger = ReflectionUtils.a;
                yield "Failed to retrieve declared classes for " + type.getName();
            }
            default -> {
                Logger logger = ReflectionUtils.a;
                yield String.format("Class [%s] must declare a single constructor", type.getName());
            }
        };
    }
}
