/*
 * Consumer that adds each accepted item to a collection given at construction. Mode 0 adds a URI
 * to a Set, mode 1 adds a Class to a List, and other modes index a Class in a Map.
 */
package app.callbacks;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public final class ClassRegistrar implements Consumer {
    public final int mode;
    public final Object target;

    public ClassRegistrar(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0 -> ((Set) target).add((URI) obj);
            case 1 -> ((List) target).add((Class) obj);
            default -> {
                Map map = (Map) target;
                Class cls = (Class) obj;
                // Both the binary and the canonical name map to the class, so a nested class
                // Outer.Inner is stored under both Outer$Inner and Outer.Inner. For an anonymous
                // or local class, getCanonicalName returns null, so the second key is null.
                map.put(cls.getName(), cls);
                map.put(cls.getCanonicalName(), cls);
            }
        }
    }
}
