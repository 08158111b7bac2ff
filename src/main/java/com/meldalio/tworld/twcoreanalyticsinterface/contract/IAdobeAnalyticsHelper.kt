package com.meldalio.tworld.twcoreanalyticsinterface.contract

interface IAdobeAnalyticsHelper {
    /**
     * Suspending, so callers need a coroutine; the tracking-flag accessors below are plain calls.
     */
    suspend fun resetSession()

    suspend fun flushPendingEvents()

    fun isTrackingEnabled(): Boolean

    fun setTrackingEnabled(isTrackingEnabled: Boolean)
}
