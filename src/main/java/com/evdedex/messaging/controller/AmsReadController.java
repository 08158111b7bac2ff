/*
 * Stores the Messaging instance passed to its constructor and holds a broadcast receiver field,
 * taking part in SDK shutdown through ShutDown.
 */
package com.evdedex.messaging.controller;

import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.sdkstatemachine.shutdown.ShutDown;
import com.evdedex.messaging.Messaging;

public class AmsReadController implements ShutDown {
    public final Messaging messaging;
    public LocalBroadcastReceiver localBroadcastReceiver;

    public AmsReadController(Messaging messaging) {
        this.messaging = messaging;
    }
}
