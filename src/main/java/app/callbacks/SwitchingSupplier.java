/*
 * Supplier whose get result depends on kind: 0 derives a value for a class through
 * DisplayNameGenerator.IndicativeSentences, 1 returns the stored value as is, 2 builds a message
 * naming an extension context, and any other kind returns a Method's declaring class.
 */
package app.callbacks;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.function.Supplier;

import org.junit.jupiter.api.DisplayNameGenerator;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.engine.execution.ExtensionValuesStore;
import org.junit.jupiter.engine.execution.JupiterEngineExecutionContext;
import org.junit.platform.commons.logging.Logger;

public final class SwitchingSupplier implements Supplier {
    public final int kind;
    public final Object value;

    public SwitchingSupplier(Object obj, int id) {
        this.kind = id;
        this.value = obj;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        Object obj = this.value;
        switch (i) {
            case 0:
                Class cls = (Class) obj;
                return DisplayNameGenerator.IndicativeSentences.f(cls).d(cls);
            case 1:
                Comparator comparator = ExtensionValuesStore.d;
                return obj;
            case 2:
                ExtensionContext extensionContext = (ExtensionContext) obj;
                Logger logger = JupiterEngineExecutionContext.d;
                // The context's toString is appended, e.g. a context that prints as "ctx" gives
                // "Caught exception while closing extension context: ctx".
                return "Caught exception while closing extension context: " + extensionContext;
            default:
                // value must be a Method here.
                return ((Method) obj).getDeclaringClass();
        }
    }
}
