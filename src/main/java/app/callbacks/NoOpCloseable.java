/*
 * A Closeable whose close does nothing, for callers that require one but have no resource to
 * release.
 */
package app.callbacks;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {
    @Override
    public final void close() {
    }
}
