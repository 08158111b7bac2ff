package com.garnolia.discover.di

import com.garnolia.discover.reusable.magentastatus.DiscoverMagentaStatusWidgetImpl
import com.meldalio.tworld.feature.discoverinterface.IDiscoverMagentaStatusWidgetReusableInterface
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Anything added here is scoped to the whole application.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class DiscoverReusableModule {

    @Binds
    abstract fun bindMagentaStatusWidget(widget: DiscoverMagentaStatusWidgetImpl): IDiscoverMagentaStatusWidgetReusableInterface
}
