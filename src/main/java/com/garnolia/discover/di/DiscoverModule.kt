package com.garnolia.discover.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no bindings; anything added here is scoped to the whole application.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class DiscoverModule {

}
