/*
 * Implements the service interface, holding the connection provider that the Hilt module injects.
 */
package com.pelvimex.sync_up_mobile_signalr_sdk

import com.pelvimex.sync_up_mobile_signalr_sdk.connection.SignalRConnectionProvider

internal class SignalRServiceDataProvider
(signalrConnectionProvider: SignalRConnectionProvider) : SignalRServiceProvider {

    private val connectionProvider: SignalRConnectionProvider = signalrConnectionProvider
}
