package com.meldalio.tworld.analytics.di

import android.content.Context
import com.valsaro.fusioncore.TmoAnalyticsProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt module installed in the application component: the analytics provider, without an Adobe
 * provider while the Adobe SDK is not in the build (isAdobeReady() stays false).
 */
@Module
@InstallIn(SingletonComponent::class)
class AdobeModule {

    @Provides
    @Singleton
    fun provideAnalyticsProvider(@ApplicationContext context: Context): TmoAnalyticsProvider =
        TmoAnalyticsProvider(context, null)
}
