/*
 * Serializable profile with optional eligibilityId and lastName fields.
 */
package com.valsaro.prospectexperience.domain.model

import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail
import kotlinx.serialization.Serializable

/**
 * e911Address has no default, so decoding fails when it is missing.
 */
@Serializable
data class NpProfileModel(
    val eligibilityId: String? = null,
    val lastName: String? = null,
    val e911Address: AddressDetail
)
