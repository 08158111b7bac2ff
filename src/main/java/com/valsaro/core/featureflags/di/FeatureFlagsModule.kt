package com.valsaro.core.featureflags.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Bindings declared here are scoped to SingletonComponent and share the application's lifetime.
 */
@Module
@InstallIn(SingletonComponent::class)
class FeatureFlagsModule
