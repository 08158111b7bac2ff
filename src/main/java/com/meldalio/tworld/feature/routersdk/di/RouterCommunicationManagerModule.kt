/*
 * Tells Hilt, app-wide, which concrete class to inject for each of three router SDK interfaces, so
 * injection sites ask only for the interface.
 */
package com.meldalio.tworld.feature.routersdk.di

import com.meldalio.tworld.feature.routersdk.RouterCommunicationManagerImpl
import com.meldalio.tworld.feature.routersdk.data.rgm.init_service_api.InitServiceInfoProviderImpl
import com.meldalio.tworld.routersdkinterface.interfaces.IInitServiceInfoProvider
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The one router communication manager, under both of its interfaces.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class RouterCommunicationManagerModule {

    /**
     * Binds creates no instance of its own; whether this and the local interface share one object
     * rests on how RouterCommunicationManagerImpl is scoped.
     */
    @Binds
    abstract fun bindRouterCommunicationManager(impl: RouterCommunicationManagerImpl): IRouterCommunicationManager

    @Binds
    abstract fun bindLocalRouterCommunicationManager(impl: RouterCommunicationManagerImpl): ILocalRouterCommunicationManager

    /**
     * Hilt must be able to construct InitServiceInfoProviderImpl itself, since no provider method
     * in this module supplies it.
     */
    @Binds
    abstract fun bindInitServiceInfoProvider(impl: InitServiceInfoProviderImpl): IInitServiceInfoProvider
}
