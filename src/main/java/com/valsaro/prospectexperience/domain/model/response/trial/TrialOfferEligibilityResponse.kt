/*
 * Serializable result of a trial offer eligibility check.
 */
package com.valsaro.prospectexperience.domain.model.response.trial

import kotlinx.serialization.Serializable

/**
 * Decoding fails without eligibilityId; the other fields default to null.
 */
@Serializable
data class TrialOfferEligibilityResponse(
    val addressInfo: AddressInfoModel? = null,
    val eligibilityId: String,
    val serviceProviderName: String? = null,
)
