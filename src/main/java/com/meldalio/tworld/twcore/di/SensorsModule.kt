/*
 * Hilt module installed in the singleton component that declares no bindings.
 */
package com.meldalio.tworld.twcore.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
abstract class SensorsModule
