package com.valsaro.prospectexperience.domain.model.request.model

import kotlinx.serialization.Serializable

@Serializable
data class TrialOrderRequest(
    val eligibilityToken: String,
    val fingerPrint: String,
    val imsi: String,
    val iCCIDPrefixConfirmed: Boolean,
    val iccId: String,
    val e911Address: AddressDetail
)
