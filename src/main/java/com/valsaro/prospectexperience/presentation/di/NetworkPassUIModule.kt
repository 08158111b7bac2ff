/*
 * Hilt module in the singleton component that supplies NetworkPassWidgetImpl wherever
 * NetworkPassWidgetInterface is injected.
 */
package com.valsaro.prospectexperience.presentation.di

import com.valsaro.prospectexperience.presentation.screens.networkpass.widgets.NetworkPassWidgetImpl
import com.valsaro.prospectexperience.shared.ui.NetworkPassWidgetInterface
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class NetworkPassUIModule {

    /**
     * Binds only aliases the type, so NetworkPassWidgetImpl itself must be injectable.
     */
    @Binds
    abstract fun bindNetworkPassWidget(impl: NetworkPassWidgetImpl): NetworkPassWidgetInterface
}
