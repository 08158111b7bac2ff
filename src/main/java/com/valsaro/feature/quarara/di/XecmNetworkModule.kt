package com.valsaro.feature.quarara.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Singleton-scoped Hilt module that contributes no providers itself.
 */
@Module
@InstallIn(SingletonComponent::class)
class XecmNetworkModule
