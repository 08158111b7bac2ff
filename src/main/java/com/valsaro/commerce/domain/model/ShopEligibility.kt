/*
 * Bundles a shop's upgrade and per-device-type AAL eligibility flags, EIP and lease eligibility,
 * BRP, cbstate and cbzip.
 */
package com.valsaro.commerce.domain.model

/**
 * Both lists default to null, so callers may omit them.
 */
data class ShopEligibility(
    val upgradeEligible: Boolean,
    val handsetAalEligible: Boolean,
    val wearableAalEligible: Boolean,
    val tabletAalEligible: Boolean,
    val hotspotAalEligible: Boolean,
    val iotAalEligible: Boolean,
    val digitsAalEligible: Boolean,
    val accessoryAalEligible: Boolean,
    val isEipEligible: Boolean,
    val isLeaseEligible: Boolean,
    val isBRP: Boolean,
    val cbstate: String,
    val cbzip: String,
    val compatiblePlanSoc: List<String>? = null,
    val ineligibilityErrors: List<IneligibilityError>? = null
)
