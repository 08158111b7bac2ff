/*
 * Defers turning the stored URI into a JUnit test source until get: code 0 uses ClassSource.b, 1
 * ClasspathResourceSource.a, and any other code UriSource.v1. No result is kept, so each call
 * converts the URI again.
 */
package app.callbacks;

import java.net.URI;
import java.util.function.Supplier;

import org.junit.platform.engine.support.descriptor.ClassSource;
import org.junit.platform.engine.support.descriptor.ClasspathResourceSource;
import org.junit.platform.engine.support.descriptor.UriSource;

public final class TestSourceSupplier implements Supplier {
	public final int switching_field;

	public final URI uri;

	public TestSourceSupplier(URI uri, int i) {
		this.switching_field = i;

		this.uri = uri;
	}

	@Override
	public final Object get() {
		switch (this.switching_field) {
			case 0: return ClassSource.b(this.uri);
			case 1: return ClasspathResourceSource.a(this.uri);
			default: return UriSource.v1(this.uri);
		}
	}
}
