/*
 * Sends selected analytics events to Alchemer through the Apptentive SDK and records user
 * properties as custom person data. logEvent accepts only eventIds 7 and 5, gathers the common
 * event parameters into a text map, and engages an event named from the category, screen name and
 * action. tagUserProperty copies the supported values one by one.
 */
package com.meldalio.tworld.analytics.alchemer

import apptentive.com.android.feedback.Apptentive
import com.meldalio.tworld.analytics.IAnalyticsProvider
import com.meldalio.tworld.twcoreinterface.event.ICommonEventProvider
import com.meldalio.tworld.twcoreinterface.utils.CoreHelpers
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

// [EventType: value, Category:value, Action: value, Labels: key,value]
@Singleton
class AlchemerAnalyticsHelper @Inject constructor(
    private val mCommonEventProvider: ICommonEventProvider
) : IAnalyticsProvider {

    override fun logEvent(
        eventType: String?,
        eventCategory: String?,
        subCategory: String?,
        eventAction: String,
        attributes: Map<String, Any?>?,
        extras: Map<String, Any?>?,
        eventId: Int
    ) {
        // Only event types 7 and 5 are sent to Alchemer
        if(!(eventId == 7 || eventId == 5)) return
        val baseEvent = mCommonEventProvider.getParameters()
        val customData: MutableMap<String, String> = mutableMapOf()
        val list = mCommonEventProvider.getEventList()
        // get event parameters from provider
        for ((key, value) in CoreHelpers.getMappedEventData(list, baseEvent)) {
            customData[key] = value
        }
        // screen_name falls back to "" when attributes is null, the key is missing or its value is
        // null. With category "Home", screen "Cart" and action "Tap", the event name is "Home -
        // Cart - Tap".
        val screenName = attributes?.getOrDefault("screen_name", "") ?: ""
        Timber.tag("TWAnalytics")
            .d("Alchemer - EventName: eventName = $eventCategory - $screenName - $eventAction, CustomData: $customData")
        Apptentive.engage("$eventCategory - $screenName - $eventAction", customData)
    }

    override fun tagUserProperty(userProperties: Map<String, Any?>?) {
        Timber.d("trackUserProperty  insideeeeeeeeeee alchemer")
        // A null map is treated as empty. Values other than String, Int or Boolean are skipped but
        // still logged.
        for ((key, value) in userProperties.orEmpty()) {
            when (value) {
                is String -> Apptentive.addCustomPersonData(key, value)
                is Int -> Apptentive.addCustomPersonData(key, value)
                is Boolean -> Apptentive.addCustomPersonData(key, value)
            }
            Timber.d("User Property: $key : $value")
        }
    }

}
