/*
 * Defers building a Firebase component until get is called, passing the stored registrar to one of
 * two ComponentRuntime calls chosen by switching_field.
 */
package app.callbacks;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;

public final class ComponentProvider implements Provider {
    public final int switching_field;

    public final ComponentRegistrar registrar;

    public ComponentProvider(ComponentRegistrar componentRegistrar, int i) {
        this.switching_field = i;

        this.registrar = componentRegistrar;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        switch (this.switching_field) {
            // Nothing is kept between calls, so each get makes a fresh call with the same
            // registrar.
            case 0: return ComponentRuntime.b(this.registrar);
            default: return ComponentRuntime.Builder.a(this.registrar);
        }
    }
}
