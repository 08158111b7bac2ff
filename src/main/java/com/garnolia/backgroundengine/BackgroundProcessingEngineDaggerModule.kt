/*
 * Tells Hilt to supply BackgroundServiceDataProvider wherever BackgroundServiceProvider is
 * injected, as one instance shared across the application.
 */
package com.garnolia.backgroundengine

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Binds the service provider that PhoneLocationService reads the engine from.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class BackgroundProcessingEngineDaggerModule {

    /**
     * Binds only maps the interface to the class; Hilt builds the object through its injected
     * constructor.
     */
    @Binds
    @Singleton
    abstract fun bindBackgroundServiceProvider(
        backgroundServiceDataProvider: BackgroundServiceDataProvider
    ): BackgroundServiceProvider
}
