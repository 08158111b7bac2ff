/*
 * A sealed set of three events lets a `when` cover every case: analytics details, moving on, or
 * having no watch.
 */
package com.meldalio.tworld.connect.pairing.commonForManualAndBT

sealed class TurnOnYourWatchEvent {
    data class OnAnalyticsEvent(val eventAction: String, val action: String, val label: String, val attribute: HashMap<String, Any?>) : TurnOnYourWatchEvent()
    object OnNext : TurnOnYourWatchEvent()
    object IDoNotHaveWatch : TurnOnYourWatchEvent()
}
