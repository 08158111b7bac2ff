/*
 * Defines the events LocationHistoryViewModel reacts to: a load request, the selection of a day
 * carrying that day's locations, and an analytics event.
 */
package com.meldalio.tworld.connect.history

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.LocationSensor

sealed class LocationHistoryEvents {
    class GetLocationHistory : LocationHistoryEvents()
    class OnLocationHistorySelected(
        val date: String,
        val locationHistory: ArrayList<LocationSensor>
    ) : LocationHistoryEvents()

    data class OnAnalyticsEvent private constructor(
        val label: String,
        val eventAction: String,
        val action: String,
        val screenName: String,
        val additionalAttributes: Map<String, Any>
    ) : LocationHistoryEvents() {
        /**
         * Defaults for the daily screen view. The view model sends eventAction as the analytics
         * name and action as the action attribute, so this yields the name Daily Location History
         * with action Screen.
         */
        constructor(additionalAttributes: HashMap<String, Any>) : this(
            "Location History",
            "Daily Location History",
            "Screen",
            "Location History",
            additionalAttributes
        )

        /**
         * Takes screenName last so that its signature differs from the private primary
         * constructor.
         */
        constructor(
            label: String,
            eventAction: String,
            action: String,
            additionalAttributes: Map<String, Any>,
            screenName: String
        ) : this(
            label,
            eventAction,
            action,
            screenName,
            additionalAttributes
        )
    }
}
