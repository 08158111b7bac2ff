/*
 * Hilt module that builds the SignalR objects once per singleton component: a repository feeds the
 * connection provider, which in turn feeds the service provider, so every injection of these types
 * shares the same three instances.
 */
package com.pelvimex.sync_up_mobile_signalr_sdk

import com.pelvimex.sync_up_mobile_signalr_sdk.connection.SignalRConnectionDataProvider
import com.pelvimex.sync_up_mobile_signalr_sdk.connection.SignalRConnectionProvider
import com.pelvimex.sync_up_mobile_signalr_sdk.repository.SignalRRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
internal class SignalREngineProviders {

    @Provides
    @Singleton
    fun providesSignalRRepository(): SignalRRepository = SignalRRepository()

    /**
     * Hilt supplies the repository from the method above.
     */
    @Provides
    @Singleton
    fun providesSignalREngine(signalRRepository: SignalRRepository): SignalRConnectionProvider =
        SignalRConnectionDataProvider(signalRRepository)

    @Provides
    @Singleton
    fun providesSignalRServiceProvider(connectionProvider: SignalRConnectionProvider): SignalRServiceProvider =
        SignalRServiceDataProvider(connectionProvider)
}
