/*
 * Pairs a feature code with a subscription type; both are required and non-null.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.scamBlockEnableModel

data class ScamBlockEnableData(
    val featureCode: String,
    val subscriptionType: String)
