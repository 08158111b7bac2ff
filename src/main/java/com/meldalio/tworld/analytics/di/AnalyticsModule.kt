package com.meldalio.tworld.analytics.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ApplicationComponent

/**
 * Hilt module installed in the application component; it declares no bindings.
 */
@Module
@InstallIn(ApplicationComponent::class)
abstract class AnalyticsModule
