package com.meldalio.tworld.analytics.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt module installed in the application component; it declares no bindings.
 */
@Module
@InstallIn(SingletonComponent::class)
class AdobeModule
