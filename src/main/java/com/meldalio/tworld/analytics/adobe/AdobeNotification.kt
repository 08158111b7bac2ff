package com.meldalio.tworld.analytics.adobe

import com.valsaro.fusioncore.TmoAnalyticsProvider
import javax.inject.Singleton

/**
 * One shared instance, holding only the analytics provider it is given.
 */
@Singleton
class AdobeNotification constructor(private val analyticsProvider: TmoAnalyticsProvider)
