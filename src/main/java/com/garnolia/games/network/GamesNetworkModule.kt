package com.garnolia.games.network

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in the singleton component, but it declares no bindings.
 */
@Module
@InstallIn(SingletonComponent::class)
class GamesNetworkModule {
}
