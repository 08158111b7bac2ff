package com.valsaro.core.navigation

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * AppLinks is an object: NavigationManager gets its single instance from here.
 */
@Module
@InstallIn(SingletonComponent::class)
object NavigationModule {

    @Provides
    fun provideAppLinks(): AppLinks = AppLinks
}
