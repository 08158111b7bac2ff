/*
 * Injectable singleton whose only member is the analytics helper, exposed as a public property.
 */
package com.valsaro.feature.commerce.analytics

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OrderStatusAnalyticManager @Inject constructor(val analyticsHelper: IAnalyticsHelper) {
}
