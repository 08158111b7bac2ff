/*
 * Base receiver that injects LocationAlarmReceiver through Hilt the first time a broadcast
 * arrives, taking the component from the incoming Context, then hands the broadcast on to
 * HiltBroadcastReceiver.
 */
package com.garnolia.backgroundengine.receivers;

import android.content.Context;
import android.content.Intent;

import com.garnolia.backgroundengine.HiltBroadcastReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class Hilt_LocationAlarmReceiver extends HiltBroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectLock = new Object();

    @Override // com.garnolia.backgroundengine.HiltBroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Double-checked under injectLock so concurrent broadcasts inject once. The flag is set
        // only after inject returns, so if inject throws, the next broadcast tries again.
        if (!this.injected) {
            synchronized (this.injectLock) {
                if (!this.injected) {
                    ((LocationAlarmReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject((LocationAlarmReceiver) this);
                    this.injected = true;
                }
            }
        }
        // Called on every broadcast, whether or not injection happened on this call.
        super.onReceive(context, intent);
    }
}
