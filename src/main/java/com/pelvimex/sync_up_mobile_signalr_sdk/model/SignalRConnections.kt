/*
 * Enumerates three connection states, each carrying a string value equal to its constant name.
 */
package com.pelvimex.sync_up_mobile_signalr_sdk.model

enum class  SignalRConnections(val value: String) {
    Connected("Connected"),
    Disconnected("Disconnected"),
    Error("Error")
}
