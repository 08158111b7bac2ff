/*
 * Binds the two analytics helper interfaces to their concrete classes for the whole application,
 * so callers depend only on the interfaces.
 */
package com.meldalio.tworld.analytics.di

import com.meldalio.tworld.analytics.AnalyticsHelperImpl
import com.meldalio.tworld.analytics.adobe.AdobeAnalyticsHelper
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAdobeAnalyticsHelper
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt module installed in the application component: every analytics call goes through
 * AnalyticsHelperImpl.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AnalyticsModule {

    /**
     * Every injection of IAnalyticsHelper is served by AnalyticsHelperImpl.
     */
    @Binds
    abstract fun bindAnalyticsHelper(analyticsHelper: AnalyticsHelperImpl): IAnalyticsHelper

    /**
     * Every injection of IAdobeAnalyticsHelper is served by AdobeAnalyticsHelper.
     */
    @Binds
    abstract fun bindAdobeAnalyticsHelper(adobeAnalyticsHelper: AdobeAnalyticsHelper): IAdobeAnalyticsHelper
}
