/*
 * Receives network-change broadcasts and does no work on the receiving thread. Instead it posts a
 * background task, built from the context and a fixed mode of 1, to the shared pool.
 */
package com.instabug.library.networkv2.detectors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.instabug.library.util.threading.PoolProvider;

import app.callbacks.BackgroundTask2;

/**
 * Broadcast receiver used to be notified with network state changes.
 */
public class NetworkChangeReceiver2 extends BroadcastReceiver {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Deferring to the pool keeps onReceive short, since a receiver's onReceive runs on the
        // main thread.
        PoolProvider.postBackgroundTask(
                new BackgroundTask2(
                        context,
                        1
                )
        );
    }
}
