/*
 * Declares a singleton-component Hilt module with no bindings of its own.
 */
package com.meldalio.tworld.hsi.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class HSIViewModelModule
