/*
 * Contract for each analytics destination: log one event with optional attributes and page data,
 * and tag user properties.
 */
package com.meldalio.tworld.analytics

interface IAnalyticsProvider {

    fun logEvent(
        eventType: String?,
        eventCategory: String?,
        subCategory: String?,
        eventAction: String,
        attribute: Map<String, Any?>?,
        page: Map<String, Any?>?,
        filter: Int
    )

    fun tagUserProperty(map: Map<String, Any?>?)
}
