package com.pelvimex.sync_up_mobile_signalr_sdk.model

/**
 * Transfer data object provides the user for SignalR connection, the fail
 * message, and the received message.
 *
 */
sealed class SignalRHubData(val message: SignalRMessage? = null,
                            val connectionState: Boolean? = false,
                            val exception: Exception? = null
                        ){
    /* A received protobuf payload.*/
    class SignalRConnectionProtoBuf constructor(eventType: String?, protoBuf: ByteArray?) : SignalRHubData(
            SignalRMessage(eventType, protoBuf = protoBuf))

    /* A received event message.*/
    class SignalRConnectionEvents constructor(eventType: String?, message: String) : SignalRHubData(
            SignalRMessage(eventType, message))

    /* The exception of a failed hub connection.*/
    class SignalRConnectionFail constructor(exception: Exception) : SignalRHubData(exception = exception)

    /* The hub connection state.*/
    class SignalRConnectionState constructor(state: Boolean) : SignalRHubData(connectionState = state)
}
