package com.meldalio.tworld.twcoreanalyticsinterface.common

fun BaseImpressionInfo.toMqttAnalyticInfo(
    eventAction: String,
    type: String?,
    eventType: String = "Event Attribute",
    eventCategory: String = "Tuesdays",
    channel: String = "Tuesdays",
    localBonus: String = "",
): MQTTAnalyticInfo {

    // Only "screenview" is renamed to "Screen"; any other value, including null, passes through
    // unchanged.
    val updatedType = if(type == "screenview") "Screen" else type

    // destination feeds both link and cartRefId, so the two always carry the same value.
    val attributes = MQTTAttribute(
        type = updatedType,
        section = screenName,
        subCategory = channel,
        localBonus = localBonus,
        tileName = descriptor,
        element = element,
        link = destination,
        quantity = moduleType,
        context = visibility,
        customerSegment = attribute,
        cartRefId = destination,
        ctaText = partnerName,
        incentiveName = incentiveName,
        partName = ruleName,
    )

    return MQTTAnalyticInfo(
        eventType = eventType,
        eventCategory = eventCategory,
        eventAction = eventAction,
        attribute = attributes
    )
}
