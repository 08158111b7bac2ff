/*
 * Defers a device-manager attach step behind a Runnable. The constructor captures a context, a
 * future and a kind, and run() forwards the first two to one of two static attach methods chosen
 * by kind.
 */
package com.azure.android.communication.calling;

import android.content.Context;

import java9.util.concurrent.CompletableFuture;

/**
 * Kind 0 runs CallClient$5.attachDeviceManager, and any other value runs the CallClient$6
 * version. Both receive the stored context and future.
 */
public final class ContextFutureRunnable implements Runnable {
    public final Context context;
    public final CompletableFuture future;
    public final int kind;

    public ContextFutureRunnable(
        final Context context,
        final CompletableFuture future,
        final int kind) {
        this.kind = kind;
        this.context = context;
        this.future = future;
    }

    @Override
    public final void run() {
        final int i = this.kind;
        final CompletableFuture completableFuture = this.future;
        final Context context = this.context;
        // Only 0 is tested, so 1, -1 or any other value falls through to the CallClient$6 path.
        switch (i) {
            case 0:
                CallClient$5.attachDeviceManager(context, completableFuture);
                return;
            default:
                CallClient$6.attachDeviceManager(context, completableFuture);
                return;
        }
    }
}
