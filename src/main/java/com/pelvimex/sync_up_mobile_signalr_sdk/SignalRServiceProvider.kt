/*
 * Empty service interface that the Hilt module binds to SignalRServiceDataProvider.
 */
package com.pelvimex.sync_up_mobile_signalr_sdk

import javax.inject.Singleton

@Singleton
interface SignalRServiceProvider {
}
