package com.meldalio.tworld.di

import com.meldalio.tworld.application.ApplicationNavGraphProviderImpl
import com.meldalio.tworld.dashboard.navigation.ApplicationNavGraphProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt module installed in the singleton component: the navigation graphs of every feature, which
 * the dashboard's nav host builds its routes from.
 */
@Module
@InstallIn(SingletonComponent::class)
class NavGraphModule {

    @Provides
    @Singleton
    fun providesApplicationNavGraph(): ApplicationNavGraphProvider = ApplicationNavGraphProviderImpl()
}
