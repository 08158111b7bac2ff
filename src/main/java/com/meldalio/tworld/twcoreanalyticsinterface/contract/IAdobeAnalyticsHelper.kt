/*
 * Declares two suspending ID lookups, where only the first may return null, plus a getter and
 * setter for tracking.
 */
package com.meldalio.tworld.twcoreanalyticsinterface.contract

interface IAdobeAnalyticsHelper {
    suspend fun fetchAdobeExperienceCloudId(): String?

    suspend fun getPrismIdValue(): String

    fun isTrackingEnabled(): Boolean

    fun setTrackingEnabled(isTrackingEnabled: Boolean)
}
