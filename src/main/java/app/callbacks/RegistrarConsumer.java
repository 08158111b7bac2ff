/*
 * Consumer that casts each element to a Class and hands it to the registrar's b method; a
 * non-Class element throws ClassCastException.
 */
package app.callbacks;

import java.util.function.Consumer;

import org.junit.jupiter.engine.extension.ExtensionRegistrar;

public final class RegistrarConsumer implements Consumer {
    public final int kind;
    public final ExtensionRegistrar registrar;

    public RegistrarConsumer(ExtensionRegistrar extensionRegistrar, int id) {
        this.kind = id;
        this.registrar = extensionRegistrar;
    }

    @Override
    public final void accept(Object obj) {
        Class cls = (Class) obj;
        this.registrar.b(cls);
    }
}
