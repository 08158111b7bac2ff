/*
 * A Consumer that feeds each accepted value into a MutableExtensionRegistry. Op 0 treats the value
 * as a Class and passes it to b. Op 1 registers it as an Extension through h with the source label
 * "default", and any other op uses the label "auto-detected". The value must match the cast for
 * its op, or a ClassCastException is thrown.
 */
package app.callbacks;

import java.util.function.Consumer;

import org.junit.jupiter.api.extension.Extension;
import org.junit.jupiter.engine.extension.MutableExtensionRegistry;

public final class ExtensionRegistrar2 implements Consumer {
    public final int op;
    public final MutableExtensionRegistry target;

    public ExtensionRegistrar2(final MutableExtensionRegistry target, final int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final void accept(final Object value) {

        final MutableExtensionRegistry registry;
        switch (op) {
            case 0:
                registry = target;
                registry.b((Class) value);
                break;


            case 1:
                registry = target;
                registry.h("default", (Extension) value, null);
                break;

            default:
                this.target.h("auto-detected", (Extension) value, null);
                break;
        }

    }

}
