package com.valsaro.feature.commerce.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Bindings installed here live in the application-wide SingletonComponent.
 */
@Module
@InstallIn(SingletonComponent::class)
class CommerceNetworkModule {
}
