/*
 * Routes each enable, disable and sampling request to the executor under the same "ff_executor"
 * key, each wrapped in a runnable or callable that holds this manager. Enable and disable only
 * queue their task and return at once. getFlagsForSample blocks its caller until the queued
 * callable finishes, then returns its list. The cache and the configs provider are held here for
 * those tasks to use.
 */
package com.instabug.library.featuresflags.managers;

import com.instabug.library.featuresflags.caching.FeatureFlagsCache;
import com.instabug.library.featuresflags.caching.FeatureFlagsDbCache;
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsProvider;
import com.instabug.library.util.threading.OrderedExecutor;
import com.instabug.library.util.threading.OrderedExecutorService;

import app.callbacks.ConfiguredCallable;
import app.callbacks.FeatureFlagsRunnable;

import java.util.List;

public final class FeatureFlagsManagerImpl implements FeatureFlagsManager {
    public final FeatureFlagsCache featureFlagsCache;
    public final FeatureFlagsConfigsProvider configsProvider;
    public final OrderedExecutorService executor;

    @Override
    public final void onFeatureFlagsDisabled() {
        // The second argument selects the runnable's action: 0 here and 1 in
        // onFeatureFlagsEnabled.
        FeatureFlagsRunnable runnable = new FeatureFlagsRunnable(this, 0);
        executor.execute(runnable, "ff_executor");
    }

    @Override
    public final void onFeatureFlagsEnabled() {
        FeatureFlagsRunnable runnable = new FeatureFlagsRunnable(this, 1);
        executor.execute(runnable, "ff_executor");
    }

    @Override
    public final List getFlagsForSample(final float sampleRate) {
        try {
            ConfiguredCallable callable = new ConfiguredCallable(this, sampleRate, 1);
            // get() blocks the calling thread until the callable finishes; any failure, including
            // ExecutionException or InterruptedException, is rethrown unchanged through
            // sneakyThrow.
            return (List) executor.submit("ff_executor", callable).get();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from Future.get() without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) throwable;
    }

    /**
     * Takes the concrete FeatureFlagsDbCache and OrderedExecutor but stores them under their
     * interface types.
     */
    public FeatureFlagsManagerImpl(FeatureFlagsConfigsProvider configsProvider, FeatureFlagsDbCache featureFlagsCache, OrderedExecutor executor) {
        this.configsProvider = configsProvider;
        this.featureFlagsCache = featureFlagsCache;
        this.executor = executor;
    }

    public static final class Companion {
    }
}
