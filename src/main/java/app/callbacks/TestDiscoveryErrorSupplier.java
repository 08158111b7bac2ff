/*
 * Supplies JUnit discovery values on demand by switching_field: messages for method URIs that lack
 * a scheme-specific part or a fragment, a fresh empty LinkedHashSet, or a JUnitException.
 */
package app.callbacks;

import java.util.LinkedHashSet;
import java.util.function.Supplier;

import org.junit.platform.commons.JUnitException;
import org.junit.platform.engine.discovery.DiscoverySelectors;

public final class TestDiscoveryErrorSupplier implements Supplier {
	public final int switching_field;

	public TestDiscoveryErrorSupplier(int i) {
		this.switching_field = i;
	}

	@Override
	public final Object get() {
		switch (this.switching_field) {
			case 0: return StringUtils.appendClassName(DiscoverySelectors.class, new StringBuilder("Invalid method URI (scheme-specific part must not be null). Please consult the Javadoc of "), "#selectMethod(String) for details on the supported formats.");
			case 1: return StringUtils.appendClassName(DiscoverySelectors.class, new StringBuilder("Invalid method URI (fragment must not be null). Please consult the Javadoc of "), "#selectMethod(String) for details on the supported formats.");
			// Codes 2 and 3 each return a new insertion-ordered set on every call, never a shared
			// one.
			case 2: return new LinkedHashSet<>();
			case 3: return new LinkedHashSet<>();
			// The exception is returned, not thrown; throwing is left to the caller.
			default: return new JUnitException("Illegal state: TestSource must be present");
		}
	}
}
