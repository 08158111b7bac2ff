/*
 * Hilt module in the application-wide singleton component that makes LinkFarmReusableImpl the
 * object handed out wherever LinkFarmReusable is injected.
 */
package com.meldalio.tworld.metab.di

import com.meldalio.tworld.metab.reusable.LinkFarmReusableImpl
import com.meldalio.tworld.metabinterface.reusable.LinkFarmReusable
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class LinkFarmReusableModule {

    @Binds
    abstract fun bindLinkFarmReusable(impl: LinkFarmReusableImpl): LinkFarmReusable
}
