/*
 * Holds one MQTT analytics event; Gson skips the transient attribute payload when the object is
 * serialized.
 */
package com.meldalio.tworld.twcoreanalyticsinterface.common

import com.google.gson.annotations.SerializedName

data class MQTTAnalyticInfo(
    @SerializedName("event_type")
    val eventType: String,
    @SerializedName("event_category")
    val eventCategory: String,
    @SerializedName("event_action")
    val eventAction: String?,
    @Transient
    val attribute: MQTTAttribute?,
) {
    /**
     * Fills eventType and eventCategory with fixed defaults, so callers give only the action and
     * attributes.
     */
    constructor(eventAction: String?, attribute: MQTTAttribute?) :
        this(
            eventType = "Event Attribute",
            eventCategory = "Tuesdays",
            eventAction = eventAction,
            attribute = attribute
        )
}
