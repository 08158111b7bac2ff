/*
 * Serves as a Firebase ComponentFactory that forwards the container and a captured target object
 * to one of five static Component methods, picked by kind.
 */
package app.callbacks;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ComponentFactoryWrapper implements ComponentFactory {
    public final int kind;
    public final Object target;

    public ComponentFactoryWrapper(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        int i = this.kind;
        Object obj = this.target;
        // Kinds 0 to 3 each map to their own method. Any other value, including 4 and negative
        // numbers, falls back to Component.c. The target is passed on unchanged.
        switch (i) {
            case 0:
                return Component.d(obj, componentContainer);
            case 1:
                return Component.a(obj, componentContainer);
            case 2:
                return Component.b(obj, componentContainer);
            case 3:
                return Component.e(obj, componentContainer);
            default:
                return Component.c(obj, componentContainer);
        }
    }
}
