/*
 * Firebase component factory that sends create to one of six static methods on
 * FirebaseSessionsRegistrar, chosen by an index fixed at construction: 0 to e, 1 to b, 2 to d, 3
 * to f, 4 to c, and anything else to a.
 */
package app.callbacks;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class SessionsComponentFactory implements ComponentFactory {
    public final int index;

    public SessionsComponentFactory(int i) {
        this.index = i;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // Indexes outside 0 to 4, negatives included, all reach a, and the container is passed
        // through unchanged.
        switch (this.index) {
            case 0:
                return FirebaseSessionsRegistrar.e(componentContainer);
            case 1:
                return FirebaseSessionsRegistrar.b(componentContainer);
            case 2:
                return FirebaseSessionsRegistrar.d(componentContainer);
            case 3:
                return FirebaseSessionsRegistrar.f(componentContainer);
            case 4:
                return FirebaseSessionsRegistrar.c(componentContainer);
            default:
                return FirebaseSessionsRegistrar.a(componentContainer);
        }
    }
}
