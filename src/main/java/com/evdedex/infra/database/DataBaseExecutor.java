package com.evdedex.infra.database;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one thread the SDK's database work runs on, in submission order.
 */
public class DataBaseExecutor {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "DataBaseExecutor"));

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void a(Runnable runnable) {
        execute(runnable);
    }
}
