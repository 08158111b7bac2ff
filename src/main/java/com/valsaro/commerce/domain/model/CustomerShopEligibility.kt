/*
 * Immutable snapshot of a customer's shop eligibility: boolean flags per category, an eligible
 * line count, past-due state and amount, rate plan details and two separate error lists; as a data
 * class it compares and copies by all eighteen fields.
 */
package com.valsaro.commerce.domain.model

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
