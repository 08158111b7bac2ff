/*
 * A serializable request holding one required, non-null eligibility id.
 */
package com.valsaro.prospectexperience.domain.model.request.trial

import kotlinx.serialization.Serializable

@Serializable
data class TrialStatusRequest(
    val eligibilityId: String,
)
