package com.meldalio.tworld.selfcare.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so anything provided here lives app-wide.
 */
@Module
@InstallIn(SingletonComponent::class)
class SelfCareNetworkModule {
}
