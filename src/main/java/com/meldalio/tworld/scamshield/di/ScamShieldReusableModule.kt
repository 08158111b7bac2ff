/*
 * Binds ScamShieldWidgetImpl as the app-wide implementation of the reusable scam-shield widget
 * interface.
 */
package com.meldalio.tworld.scamshield.di

import com.meldalio.tworld.scamshield.reusables.scamShieldWidget.ScamShieldWidgetImpl
import com.meldalio.tworld.scamshieldinterface.models.IScamShieldWidgetReusableInterface
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class ScamShieldReusableModule {

    @Binds
    internal abstract fun bindScamShieldWidget(impl: ScamShieldWidgetImpl): IScamShieldWidgetReusableInterface
}
