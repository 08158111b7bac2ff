package com.garnolia.discover.radar

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in the singleton component, but declares no provider methods, so it adds no bindings.
 */
@Module
@InstallIn(SingletonComponent::class)
class DiscoverRadarModule {

}
