/*
 * Implements the connection interface, receiving the repository that the Hilt module builds and
 * passes in.
 */
package com.pelvimex.sync_up_mobile_signalr_sdk.connection

import com.pelvimex.sync_up_mobile_signalr_sdk.repository.SignalRRepository

internal class SignalRConnectionDataProvider(signalRRepository: SignalRRepository)
    : SignalRConnectionProvider {
}
