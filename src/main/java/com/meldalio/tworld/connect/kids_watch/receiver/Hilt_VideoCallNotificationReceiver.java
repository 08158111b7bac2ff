/*
 * Injects a receiver's dependencies on its first broadcast. onReceive gets the app-wide component
 * from the context and calls its inject method only once, guarded by a volatile flag and a lock.
 */
package com.meldalio.tworld.connect.kids_watch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_VideoCallNotificationReceiver extends BroadcastReceiver {

    public volatile boolean injected = false;

    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // This is a double check. The unlocked read skips the lock once injection is done, and the
        // second check inside the lock stops two racing broadcasts from both injecting.
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    ((VideoCallNotificationReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .inject((VideoCallNotificationReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
