/*
 * Hilt module installed in the singleton component that declares no bindings.
 */
package com.pelvimex.sync_up_mobile_signalr_sdk

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
class SignalRNetworkDependency {

}
