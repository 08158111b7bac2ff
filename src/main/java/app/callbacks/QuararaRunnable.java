/*
 * Runs one of two startup steps for an SDK callback, chosen by id. Id 0 flags the SDK service
 * through its static e method. It then starts a single-thread scheduler that runs a task, built
 * with the callback and that scheduler, right away and then every 17 ms. Any other id reports
 * straight to the callback with a null first argument and TRUE.
 */
package app.callbacks;

import io.quarara.Callback;
import io.quarara.QuararaInitProvider;
import io.quarara.QuararaService;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class QuararaRunnable implements Runnable {
    public final int id;
    public final Callback callback;

    public QuararaRunnable(final Callback callback, final int id) {
        this.id = id;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                QuararaService.e(QuararaInitProvider.a(), true);

                final ScheduledExecutorService newSingleThreadScheduledExecutor =
                        Executors.newSingleThreadScheduledExecutor();

                // The task receives its own scheduler as an argument. This runnable keeps no
                // reference to the scheduler after scheduling, and a fixed-rate schedule repeats
                // until the executor is shut down.
                newSingleThreadScheduledExecutor.scheduleAtFixedRate(
                        new io.quarara.n(11, callback, newSingleThreadScheduledExecutor),
                        0L,
                        17L,
                        TimeUnit.MILLISECONDS
                );
                break;

            case 1:
            default:
                callback.a(
                        null,
                        Boolean.TRUE
                );
                break;

        }
    }
}
