package com.garnolia.backgroundengine

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installs no bindings into the singleton component.
 */
@Module
@InstallIn(SingletonComponent::class)
class EngineProviders {
}
