/*
 * Holds the inputs for a trial-offer eligibility check as a serializable value; all four fields
 * are nullable and none has a default.
 */
package com.valsaro.prospectexperience.domain.model.request.trial

import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail
import kotlinx.serialization.Serializable

@Serializable
data class TrialOfferEligibilityRequest(
    val nonTmoMsisdn: String?,
    val billingAddress: AddressDetail?,
    val contactInfo: ContactInfo?,
    val businessInfo: BusinessInfo?,
)
