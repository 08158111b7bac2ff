/*
 * Consumer that adds everything returned by a() on each TestDescriptor it receives into a
 * caller-owned LinkedHashSet, which keeps first-seen order and drops repeats.
 */
package app.callbacks;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

import org.junit.jupiter.engine.descriptor.MethodBasedTestDescriptor;
import org.junit.jupiter.engine.descriptor.NestedClassTestDescriptor;
import org.junit.platform.commons.logging.Logger;
import org.junit.platform.engine.TestDescriptor;

public final class DescriptorCollector implements Consumer {
    public final int kind;
    public final Set set;

    /**
     * The set is kept by reference, so the caller sees every addition made through accept.
     */
    public DescriptorCollector(LinkedHashSet linkedHashSet, int id) {
        this.kind = id;
        this.set = linkedHashSet;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Set set = this.set;
        // Kind 0 and every other kind add to the set in the same way.
        switch (i) {
            case 0:
                TestDescriptor testDescriptor = (TestDescriptor) obj;
                Logger logger = MethodBasedTestDescriptor.l;
                set.addAll(testDescriptor.a());
                return;
            default:
                TestDescriptor nestedDescriptor = (TestDescriptor) obj;
                int unused = NestedClassTestDescriptor.q;
                set.addAll(nestedDescriptor.a());
                return;
        }
    }
}
