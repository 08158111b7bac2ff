/*
 * A single Firebase ComponentFactory class serves many registrars. The int fixed at construction
 * picks which registrar's static creation method receives the ComponentContainer, and that
 * method's return value becomes the created component. Types 0 to 10 each have an explicit branch,
 * and any other value, including negatives, falls through to DefaultUserAgentPublisher.
 */
package app.callbacks;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class ComponentRegistrarFactory implements ComponentFactory {
    /**
     * Read on every create call. Types 1 to 4 all go to ExecutorsRegistrar, each through a
     * different static method: 3 calls f, for example, and 4 calls e.
     */
    public final int type;

    public ComponentRegistrarFactory(int i) {
        this.type = i;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.type) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return ExecutorsRegistrar.h(componentContainer);
            case 2:
                return ExecutorsRegistrar.a(componentContainer);
            case 3:
                return ExecutorsRegistrar.f(componentContainer);
            case 4:
                return ExecutorsRegistrar.e(componentContainer);
            case 5:
                return TransportRegistrar.a(componentContainer);
            case 6:
                return FirebaseDynamicLinkRegistrar.a(componentContainer);
            case 7:
                return FirestoreRegistrar.a(componentContainer);
            case 8:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 9:
                return FirebaseMessagingRegistrar.a(componentContainer);
            case 10:
                return FirebasePerfRegistrar.a(componentContainer);
            // Types 11, 12 and -1 all land here, so an out-of-range selector yields this component
            // rather than an error.
            default:
                return DefaultUserAgentPublisher.a(componentContainer);
        }
    }
}
