/*
 * Empty connection interface, bound by the Hilt module to SignalRConnectionDataProvider.
 */
package com.pelvimex.sync_up_mobile_signalr_sdk.connection

interface SignalRConnectionProvider {
}
