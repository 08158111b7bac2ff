/*
 * Fails parameterized-test setup when the shared counter of supplied argument sets is not above
 * zero at the moment run executes.
 */
package app.callbacks;

import java.util.concurrent.atomic.AtomicLong;

import org.junit.platform.commons.util.Preconditions;

public final class ArgumentsCheckRunnable implements Runnable {
    public final AtomicLong count;

    public ArgumentsCheckRunnable(AtomicLong atomicLong) {
        this.count = atomicLong;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The counter is read only when run executes, so it must already hold the final count by
        // then.
        Preconditions.condition(this.count.get() > 0, "Configuration error: You must configure at least one set of arguments for this @ParameterizedTest");
    }
}
