/*
 * Groups optional flags and values on a customer's subscription and feature state; every field
 * defaults to null, so a missing value stays distinct from false or zero.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.combinedFeature

data class CustomerDetails(
    val scamShieldCardVisible: Boolean? = null,
    val subscriptionType: String? = null,
    val isSubscriptionActive: Boolean? = null,
    val isBundledSubscription: Boolean? = null,
    val scamBlockEnabled: Boolean? = null,
    val callerIdEnabled: Boolean? = null,
    val callerIdStandalone: Boolean? = null,
    val isPAH:Boolean? = null,
    val trialEligible:Boolean? = null,
    val trialDaysLeft: Int? = null
)
