package com.garnolia.discover.di

import com.meldalio.tworld.feature.discoverinterface.navigation.DiscoverConfigDeepLink
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.twcore.utils.IDiscoverGlobalInfo
import com.valsaro.core.navigation.IDiscoverConfigDeepLink
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Scoped to the whole application: the deep links built from the discover app config, and the
 * discover global info under its twcore interface.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class DiscoverModule {

    @Binds
    abstract fun bindDiscoverConfigDeepLink(deepLink: DiscoverConfigDeepLink): IDiscoverConfigDeepLink

    @Binds
    abstract fun bindDiscoverGlobalInfo(globalInfo: GlobalInfo): IDiscoverGlobalInfo
}
