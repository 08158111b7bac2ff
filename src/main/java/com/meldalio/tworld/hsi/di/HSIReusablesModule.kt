package com.meldalio.tworld.hsi.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt module installed in the app-wide singleton component; it declares no bindings.
 */
@Module
@InstallIn(SingletonComponent::class)
internal abstract class HSIReusablesModule
