/*
 * Opens a SignalR hub connection over WebSockets and turns what it reports into a cold Flow of
 * SignalRHubData, which carries connection state, Base64-decoded payloads, string events and
 * failures. Collecting connectToHub builds the hub and installs a listener that writes into that
 * collection's channel. startConnection then starts the hub, and only on success does the listener
 * register one handler per configured event. The config, hub and listener are shared fields, so a
 * collection that finds the hub connected reuses it instead of building another.
 */
package com.pelvimex.sync_up_mobile_signalr_sdk.repository

import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState
import com.microsoft.signalr.TransportEnum
import com.pelvimex.sync_up_mobile_signalr_sdk.model.CreateHubConnection
import com.pelvimex.sync_up_mobile_signalr_sdk.model.SignalRHubData
import java.util.Base64
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

@Singleton
internal class SignalRRepository {

    private var connectionConfig: CreateHubConnection? = null
    /**
     * Only one hub per repository; its state decides whether a collection builds a new connection
     * or reuses the running one.
     */
    private var hubConnection: HubConnection? = null

    /**
     * Replaced by each collection that builds a hub; it captures that collection's channel, so
     * every send it makes goes there.
     */
    private var connectionListener: OnSignalRConnectionListener? = null

    fun connectToHub(
        signalrHubConnectionUrl: String,
        xSubscription: String,
        accessToken: String,
        event: Array<String>
    ): Flow<SignalRHubData> = callbackFlow {
        // Only a CONNECTED hub counts; a null hub, or one still connecting, leads to a new build.
        val isHubConnected = hubConnection?.connectionState == HubConnectionState.CONNECTED

        // Runs before the listener is replaced below, so it reaches whatever listener an earlier
        // collection installed, or nothing if none exists.
        connectionListener?.onConnectionStateChanged(isHubConnected)

        if (!isHubConnected) {
            connectionConfig = CreateHubConnection(
                hubConnectionURL = signalrHubConnectionUrl,
                subscriptionId = xSubscription,
                accessToken = accessToken,
                methodEvents = event
            )
            // The token and subscription id are sent verbatim as header values; no prefix is added
            // here.
            hubConnection = HubConnectionBuilder.create(connectionConfig?.hubConnectionURL)
                .withHeader("Authorization", connectionConfig?.accessToken)
                .withHeader("x-subscription-key", connectionConfig?.subscriptionId)
                .withTransport(TransportEnum.WEBSOCKETS)
                .build()
            connectionListener = object : OnSignalRConnectionListener {

                override fun onConnectionStateChanged(isConnected: Boolean) {
                    // trySendBlocking blocks the calling thread until the channel accepts the
                    // item.
                    this@callbackFlow.trySendBlocking(
                        SignalRHubData.SignalRConnectionState(
                            state = isConnected
                        )
                    )
                }

                override fun onConnected() {
                    // An empty methodEvents array registers no handlers.
                    connectionConfig?.methodEvents?.forEach { methodEvent ->
                        hubConnection?.on(
                            methodEvent,
                            { value: Any? ->
                                // Only these two events carry Base64 payloads; the others carry plain strings.
                                if (methodEvent == "ThingChange" || methodEvent == "GroupChange") {
                                    // The payload's string form is decoded to raw bytes; for
                                    // example "AQI=" becomes the two bytes 1 and 2.
                                    this@callbackFlow.trySendBlocking(SignalRHubData.SignalRConnectionProtoBuf(methodEvent, Base64.getDecoder().decode(value?.toString())))
                                } else {
                                    // Any other event is cast straight to String, so a non-string
                                    // payload throws inside the handler.
                                    this@callbackFlow.trySendBlocking(SignalRHubData.SignalRConnectionEvents(methodEvent, value as String))
                                }
                            },
                            Any::class.java
                        )
                    }
                }

                override fun onConnectionError(exception: Exception) {
                    Timber.tag("SignalR_Debug").e(exception, "SignalR received Error message")
                    this@callbackFlow.trySendBlocking(
                        SignalRHubData.SignalRConnectionFail(
                            exception = exception
                        )
                    )
                }
            }
            // Runs synchronously in the producer, so awaitClose is reached only after the start
            // finishes or fails.
            hubConnection?.let { startConnection(connectionList = arrayOf(it)) }
        }
        awaitClose {
            // Only the collection that built the hub tears it down; a reusing collection leaves it
            // running.
            if (!isHubConnected) {
                connectionConfig = null
                hubConnection?.stop()
                hubConnection?.remove(null)
                hubConnection = null
            }
        }
    }

    /**
     * Reads only the first element; its single caller passes exactly one hub.
     */
    private fun startConnection(connectionList: Array<HubConnection>) {
        val hubConnection = connectionList[0]
        try {
            Timber.tag("SignalR_Debug").i("Hub connection connected")
            // Blocks until start completes; a start failure lands in the catch, which emits
            // SignalRConnectionFail rather than closing the flow.
            hubConnection.start().blockingAwait()
            connectionListener?.onConnected()
        } catch (exception: Exception) {
            Timber.tag("SignalR_Debug").e(exception)
            connectionListener?.onConnectionError(exception = exception)
        }
    }

}
