/*
 * Builds a Firebase component from a name and a target object, chosen by kind: either a library
 * version entry from a VersionExtractor, or a result from ComponentMonitor for another Component.
 */
package app.callbacks;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class VersionComponentFactory implements ComponentFactory {
    public final int kind;
    public final Object target;
    public final String name;

    public VersionComponentFactory(String str, Object obj, int i) {
        this.kind = i;
        this.name = str;
        this.target = obj;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        int i = this.kind;
        Object obj = this.target;
        String str = this.name;
        // Kind 0 needs a VersionExtractor as its target, and any other kind needs a Component. A
        // mismatched target fails the cast only when create runs. The name is passed unchanged on
        // both paths.
        switch (i) {
            case 0:
                return LibraryVersionComponent.a(str, (LibraryVersionComponent.VersionExtractor) obj, componentContainer);
            default:
                return ComponentMonitor.a(str, (Component) obj, componentContainer);
        }
    }
}
