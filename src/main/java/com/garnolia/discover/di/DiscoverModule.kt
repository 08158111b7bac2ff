package com.garnolia.discover.di

import com.meldalio.tworld.feature.discoverinterface.navigation.DiscoverConfigDeepLink
import com.valsaro.core.navigation.IDiscoverConfigDeepLink
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Scoped to the whole application: the deep links built from the discover app config.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class DiscoverModule {

    @Binds
    abstract fun bindDiscoverConfigDeepLink(deepLink: DiscoverConfigDeepLink): IDiscoverConfigDeepLink
}
