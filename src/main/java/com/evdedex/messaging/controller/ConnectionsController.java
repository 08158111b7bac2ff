/*
 * Keeps one AmsConnection per brand ID and drives each through its connection state machine by
 * posting events. startConnecting posts a ConnectEvent. The query methods read flags of the stored
 * connection and treat an unknown brand as not connected or as time 0. shutDown unregisters the
 * broadcast receiver, then posts a ShutDownEvent to every connection. A shared counting listener
 * merges their separate completions into one callback.
 */
package com.evdedex.messaging.controller;

import com.evdedex.infra.Clearable;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.log.FlowTags;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.sdkstatemachine.shutdown.ShutDownAsync;
import com.evdedex.infra.sdkstatemachine.shutdown.ShutDownCompletionListener;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.controller.connection.connectionevents.ConnectEvent;
import com.evdedex.messaging.controller.connection.connectionevents.ShutDownEvent;
import com.evdedex.messaging.model.AmsConnection;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 *  This class takes care of connections to the server
 */
public class ConnectionsController implements ShutDownAsync, Clearable {
    public final Messaging messaging;
    public final HashMap connectionsByBrandId;           // connections in use (hash map of brand ID vs. connection object)
    public final HashMap connectionMap;
    public LocalBroadcastReceiver localBroadcastReceiver = null;

    public ConnectionsController(Messaging messaging) {
        this.messaging = messaging;
        this.connectionsByBrandId = new HashMap();
        this.connectionMap = new HashMap();
    }

    /**
     * Connects to the server for a particular brand
     */
    public final void startConnecting(String brandId, boolean connectInBackground) {
        // An unknown brand is ignored without logging an error.
        AmsConnection connection = this.getConnection(brandId);
        if(connection==null) {
            return;
        }
        LPLog.logFlow(
                "AmsConnection",
                FlowTags.LOGIN,
                "startConnecting for brand, connectInBackground = " + connectInBackground);
        // The state machine handles the event later, so the socket is not ready when this returns.
        connection.connectionStateMachine.postEvent(new ConnectEvent(connectInBackground));

    }

    public final long getConnectionStartTime(String brandId) {
        AmsConnection connection = this.getConnection(brandId);
        // 0 means no connection exists for the brand.
        return connection == null ? 0L : connection.lastConnectTime;
    }

    public final AmsConnection getConnection(String sKey) {
        return (AmsConnection)this.connectionsByBrandId.get(sKey);
    }

    public final boolean isConnected(String sKey) {
        AmsConnection connection = this.getConnection(sKey);
        return connection != null && connection.isSocketReady;
    }

    public final boolean isConnecting(String sKey) {
        AmsConnection connection = this.getConnection(sKey);
        return connection != null && connection.isUpdated;
    }

    public final void shutDown(ShutDownCompletionListener callback) {
        if (this.localBroadcastReceiver != null) {
            LPLog.debug("ConnectionsController", "Unregistering Connection Receiver");
            this.localBroadcastReceiver.unregister();
            // Nulled after unregistering, so a repeated shutDown skips this step.
            this.localBroadcastReceiver = null;
        }

        // The count is taken before any event is posted, so the listener knows how many
        // completions to wait for.
        Collection connections = this.connectionsByBrandId.values();
        int connectionCount = connections.size();
        if (connectionCount > 0) {
            // One listener is shared by all connections: with three connections pendingCount
            // starts at 3, and the caller is notified after the third completion.
            com.evdedex.messaging.controller.ConnectionsController.AmsConnectionShutDownCompletionListener completionListener = new com.evdedex.messaging.controller.ConnectionsController.AmsConnectionShutDownCompletionListener(connectionCount, callback);
            Iterator iterator = connections.iterator();

            while(iterator.hasNext()) {
                AmsConnection connection = (AmsConnection)iterator.next();
                connection.connectionStateMachine.postEvent(new ShutDownEvent(completionListener));
            }
        } else {
            // With no connections there is nothing to wait for, so the caller is told at once.
            callback.shutDownCompleted();
        }

    }

    /**
     * Notifies the given listener once all connections have shut down
     */
    public static class AmsConnectionShutDownCompletionListener implements ShutDownCompletionListener {
        public final ShutDownCompletionListener listener;
        public int pendingCount;

        public AmsConnectionShutDownCompletionListener(int pendingCount, ShutDownCompletionListener listener) {
            this.listener = listener;
            this.pendingCount = pendingCount;
        }

        @Override
        public final void shutDownCompleted() {
            // Forwards only on the call that brings the count to exactly zero; any later call
            // drives it negative and is not forwarded.
            --this.pendingCount;
            if (this.pendingCount == 0) {
                this.listener.shutDownCompleted();
            }

        }
    }
}
