/*
 * Adds fixed channel, sub-section and version entries to the caller's attribute map, overwriting
 * same-named keys in place, then tracks the named event through the given analytics helper.
 */
package com.valsaro.feature.quarara.utils

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper

object QuararaAnalyticsUtil {

    fun trackScreenShareEvent(
        eventName: String,
        eventAttributes: LinkedHashMap<String, Any>,
        mAnalyticsHelper: IAnalyticsHelper
    ) {
        eventAttributes["channel"] = "Support"
        eventAttributes["sub_section"] = "Screen Share"
        eventAttributes["event_version"] = 2
        mAnalyticsHelper.trackEvent(
            "Event Attribute",
            "Screen Share",
            null,
            eventName,
            eventAttributes
        )
    }
}
