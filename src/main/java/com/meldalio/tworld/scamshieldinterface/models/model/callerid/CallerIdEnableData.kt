/*
 * Pairs a feature code with a subscription type; neither has a default.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.callerid

data class CallerIdEnableData(
    val featureCode: String,
    val subscriptionType: String
)
