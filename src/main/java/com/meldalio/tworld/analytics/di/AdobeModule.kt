package com.meldalio.tworld.analytics.di

import android.content.Context
import com.meldalio.tworld.analytics.adobe.AdobeConfiguration
import com.valsaro.fusionadobeprovider.TmoAdobeSdkProvider
import com.valsaro.fusioncore.TmoAnalyticsProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.jsonObject

/**
 * Hilt module installed in the application component: the Adobe provider, from the "adobe" settings
 * of fusion-services.json, and the analytics provider over it.
 */
@Module
@InstallIn(SingletonComponent::class)
class AdobeModule {

    @Provides
    @Singleton
    fun provideAdobeSdkProvider(@ApplicationContext context: Context, configuration: AdobeConfiguration): TmoAdobeSdkProvider =
        TmoAdobeSdkProvider(context, configuration.extensions!!.getValue("adobe").jsonObject)

    @Provides
    @Singleton
    fun provideAnalyticsProvider(@ApplicationContext context: Context, adobeSdkProvider: TmoAdobeSdkProvider): TmoAnalyticsProvider =
        TmoAnalyticsProvider(context, adobeSdkProvider)
}
