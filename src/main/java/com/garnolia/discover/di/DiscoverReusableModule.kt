/*
 * Binds three reusable discover widget implementations to their interface types in the
 * application-wide Hilt component, so any injection of one of those interfaces receives the
 * matching implementation class, which Hilt must therefore be able to construct.
 */
package com.garnolia.discover.di

import com.garnolia.discover.reusable.inbox.TuesdayInboxWidgetImpl
import com.garnolia.discover.reusable.magentastatus.DiscoverMagentaStatusWidgetImpl
import com.garnolia.discover.reusable.wallet.DiscoverWalletWidgetImpl
import com.meldalio.tworld.feature.discoverinterface.IDiscoverInboxReusableInterface
import com.meldalio.tworld.feature.discoverinterface.IDiscoverMagentaStatusWidgetReusableInterface
import com.meldalio.tworld.feature.discoverinterface.IDiscoverWalletReusableInterface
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

    @Binds
    abstract fun bindWalletWidget(widget: DiscoverWalletWidgetImpl): IDiscoverWalletReusableInterface

    @Binds
    abstract fun bindInboxWidget(widget: TuesdayInboxWidgetImpl): IDiscoverInboxReusableInterface
}
