/*
 * Builds the app's single calling engine: one CallClient feeds both the Azure helper and its
 * device manager, and the helper is wrapped in VideoCallDataProvider and exposed as
 * VideoCallServiceProvider.
 */
package com.garnolia.videocallingengine

import android.app.Application
import com.azure.android.communication.calling.CallClient
import com.garnolia.videocallingengine.azure.AzureVideoCallingHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Hilt module installed in the singleton component; it provides the one calling engine of the app.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class DaggerVideoCallDataSourceModule {
    companion object {
        @Provides
        @Singleton
        fun provideVideoCallServiceProvider(application: Application): VideoCallServiceProvider {
            // The get() call blocks until the device manager is ready, so creating this singleton
            // waits for it.
            val callClient = CallClient()
            // SupervisorJob stops one failing coroutine from cancelling the rest of the helper's
            // scope, and that work runs on the IO dispatcher.
            return VideoCallDataProvider(
                AzureVideoCallingHelper(
                    CoroutineScope(SupervisorJob() + Dispatchers.IO),
                    callClient,
                    callClient.getDeviceManager(application).get(),
                    application
                )
            )
        }
    }
}
