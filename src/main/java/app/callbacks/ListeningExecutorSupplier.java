/*
 * Each get builds a new single-thread executor wrapped as a Guava ListeningExecutorService, so its
 * tasks run one at a time in submission order.
 */
package app.callbacks;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executors;

public final class ListeningExecutorSupplier implements Supplier {
	public ListeningExecutorSupplier() {
	}

	@Override
	public final Object get() {
		return MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
	}
}
