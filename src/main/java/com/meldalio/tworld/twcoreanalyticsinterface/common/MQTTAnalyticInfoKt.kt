/*
 * Converts a BaseImpressionInfo into an MQTTAnalyticInfo. It copies the receiver's fields into an
 * MQTTAttribute, maps channel to subCategory, and adds the caller's bonus, label and name. The
 * result is wrapped with the event type, category and action.
 */
package com.meldalio.tworld.twcoreanalyticsinterface.common

fun BaseImpressionInfo.toMqttAnalyticInfo(
    eventAction: String,
    type: String? = null,
    eventType: String = "Event Attribute",
    eventCategory: String = "Tuesdays",
    channel: String = "Tuesdays",
    localBonus: String = "",
    eventLabel: String? = null,
    name: String? = null,
): MQTTAnalyticInfo {

    // Only the exact value "screenview" is renamed to "Screen"; any other type, including null,
    // passes through unchanged.
    val updatedType = if(type == "screenview") "Screen" else type

    // destination feeds both destination and targetUrl, so the two always carry the same value.
    val attributes = MQTTAttribute(
        type = updatedType,
        screenName = screenName,
        subCategory = channel,
        localBonus = localBonus,
        descriptor = descriptor,
        element = element,
        destination = destination,
        moduleType = moduleType,
        visibility = visibility,
        attribute = attribute,
        targetUrl = destination,
        offerPartner = partnerName,
        incentiveName = incentiveName,
        ruleName = ruleName,
        label = eventLabel,
        name = name,
    )

    return MQTTAnalyticInfo(
        eventType = eventType,
        eventCategory = eventCategory,
        eventAction = eventAction,
        attribute = attributes
    )
}
