/*
 * Sealed set of step-view events: back navigation, tab choice by route, analytics logging, and a
 * request for activity details for a thing.
 */
package com.meldalio.tworld.connect.kids_watch.steps

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import java.util.Date

sealed class KidStepEvents {
    object NavigateBack : KidStepEvents()
    class OnTabSelected(val route : String) : KidStepEvents()
    /**
     * eventCategory defaults to "User Activity", so callers usually pass only the action and
     * attributes.
     */
    data class OnAnalyticsEvent(
        val eventCategory : String = "User Activity",
        val eventAction : String,
        val attributeMap : Map<String, Any>
    ) : KidStepEvents()
    class GetKidsActivityDetails(
            val date: Date?,
            val kidsWatch : KidsWatch?,
            val thingId: String,
    ) : KidStepEvents()
}
