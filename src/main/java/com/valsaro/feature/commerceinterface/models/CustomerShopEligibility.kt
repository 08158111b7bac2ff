/*
 * Holds a customer's shop eligibility flags, past-due state, rate plan details and error lists as
 * one immutable value that kotlinx.serialization can encode and decode.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding input that lacks any field fails, and the nested types
 * must be serializable too.
 */
@Serializable
data class CustomerShopEligibility(
    val eipEligible: Boolean,
    val eligibility: Eligibility,
    val eligibleMBBLines: Int,
    val errors: List<Error>,
    val existingHintCustomer: Boolean,
    val handsetAalEligible: Boolean,
    val hintAalEligible: Boolean,
    val hotspotAalEligible: Boolean,
    val ineligibilityErrors: List<IneligibilityError>,
    val iotAalEligible: Boolean,
    val leaseEligible: Boolean,
    val pastDue: Boolean,
    val pastDueAmount: String,
    val ratePlanInfo: RatePlanInfo,
    val ratePlanSoc: String,
    val tabletAalEligible: Boolean,
    val upgradeEligible: Boolean,
    val wearableAalEligible: Boolean
)
