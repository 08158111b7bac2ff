package com.valsaro.dynamiccards.data.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so its bindings share the application lifetime.
 */
@Module
@InstallIn(SingletonComponent::class)
class DynamicCardsDataModule
